// Stand-in for the hss01248 dialog library's StyledDialog (com.hss01248.dialog), which no registry
// serves: init(Context) and dismissLoading(). init keeps the context for dialogs asked with a null
// one and follows the app's activities, because a dialog needs an activity's window: such dialogs
// open on the top activity.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class StyledDialog {

    private static Context context;
    private static final List<Activity> activities = new ArrayList<>();
    private static Dialog loadingDialog;

    public static void init(Context ctx) {
        context = ctx;
        activities.clear();
        Context app = ctx.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.remove(activity);
                    activities.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    activities.remove(activity);
                    activities.add(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }
            });
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** The loading dialog shown last, which dismissLoading closes; one shows at a time. */
    static void setLoading(Dialog dialog) {
        dismissLoading();
        loadingDialog = dialog;
    }

    /** An activity given stays; otherwise the top activity that is not finishing, else the context. */
    static Context windowContext(Context given) {
        if (given instanceof Activity) {
            return given;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return given != null ? given : context;
    }
}
