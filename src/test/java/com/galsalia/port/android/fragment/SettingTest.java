package com.galsalia.port.android.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.fragment.feedback.FeedbackFragment;
import com.galsalia.port.android.fragment.forget_password.ForgetPassword;
import com.galsalia.port.android.fragment.menuleft.ui.AboutFragment;
import com.galsalia.port.android.fragment.menuleft.ui.SettingFragment;
import com.galsalia.port.android.fragment.project_detail.ui.ProjectDetailFragment;
import com.galsalia.port.android.greendao_bean.DataIndexConfigItemBean;
import com.galsalia.port.android.utils.SPUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import greendao.DaoSession;

import standin.host.Host;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J44 settings with J09 logout, J10 password, J11 config, J45 feedback, J46 server address, About. */
public class SettingTest extends ScreenTest {

    /**
     * Goes through Home the way a user would: openProject logs in and taps the project row, and
     * menu opens the side menu with back and taps 设置. The assertion stops the test early if the
     * tap landed on a different screen.
     */
    private HomeActivity settings() throws Exception {
        HomeActivity home = openProject("东区园区");
        menu(home, "设置");
        assertEquals(SettingFragment.class, top(home).getClass());
        return home;
    }

    /**
     * Writes the old, new and repeated new password, in that order. Fewer than three texts throws
     * ArrayIndexOutOfBoundsException, and any texts past the third are ignored.
     */
    private static void fill(Activity activity, String... texts) {
        int[] ids = {R.id.input_befor_password, R.id.input_new_password, R.id.input_new_agin_password};
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], texts[i]);
        }
    }

    /**
     * Takes the first entry of the server's users array, which holds admin123 before any change,
     * so a test can see whether a password change reached the server.
     */
    private String password() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
    }

    /**
     * Logs in with the fixed organisation and user admin, then returns the activity that follows
     * the tap. A HomeActivity means the login worked; the same LoginActivity means it was refused.
     */
    private Activity loginWith(Activity login, String password) throws Exception {
        type(login, R.id.input_organization, "示范机构");
        type(login, R.id.input_email, "admin");
        type(login, R.id.input_password, password);
        click(login.findViewById(R.id.btn_login));
        return Host.follow(login);
    }

    @Test
    public void logoutDropsTheTokenAndOpensLogin() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_logout);
        assertTrue(Host.follow(home) instanceof LoginActivity);
        assertNull(SPUtil.get(home, "Authorization", null));
        // Restarting the app after logout must land on login again, showing that nothing else kept
        // the session alive.
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_password);
        assertEquals(ForgetPassword.class, top(home).getClass());
        // admin123 is admin's password before the change, as the other password tests assert
        // through password().
        fill(home, "admin123", "newpass1", "newpass1");
        tap(home, R.id.btn_ok);
        // A successful change finishes Home and drops the stored token, so the user has to log in
        // again.
        assertTrue(home.isFinishing());
        assertNull(SPUtil.get(home, "Authorization", null));
        Activity login = Host.follow(home);
        assertTrue(login instanceof LoginActivity);
        // The old password is now refused with a toast and the login screen stays up, so the same
        // login activity can be reused for the attempt with the new password.
        assertTrue(loginWith(login, "admin123") instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(loginWith(login, "newpass1") instanceof HomeActivity);
    }

    @Test
    public void wrongOldPasswordToastsAndChangesNothing() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_password);
        fill(home, "admin999", "newpass1", "newpass1");
        tap(home, R.id.btn_ok);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(ForgetPassword.class, top(home).getClass());
        assertEquals("admin123", password());
    }

    @Test
    public void passwordRulesStopTheChangeWithTheirToast() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_password);
        // Each row holds the old password, the new one, the repeat and the expected toast. The
        // rows cover an empty old password, an empty new one, a missing or differing repeat, a new
        // password equal to the old, lengths 5 and 13 on either side of the 6–12 limit, and a
        // space.
        String[][] cases = {
                {"", "newpass1", "newpass1", "请输入原密码"},
                {"admin123", "", "", "请输入新密码"},
                {"admin123", "newpass1", "", "新密码两次输入不一致"},
                {"admin123", "newpass1", "newpass2", "新密码两次输入不一致"},
                {"admin123", "admin123", "admin123", "新密码与原密码不能相同"},
                {"admin123", "abc12", "abc12", "密码长度为6-12位"},
                {"admin123", "abcdefghijklm", "abcdefghijklm", "密码长度为6-12位"},
                {"admin123", "new pass", "new pass", "不能包含空格"}};
        for (String[] c : cases) {
            fill(home, c[0], c[1], c[2]);
            tap(home, R.id.btn_ok);
            // The message names the new-password pair so a failing row can be identified. fill
            // rewrites all three fields on each pass, so no row inherits text from the one before.
            assertEquals(c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(ForgetPassword.class, top(home).getClass());
        assertEquals("admin123", password());
    }

    /**
     * Sums up the local tables as the number of DataWarningConfigItemBean rows, then each item of
     * the first stored DataIndexConfigBean as its index followed by its title. get(0) throws if no
     * config was stored.
     */
    private static String storedEntries() {
        DaoSession dao = AppContext.getDaoSession();
        StringBuilder sb = new StringBuilder(dao.getDataWarningConfigItemBeanDao().count() + " scripts, entries:");
        for (DataIndexConfigItemBean item : dao.getDataIndexConfigBeanDao().loadAll().get(0).getItems()) {
            sb.append(' ').append(item.getIndex()).append(item.getTitle());
        }
        return sb.toString();
    }

    @Test
    public void homeLoadStoresTheConfigAndUpdateRefreshesIt() throws Exception {
        HomeActivity home = settings();
        // The seed gives four scripts and seven entries. The test then renames the entry at
        // position 1 (index 2, 电流) and removes the fourth script, so tapping 更新 must bring the
        // tables to 3 scripts and 2回路电流.
        assertEquals("4 scripts, entries: 1电压 2电流 3温度 10照明回路 11调光 12风机 20电量", storedEntries());
        JsonObject entry = server.state().getAsJsonArray("entries").get(1).getAsJsonObject();
        entry.addProperty("title", "回路电流");
        server.state().getAsJsonArray("alarmScripts").remove(3);
        tap(home, R.id.setting_updata);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3 scripts, entries: 1电压 2回路电流 3温度 10照明回路 11调光 12风机 20电量", storedEntries());
    }

    @Test
    public void homeLoadFetchesTheConfigAgainOnlyForANewVersion() throws Exception {
        // The first login stores the config. A title changed on the server with the same config
        // version is not fetched on the next start. Raising config.entry to 4 makes the start
        // after that fetch it. The spaces around the text in contains make it match one whole
        // entry.
        login().finish();
        server.state().getAsJsonArray("entries").get(1).getAsJsonObject().addProperty("title", "回路电流");
        startApp().finish();
        assertTrue(storedEntries(), storedEntries().contains(" 2电流 "));
        server.state().getAsJsonObject("config").addProperty("entry", 4);
        startApp();
        assertTrue(storedEntries(), storedEntries().contains(" 2回路电流 "));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_feedback);
        assertEquals(FeedbackFragment.class, top(home).getClass());
        type(home, R.id.feedback_feedback_et, "告警推送有时会延迟到达");
        type(home, R.id.feedback_phone, "13800000000");
        tap(home, R.id.feedback_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        // The user id, content and phone are joined into one string, so a mismatch shows all three
        // at once.
        assertEquals("u1 告警推送有时会延迟到达 13800000000", sent.get("userId").getAsString() + " "
                + sent.get("content").getAsString() + " " + sent.get("phone").getAsString());
        assertEquals(SettingFragment.class, top(home).getClass());
    }

    @Test
    public void feedbackUnderTenCharactersIsRefused() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_feedback);
        // Both the empty text and the nine-character text are under the ten-character minimum.
        // ShadowToast.reset makes sure each assertion checks a toast from this tap and not one
        // left over from the previous pass.
        for (String content : new String[]{"", "九个字的意见内容呀"}) {
            ShadowToast.reset();
            type(home, R.id.feedback_feedback_et, content);
            tap(home, R.id.feedback_submit);
            assertEquals("意见长度最少10位字符", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(FeedbackFragment.class, top(home).getClass());
        assertEquals(0, server.state().getAsJsonArray("feedback").size());
    }

    @Test
    public void thirteenTitleTapsShowTheAddressWhichSavingUsesAfterLogout() throws Exception {
        HomeActivity home = settings();
        View editor = top(home).getView().findViewById(R.id.my_self_ll);
        // Twelve taps on the title leave the address editor hidden. The thirteenth shows it,
        // filled with the current server's address.
        for (int i = 0; i < 12; i++) {
            tap(home, R.id.title);
        }
        assertEquals(View.INVISIBLE, editor.getVisibility());
        tap(home, R.id.title);
        assertEquals(View.VISIBLE, editor.getVisibility());
        EditText address = editor.findViewById(R.id.setting_et);
        assertEquals(server.baseUrl(), address.getText().toString());
        StandInServer other = StandInServer.start(0);
        // The finally block stops the second server even when an assertion fails.
        try {
            address.setText(other.baseUrl());
            tap(home, R.id.setting_btn);
            assertEquals(View.INVISIBLE, editor.getVisibility());
            // Saving hides the editor, stores the address under BaseUrlKey, sends the user to
            // login and points ApiUrl.BASE_URL at the new server.
            assertEquals(other.baseUrl(), SPUtil.get(home, "BaseUrlKey", ""));
            Activity login = Host.follow(home);
            assertTrue(login instanceof LoginActivity);
            assertEquals(other.baseUrl(), ApiUrl.BASE_URL);
            // The first server is stopped before logging in, so the login can only reach the newly
            // saved address.
            server.stop();
            assertTrue(loginWith(login, "admin123") instanceof HomeActivity);
        } finally {
            other.stop();
        }
    }

    @Test
    public void aboutShowsTheVersionAndBackLeavesSettings() throws Exception {
        HomeActivity home = settings();
        tap(home, R.id.setting_about);
        assertEquals(AboutFragment.class, top(home).getClass());
        assertTrue(screen(home), screen(home).contains("GalsaliaPort\n  版本 1.0"));
        // Back leaves About for settings; the title bar's back then leaves settings for the
        // project detail.
        home.onBackPressed();
        Host.settle(10000);
        tap(home, R.id.back);
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
    }
}
