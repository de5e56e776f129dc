// Stand-in host: runs the app's activities under Robolectric against the stand-in server, the way a device would.
package standin.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.utils.SPUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    public static StandInServer server;

    /** Starts a fresh stand-in server and points the app's BaseUrlKey preference and ApiUrl.mqtt_ip at it. */
    public static StandInServer startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0);
        SPUtil.put(RuntimeEnvironment.getApplication(), "BaseUrlKey", server.baseUrl());
        ApiUrl.mqtt_ip = server.mqttUrl();
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; false after the timeout. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until no request is under way and no task is scheduled (or the timeout). */
    public static void settle(long timeoutMs) {
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        int[] quiet = {0};
        runUntil(() -> {
            boolean idle = http.runningCallsCount() == 0 && http.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] > 2;
        }, timeoutMs);
    }

    /** Follows every activity that the current one hands over to, as the system would. */
    public static Activity follow(Activity current) throws Exception {
        settle(10000);
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            current = launch(next);
            settle(10000);
        }
        return current;
    }

    /** Launches the app's launcher activity and follows it until it settles. */
    public static Activity startApp(Class<? extends Activity> launcher) throws Exception {
        return follow(Robolectric.buildActivity(launcher).setup().get());
    }

    /** The activity, its top visible fragment and the texts it shows. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("activity: ").append(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    sb.append("\nfragment: ").append(f.getClass().getSimpleName());
                }
            }
        }
        sb.append("\ntexts:");
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    public static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (t != null && t.length() > 0) {
                sb.append("\n  ").append(t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb);
            }
        }
    }
}
