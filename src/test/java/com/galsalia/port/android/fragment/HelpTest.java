/*
 * Opens the help screen from the side menu and checks that each help row and the licence button
 * load the expected page in the web view. opened checks the top fragment, reads the URL it loaded,
 * goes back and settles, so every row is tapped from the help screen again.
 */
package com.galsalia.port.android.fragment;

import android.webkit.WebView;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.fragment.help.HelpFragment;
import com.galsalia.port.android.fragment.webview.WebViewFragment;

import org.junit.Test;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J43: the side menu's help screen opens each page in the web view. */
public class HelpTest extends ScreenTest {

    private String opened(HomeActivity home) {
        assertEquals(WebViewFragment.class, top(home).getClass());
        String url = shadowOf((WebView) top(home).getView()).getLastLoadedUrl();
        home.onBackPressed();
        Host.settle(10000);
        // Strips the test server's base URL down to "/", so pages can be compared as
        // "/info/<name>.html".
        return url.replace(server.baseUrl(), "/");
    }

    @Test
    public void helpRowsAndLicenceOpenTheirPages() throws Exception {
        HomeActivity home = openProject("东区园区");
        menu(home, "使用与帮助");
        assertEquals(HelpFragment.class, top(home).getClass());
        // Each pair holds a row's text and the page name it has to open.
        String[][] rows = {{"关于EBOX", "about_box"}, {"关于数据采集", "data_collect"},
                {"关于设备控制", "device_control"}, {"关于告警设置", "alarm"}};
        for (String[] row : rows) {
            tapRow(home, row[0]);
            assertEquals("/info/" + row[1] + ".html", opened(home));
        }
        tap(home, R.id.help_agree);
        assertEquals("/info/user_license.html", opened(home));
        // After the licence page is left, the help screen is on top again.
        assertEquals(HelpFragment.class, top(home).getClass());
    }
}
