/*
 * Static wrappers over the dialog library's assigner that show loading indicators and an iOS-style
 * alert titled "提示". The alert's first button is routed to OnMyDialogClick.onSubmit and its second
 * to onCancel, and a null listener makes both buttons do nothing extra. Every loading variant here
 * is closed through the single dismissLoading call.
 */
package com.example.csplanproject.base.tools;

import android.content.Context;

import com.hss01248.dialog.DialogAssigner;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

public class DialogManager {

    /**
     * 显示圆形loading
     * 带默认文字
     */
    public static void showLoading() {
        // A null context is passed to the library, and so are the same two false flags used by
        // showLoading(String).
        DialogAssigner.getInstance().assignMdLoading(null, "请等待...", false, false).show();
    }


    /**
     * 显示圆形loading
     */
    public static void showLoading(String msg) {
        DialogAssigner.getInstance().assignMdLoading(null, msg, false, false).show();
    }

    public static void showJhLoading() {
        // Unlike the other loading overloads, the third argument here is true.
        DialogAssigner.getInstance().assignLoading(null, "请稍等...", true, false).show();
    }

    public static void showJhLoading(String msg) {
        DialogAssigner.getInstance().assignLoading(null, msg, false, false).show();
    }

    public static void showJhLoading(Context context, String msg) {
        DialogAssigner.getInstance().assignLoading(context, msg, false, false).show();
    }

    public static void dismissLoading() {
        StyledDialog.dismissLoading();
    }


    /**
     * 显示通知
     */
    public static void showMsgDialog(Context context, String hitContent, String positiveTxt, String negtiveText,
                                     final OnMyDialogClick click) {

        // onFirst maps to onSubmit and onSecond maps to onCancel. setBtnText applies positiveTxt
        // to the first button and negtiveText to the second.
        DialogAssigner.getInstance().assignIosAlert(context, "提示", hitContent, new MyDialogListener() {
            @Override
            public void onFirst() {
                if (click != null) {
                    click.onSubmit();
                }
            }

            @Override
            public void onSecond() {
                if (click != null) {
                    click.onCancel();
                }
            }
        }).setBtnText(positiveTxt, negtiveText).show();

    }

    public static void showMsgDialog(Context context, String hitContent, final OnMyDialogClick click) {
        // Same routing as the overload above, but without setBtnText, so the buttons keep the
        // library's own labels.
        DialogAssigner.getInstance().assignIosAlert(context, "提示", hitContent, new MyDialogListener() {
            @Override
            public void onFirst() {
                if (click != null) {
                    click.onSubmit();
                }
            }
            @Override
            public void onSecond() {
                if (click != null) {
                    click.onCancel();
                }
            }
        }).show();
    }

    /**
     * The boolean results are ignored by both listeners in this class.
     */
    public interface OnMyDialogClick {
        boolean onSubmit();

        boolean onCancel();
    }


}
