package com.galsalia.port.android.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;

import java.time.Duration;

import standin.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for walking the app's fragment screens the way a user taps through them. */
public abstract class ScreenTest extends AppTest {

    protected static void tap(FragmentActivity activity, int id) {
        click(top(activity).getView().findViewById(id));
    }

    /** Logs in as the seed's writer and opens the named project from Home. */
    protected HomeActivity openProject(String title) throws Exception {
        HomeActivity home = login();
        tapRow(home, title);
        return home;
    }

    /** Lets the window draw frames for a while, as a display would, so view animations run. */
    protected static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
        Host.settle(10000);
    }

    /** Opens the side menu from the project detail and taps its row. */
    protected static void menu(HomeActivity home, String row) {
        tap(home, R.id.back);
        frames(home);
        tapRow(home, row);
        frames(home);
    }
}
