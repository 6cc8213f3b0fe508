/*
 * Connects the photo grid view in the layout to the photoGrid field of
 * QxEditDeletePhotoGridActivity, and clears that field again on unbind. findRequiredView fails if
 * the id is missing.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class QxEditDeletePhotoGridActivity$$ViewBinder<T extends QxEditDeletePhotoGridActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo_grid, "field 'photoGrid'");
        target.photoGrid = finder.castView(view, R.id.photo_grid, "field 'photoGrid'");
    }

    @Override public void unbind(T target) {
        target.photoGrid = null;
    }
}
