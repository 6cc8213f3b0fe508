/*
 * Shows a large PDF document inside a tab and downloads it on request. The downloaded file's path
 * is kept in SpManager under FILE_PATH. Each time the view is created, that path decides whether
 * the PDF is rendered or the download prompt is shown. Tapping the prompt asks for confirmation,
 * shows a loading dialog and fetches the file with OkGo. On success it stores the path and renders
 * the file in place, and on failure it shows a toast.
 */
package com.example.csplanproject.activity.ghcx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.SpManager;
import com.joanzapata.pdfview.PDFView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class ZongGuiFragment extends BaseFragment {
    private final static String FILE_PATH = "file_path";
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.look_pdf)
    TextView lookPdf;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zong_gui, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty stored path means no download has finished yet, so the prompt stays visible.
        String file_path = SpManager.getInstances().getString(FILE_PATH);
        if (TextUtils.isEmpty(file_path)) {
            lookPdf.setVisibility(View.VISIBLE);
        } else {
            File mFile = new File(file_path);
            if (mFile.exists()) {
                lookPdf.setVisibility(View.GONE);
                pdfview.fromFile(mFile)
                        .swipeVertical(true)
                        .load();
            } else {
                // A path is stored but the file is gone from disk, for example after it was
                // cleared, so the prompt is shown again to allow a fresh download.
                lookPdf.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; any download callback that arrives after this point finds them
        // null.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.look_pdf)
    public void onViewClicked() {
        // The confirmation asks whether to download a file of about 17.3MB; the request starts
        // only from onSubmit.
        DialogManager.showMsgDialog(context, "该文件大小约17.3MB，是否确认下载？", new DialogManager.OnMyDialogClick() {
            @Override
            public boolean onCancel() {
                return false;
            }

            @Override
            public boolean onSubmit() {
                DialogManager.showJhLoading("下载中");
                String url = "http://www.csup.gov.cn/upapp/pubfiles/zonggui.pdf";
                // FileCallback delivers a finished File to onSuccess. Storing its path is what
                // lets onViewCreated render it straight from disk the next time the view opens.
                OkGo.get(url).execute(new FileCallback() {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        DialogManager.dismissLoading();
                        // Saved before the views are touched: they are null if the tab's view
                        // was destroyed during the download.
                        SpManager.getInstances().save(FILE_PATH, file.getPath());
                        try {
                            lookPdf.setVisibility(View.GONE);
                            pdfview.fromFile(file)
                                    .swipeVertical(true)
                                    .load();
                            showToast("下载完成");
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        DialogManager.dismissLoading();
                        // The loading dialog is dismissed before the toast, so a failed download
                        // never leaves the spinner on screen.
                        showToast("下载失败");
                    }
                });
                return false;
            }
        });

    }
}
