/*
 * Shows one PDF from local storage. Its path arrives in the 'file' intent extra, which the
 * download screens set.
 */
package com.example.csplanproject.activity.zlxz;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

public class PDFInfoActivity extends BaseTitleActivity {
    @Bind(R.id.pdfview)
    PDFView pdfview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfinfo);
        ButterKnife.bind(this);
        setTitle("资料查看");
        String file_path = getIntent().getStringExtra("file");
        // An exception thrown while starting the load becomes a failure toast instead of escaping
        // onCreate.
        try {
            pdfview.fromFile(new File(file_path)).swipeVertical(true).load();
        } catch (Exception e) {
            showToast("文件打开失败");
        }
    }
}
