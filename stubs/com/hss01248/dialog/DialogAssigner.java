// Stand-in for the hss01248 dialog library's DialogAssigner (com.hss01248.dialog): the loading
// dialogs and the two-button alert that DialogManager asks for, built on Android's own dialogs.
package com.hss01248.dialog;

import android.content.Context;

import com.hss01248.dialog.interfaces.MyDialogListener;

public class DialogAssigner {

    private static final DialogAssigner instance = new DialogAssigner();

    public static DialogAssigner getInstance() {
        return instance;
    }

    public ConfigBean assignMdLoading(Context context, CharSequence msg, boolean cancelable, boolean outsideTouchable) {
        return ConfigBean.loading(context, msg, cancelable, outsideTouchable);
    }

    public ConfigBean assignLoading(Context context, CharSequence msg, boolean cancelable, boolean outsideTouchable) {
        return ConfigBean.loading(context, msg, cancelable, outsideTouchable);
    }

    public ConfigBean assignIosAlert(Context context, CharSequence title, CharSequence msg, MyDialogListener listener) {
        return ConfigBean.alert(context, title, msg, listener);
    }
}
