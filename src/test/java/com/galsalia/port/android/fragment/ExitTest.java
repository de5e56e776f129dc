/*
 * Checks the back-key exit on home and on login. The first press shows the "再按一次退出程序" toast and
 * keeps the activity running; the second press finishes it. back sends a full down-and-up pair
 * through dispatchKeyEvent, as a real key press would, and then settles for at most 1000 so the
 * toast is posted before the assertions run.
 */
package com.galsalia.port.android.fragment;

import android.app.Activity;
import android.view.KeyEvent;

import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J06: Back twice within 2 s leaves the app from Home or Login; once only warns. */
public class ExitTest extends ScreenTest {

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.settle(1000);
    }

    @Test
    public void backTwiceOnHomeClosesTheApp() throws Exception {
        HomeActivity home = login();
        // After one press the toast is shown and the activity is not finishing.
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceOnLoginClosesTheApp() throws Exception {
        Activity login = startApp();
        assertTrue(login instanceof LoginActivity);
        back(login);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());
        // Leaving from login also finishes the HomeActivity instance returned by getInstance, so
        // that instance has to exist after startApp.
        assertTrue(HomeActivity.getInstance().isFinishing());
    }
}
