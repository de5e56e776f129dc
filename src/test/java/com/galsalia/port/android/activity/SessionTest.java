/*
 * Checks that once the server has dropped the session, the next server-backed action on each
 * project or box screen starts LoginActivity and finishes Home. Each scenario logs in again,
 * navigates to a given depth, drops the token through the server's logout endpoint, and then
 * triggers one action. Expiring at a different depth in each scenario isolates which screen's
 * request meets the dropped session.
 */
package com.galsalia.port.android.activity;

import android.content.Intent;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.host.Host;

import static com.galsalia.port.android.fragment.WarningListTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J47: once the server has dropped the session (code 9), each screen that checks it opens login. */
public class SessionTest extends AppTest {

    @Test
    public void projectScreensSendExpiredSessionToLogin() throws Exception {
        HomeActivity home = login();
        // Expiring before the pull makes the home list refresh the first request that sees the
        // dropped session.
        expire();
        pull(home.findViewById(R.id.home_recycleview));
        assertSentToLogin(home);

        home = login();
        expire();
        tapRow(home, "东区园区");
        assertSentToLogin(home);

        // The first row is opened while the session is still valid, so only the row tapped after
        // expire meets the dropped session.
        home = login();
        tapRow(home, "东区园区");
        expire();
        tapRow(home, "告警记录");
        assertSentToLogin(home);
    }

    @Test
    public void boxScreensSendExpiredSessionToLogin() throws Exception {
        HomeActivity home = login();
        tapRow(home, "东区园区");
        expire();
        tapRow(home, "一号楼");
        assertSentToLogin(home);

        home = login();
        tapRow(home, "东区园区");
        tapRow(home, "一号楼");
        expire();
        tapRow(home, "一号配电箱");
        assertSentToLogin(home);

        home = login();
        tapRow(home, "东区园区");
        tapRow(home, "地下车库");
        expire();
        // Here the trigger is the add button on the box list rather than a row tap.
        click(home.findViewById(R.id.box_list_add));
        assertSentToLogin(home);
    }

    /** Logs the app's token out on the server, as an expired session. */
    private void expire() throws Exception {
        // Uses a separate OkHttp client that sends the app's current token in the Authorization
        // header with an empty POST body; close releases the response, whose content is not
        // checked.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "Terminal/logout")
                .header("Authorization", ApiUrl.token).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
    }

    private static void assertSentToLogin(HomeActivity home) {
        // Settles pending work first so that the redirect has been issued before the started
        // intent is inspected.
        Host.settle(10000);
        Intent next = Host.nextStarted();
        // A null intent or component fails here, with a description of Home as the message, before
        // the class name is compared.
        assertTrue(Host.describe(home), next != null && next.getComponent() != null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
