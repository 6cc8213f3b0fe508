package com.example.csplanproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command's host, not a test (its name keeps it out of the suite):
 * mvn -q -B test -Dtest=AppHost
 * Starts the stand-in server, launches the manifest's launcher activity, lets the splash hand over
 * and prints the home screen, laid out at phone size (360x640dp): where the banner and each tile sit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    public void run() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        TextView caption = home.findViewById(R.id.banner_txt);
        ViewGroup dots = home.findViewById(R.id.banner_indicator_ll);
        GridView grid = home.findViewById(R.id.fragment_work_grid);
        TestServer.waitFor("banner", () -> dots.getChildCount() > 0 && grid.getAdapter().getCount() > 0);

        System.out.println("== " + ((TextView) home.findViewById(R.id.top_bar_title)).getText());
        System.out.println("banner at " + bounds(home.findViewById(R.id.convenientBanner)));
        for (int i = 0; i < dots.getChildCount(); i++) {
            System.out.println("banner: " + caption.getText());
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            System.out.println("tile: " + ((TextView) cell.findViewById(R.id.item_home_indicator_txt)).getText()
                    + " at " + bounds(cell));
        }
    }

    /** The view's place on the screen, in dp: x,y widthxheight. */
    private static String bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float dp = view.getResources().getDisplayMetrics().density;
        return Math.round(at[0] / dp) + "," + Math.round(at[1] / dp) + " "
                + Math.round(view.getWidth() / dp) + "x" + Math.round(view.getHeight() / dp) + "dp";
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
