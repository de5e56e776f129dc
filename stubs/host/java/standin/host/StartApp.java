// Stand-in host's start command: the app's Application and launcher activity under Robolectric,
// pointed at the stand-in server; prints the screen reached. Run: mvn -q test -Dtest=StartApp
package standin.host;

import android.app.Activity;

import com.galsalia.port.android.activity.other_activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getenv("APP_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("stand-in server at " + Host.startServer().baseUrl());
        Activity reached = Host.startApp(SplashActivity.class);
        System.out.println(Host.describe(reached));
    }
}
