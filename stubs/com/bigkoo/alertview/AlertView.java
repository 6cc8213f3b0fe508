// Stand-in for bigkoo AlertView (com.bigkoo.alertview.AlertView), which no registry serves: an action
// sheet (an AlertDialog with the items) whose choice reaches the OnItemClickListener by position
// (destructive items first, then the others); the cancel button reports -1.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet
    }

    public static final int CANCELPOSITION = -1;

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        builder = new AlertDialog.Builder(context).setTitle(title);
        builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, which);
            }
        });
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, CANCELPOSITION);
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}
