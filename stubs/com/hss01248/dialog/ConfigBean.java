// Stand-in for the hss01248 dialog library's ConfigBean (com.hss01248.dialog.config in the library):
// the dialog DialogAssigner describes, with setBtnText and show(). A loading is a ProgressDialog with
// its message; an alert is an AlertDialog whose first button calls onFirst and second calls onSecond.
package com.hss01248.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.hss01248.dialog.interfaces.MyDialogListener;

public class ConfigBean {

    private Context context;
    private CharSequence title;
    private CharSequence msg;
    private boolean cancelable;
    private boolean outsideTouchable;
    private boolean isAlert;
    private MyDialogListener listener;
    private CharSequence text1 = "确定";
    private CharSequence text2 = "取消";

    static ConfigBean loading(Context context, CharSequence msg, boolean cancelable, boolean outsideTouchable) {
        ConfigBean bean = new ConfigBean();
        bean.context = context;
        bean.msg = msg;
        bean.cancelable = cancelable;
        bean.outsideTouchable = outsideTouchable;
        return bean;
    }

    static ConfigBean alert(Context context, CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean bean = loading(context, msg, true, true);
        bean.isAlert = true;
        bean.title = title;
        bean.listener = listener;
        return bean;
    }

    public ConfigBean setBtnText(CharSequence first, CharSequence second) {
        if (!TextUtils.isEmpty(first)) text1 = first;
        if (!TextUtils.isEmpty(second)) text2 = second;
        return this;
    }

    public Dialog show() {
        Context ctx = StyledDialog.windowContext(context);
        if (!isAlert) {
            ProgressDialog dialog = new ProgressDialog(ctx);
            dialog.setMessage(msg);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideTouchable);
            StyledDialog.setLoading(dialog);
            dialog.show();
            return dialog;
        }
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(text1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFirst();
                    }
                })
                .setNegativeButton(text2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSecond();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
