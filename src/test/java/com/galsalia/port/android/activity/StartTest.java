/*
 * Drives the app's start from the splash screen, through the version check and token login, to
 * either the login screen or home, all against the test server. Each test edits the server's JSON
 * state or the saved preferences before calling startApp, because the splash reads them during
 * that call. The test then checks which activity was reached, what its screen text shows, any
 * toast, and what Host.nextStarted reports as launched. Screen text, typing, clicking and logging
 * in all come from AppTest.
 */
package com.galsalia.port.android.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start path: splash, version check, token login, login screen. */
public class StartTest extends AppTest {

    @Test
    public void newUserEndsOnLoginScreen() throws Exception {
        // With no token saved yet, the activity that startApp ends on has to be the login screen.
        Activity reached = startApp();
        assertTrue(reached instanceof LoginActivity);
        assertTrue(screen(reached).contains("登录"));
    }

    @Test
    public void loginOpensHomeWithServersProjects() throws Exception {
        HomeActivity home = login();
        String shown = screen(home);
        // The whole screen text is passed as the failure message, so a failed check shows what was
        // actually rendered; both project titles are rows in the server state.
        assertTrue(shown, shown.contains("HomeFragment") && shown.contains("东区园区") && shown.contains("西区仓库"));
        // The count line has to agree with the two projects listed above it.
        assertTrue(shown, shown.contains("总数:2"));
    }

    @Test
    public void wrongPasswordShowsServersMessageAndClearsPassword() throws Exception {
        Activity login = startApp();
        type(login, R.id.input_organization, "示范机构");
        type(login, R.id.input_email, "admin");
        // The organization and username are valid, but this password is not, so the server refuses
        // and its own message is expected as the toast.
        type(login, R.id.input_password, "nope");
        click(login.findViewById(R.id.btn_login));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The refused password is wiped from its field, and no activity is started, so the user
        // stays on the login screen.
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertNull(Host.nextStarted());
    }

    @Test
    public void emptyFieldStopsLoginWithItsError() throws Exception {
        Activity login = startApp();
        type(login, R.id.input_organization, "示范机构");
        // The username is left blank, so only that field gets an error; the filled organization
        // field must keep none.
        type(login, R.id.input_password, "admin123");
        click(login.findViewById(R.id.btn_login));
        assertEquals("用户名不能为空", ((EditText) login.findViewById(R.id.input_email)).getError().toString());
        assertNull(((EditText) login.findViewById(R.id.input_organization)).getError());
        // Because validation stops the login, nothing is launched.
        assertNull(Host.nextStarted());
    }

    @Test
    public void savedTokenLogsInAgainFromSplash() throws Exception {
        // login() leaves a token saved, so after home is finished a fresh start should go straight
        // from the splash to home without the login form.
        login().finish();
        Activity reached = startApp();
        assertTrue(reached instanceof HomeActivity);
        assertTrue(screen(reached).contains("东区园区"));
    }

    @Test
    public void tokenServerDidNotIssueEndsOnLogin() throws Exception {
        // Saves under the "Authorization" key a token the server never issued, so token login is
        // refused and the start falls back to the login screen.
        SPUtil.put(RuntimeEnvironment.getApplication(), "Authorization", "forged");
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseCancelGoesOn() throws Exception {
        // Raising the server's app commit to 2 makes the splash show the update dialog, which is
        // found under the empty tag "".
        server.state().getAsJsonObject("app").addProperty("commit", 2);
        Activity splash = startApp();
        DialogFragment dialog = (DialogFragment) splash.getFragmentManager().findFragmentByTag("");
        View cancel = dialog.getDialog().findViewById(R.id.dialog_cancle_tv);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        // After cancel, following the splash's next start has to lead on to the login screen.
        assertTrue(Host.follow(splash) instanceof LoginActivity);
    }

    @Test
    public void acceptedUpdateOpensTheLinkInAnInstalledBrowser() throws Exception {
        server.state().getAsJsonObject("app").addProperty("commit", 2);
        // Registers a browser activity that resolves this download link, and turns on
        // checkActivities, so the app's VIEW intent is launched and not refused with a toast.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/download/mcee.apk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.other.browser";
        browser.activityInfo.name = "org.other.browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity splash = startApp();
        DialogFragment dialog = (DialogFragment) splash.getFragmentManager().findFragmentByTag("");
        click(dialog.getDialog().findViewById(R.id.dialog_ok));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The launched intent has to be a VIEW of exactly the link registered above.
        Intent started = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }

    @Test
    public void refusedVersionCheckStillLeavesTheSplash() throws Exception {
        // A title that differs from the app's own makes the server refuse the version check, yet
        // the splash still moves on to login.
        server.state().getAsJsonObject("app").addProperty("title", "other");
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void forcedUpdateOffersNoCancel() throws Exception {
        // With commit 3 the dialog's cancel button is GONE, whereas with commit 2 it stays
        // VISIBLE.
        server.state().getAsJsonObject("app").addProperty("commit", 3);
        Activity splash = startApp();
        DialogFragment dialog = (DialogFragment) splash.getFragmentManager().findFragmentByTag("");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.dialog_cancle_tv).getVisibility());
    }
}
