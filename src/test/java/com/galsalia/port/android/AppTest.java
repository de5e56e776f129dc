package com.galsalia.port.android;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.other_activity.splash.SplashActivity;
import com.galsalia.port.android.mqtt.MqttManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.host.Host;
import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Runs the app from its launcher against a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    /**
     * Each test starts as a new process would: a fresh server, a fresh default EventBus and a fresh MqttManager,
     * so that no connect or subscribe left over from an earlier test runs on this one's MQTT worker.
     */
    @Before
    public void startServer() throws Exception {
        for (Field single : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                MqttManager.class.getDeclaredField("instance")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Activity startApp() throws Exception {
        return Host.startApp(SplashActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        Host.settle(10000);
        assertTrue(view.performClick());
        Host.settle(10000);
    }

    /** Starts the app as a new user and logs in with the seed's writer; returns Home. */
    protected HomeActivity login() throws Exception {
        return login("admin", "admin123");
    }

    /** Starts the app as a new user and logs in as that seed user; returns Home. */
    protected HomeActivity login(String user, String password) throws Exception {
        Activity login = startApp();
        type(login, R.id.input_organization, "示范机构");
        type(login, R.id.input_email, user);
        type(login, R.id.input_password, password);
        click(login.findViewById(R.id.btn_login));
        Activity home = Host.follow(login);
        assertTrue(screen(home), home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    protected static String screen(Activity activity) {
        Host.settle(10000);
        return Host.describe(activity);
    }

    /** The visible stack fragment (tagged with its class name) added last: the screen the user sees. */
    protected static Fragment top(FragmentActivity activity) {
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getClass().getName().equals(f.getTag())) {
                top = f;
            }
        }
        return top;
    }

    /** The first shown text view under root whose text is exactly text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows text on the top screen. */
    protected static void tapRow(FragmentActivity activity, String text) {
        View v = find(top(activity).getView(), text);
        assertNotNull(text + " not shown:\n" + screen(activity), v);
        click(rowOf(v));
    }

    /** The list row that holds v. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
