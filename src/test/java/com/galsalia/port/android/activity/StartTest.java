package com.galsalia.port.android.activity;

import android.app.Activity;
import android.app.DialogFragment;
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

/** Start path: splash, version check, token login, login screen. */
public class StartTest extends AppTest {

    @Test
    public void newUserEndsOnLoginScreen() throws Exception {
        Activity reached = startApp();
        assertTrue(reached instanceof LoginActivity);
        assertTrue(screen(reached).contains("登录"));
    }

    @Test
    public void loginOpensHomeWithServersProjects() throws Exception {
        HomeActivity home = login();
        String shown = screen(home);
        assertTrue(shown, shown.contains("HomeFragment") && shown.contains("东区园区") && shown.contains("西区仓库"));
        assertTrue(shown, shown.contains("总数:2"));
    }

    @Test
    public void wrongPasswordShowsServersMessageAndClearsPassword() throws Exception {
        Activity login = startApp();
        type(login, R.id.input_organization, "示范机构");
        type(login, R.id.input_email, "admin");
        type(login, R.id.input_password, "nope");
        click(login.findViewById(R.id.btn_login));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertNull(Host.nextStarted());
    }

    @Test
    public void emptyFieldStopsLoginWithItsError() throws Exception {
        Activity login = startApp();
        type(login, R.id.input_organization, "示范机构");
        type(login, R.id.input_password, "admin123");
        click(login.findViewById(R.id.btn_login));
        assertEquals("用户名不能为空", ((EditText) login.findViewById(R.id.input_email)).getError().toString());
        assertNull(((EditText) login.findViewById(R.id.input_organization)).getError());
        assertNull(Host.nextStarted());
    }

    @Test
    public void savedTokenLogsInAgainFromSplash() throws Exception {
        login().finish();
        Activity reached = startApp();
        assertTrue(reached instanceof HomeActivity);
        assertTrue(screen(reached).contains("东区园区"));
    }

    @Test
    public void tokenServerDidNotIssueEndsOnLogin() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Authorization", "forged");
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseCancelGoesOn() throws Exception {
        server.state().getAsJsonObject("app").addProperty("commit", 2);
        Activity splash = startApp();
        DialogFragment dialog = (DialogFragment) splash.getFragmentManager().findFragmentByTag("");
        View cancel = dialog.getDialog().findViewById(R.id.dialog_cancle_tv);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        assertTrue(Host.follow(splash) instanceof LoginActivity);
    }

    @Test
    public void forcedUpdateOffersNoCancel() throws Exception {
        server.state().getAsJsonObject("app").addProperty("commit", 3);
        Activity splash = startApp();
        DialogFragment dialog = (DialogFragment) splash.getFragmentManager().findFragmentByTag("");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.dialog_cancle_tv).getVisibility());
    }
}
