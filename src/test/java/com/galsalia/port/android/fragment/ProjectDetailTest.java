/*
 * Covers the project detail screen: its group and category rows with their icons and the arguments
 * they start lists with, the add-group dialog, the alarm badge, the side-menu drawer, and a failed
 * pull-to-refresh of the project list. startedBy and icon look rows up by text, and startedBy
 * returns to the detail after each call. Server state is edited in place mid-test to check that
 * the detail refetches when it is shown again.
 */
package com.galsalia.port.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.BoxListFragment;
import com.galsalia.port.android.fragment.project_detail.ui.ProjectDetailFragment;
import com.galsalia.port.android.fragment.project_list.ui.HomeFragment;
import com.galsalia.port.android.fragment.warning_list.ui.WarningTabFragment;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J08 project detail, J12 create group, J40 alarm badge, J42 side menu. */
public class ProjectDetailTest extends ScreenTest {

    /**
     * Taps the row, checks the type of the fragment it started, keeps that fragment's arguments,
     * then goes back and settles so the next call starts from the detail again.
     */
    private static Bundle startedBy(HomeActivity home, String row, Class<? extends Fragment> type) {
        tapRow(home, row);
        Fragment started = top(home);
        assertEquals(screen(home), type, started.getClass());
        Bundle args = started.getArguments();
        home.onBackPressed();
        Host.settle(10000);
        return args;
    }

    private static int icon(HomeActivity home, String row) {
        // The row's label and its project_icon share a parent. getCreatedFromResId gives the
        // resource the icon's drawable was loaded from.
        ViewGroup bg = (ViewGroup) find(top(home).getView(), row).getParent();
        ImageView icon = bg.findViewById(R.id.project_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void projectRowOpensItsGroupsWhoseRowsOpenTheirLists() throws Exception {
        HomeActivity home = openProject("东区园区");
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
        String shown = screen(home);
        // (?s) lets "." match newlines, so this checks the order: the title, the add-group row,
        // the alarm row with badge 3, the custom groups, then the system categories.
        assertTrue(shown, shown.matches("(?s).*东区园区\n  添加分组\n  告警记录\n  3\n  自定义分组\n  一号楼\n  地下车库\n  系统分类\n  N系统\n  G系统.*"));
        assertEquals(R.mipmap.kind_n, icon(home, "N系统"));
        assertEquals(R.mipmap.kind_g, icon(home, "G系统"));
        assertEquals(R.mipmap.kind_custom, icon(home, "一号楼"));

        Bundle group = startedBy(home, "一号楼", BoxListFragment.class);
        // Arguments are joined with spaces, so a missing one prints as "null". A group passes id
        // "g1" and type "1" with no kind; a category passes no id, type "0" and kind "2".
        assertEquals("一号楼 g1 1 p1 null", group.getString("title") + " " + group.getString("id") + " "
                + group.getString("type") + " " + group.getString("projId") + " " + group.getString("kind"));
        Bundle system = startedBy(home, "G系统", BoxListFragment.class);
        assertEquals("G系统 null 0 p1 2", system.getString("title") + " " + system.getString("id") + " "
                + system.getString("type") + " " + system.getString("projId") + " " + system.getString("kind"));
        // The alarm row opens the warning tabs for project "p1".
        assertEquals("p1", startedBy(home, "告警记录", WarningTabFragment.class).getString("projId"));
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
    }

    @Test
    public void systemCategoryWithoutBoxesOnlyToasts() throws Exception {
        // "G系统" of "西区仓库" has no boxes, so tapping it only shows a toast and nothing is started.
        HomeActivity home = openProject("西区仓库");
        tapRow(home, "G系统");
        assertEquals("该系统下无设备", ShadowToast.getTextOfLatestToast());
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
    }

    @Test
    public void userWithOneProjectLandsInItsDetail() throws Exception {
        // A user with one project is taken straight into that project's detail instead of the
        // list.
        HomeActivity home = login("viewer", "viewer123");
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
        assertEquals("p1", top(home).getArguments().getString("id"));
        assertTrue(screen(home).contains("东区园区\n  添加分组\n  告警记录"));
    }

    private static Dialog addGroupDialog(HomeActivity home) {
        tap(home, R.id.right);
        // The add-group dialog sits in the platform fragment manager under the tag
        // "EditNameDialog", not in the support manager.
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag("EditNameDialog");
        return dialog.getDialog();
    }

    @Test
    public void addedGroupOpensItsListAndJoinsTheDetail() throws Exception {
        HomeActivity home = openProject("东区园区");
        Dialog dialog = addGroupDialog(home);
        ((EditText) dialog.findViewById(R.id.pd_dialog_et)).setText("配电室");
        click(dialog.findViewById(R.id.pd_dialog_ok));
        assertFalse(dialog.isShowing());
        assertEquals(BoxListFragment.class, top(home).getClass());
        Bundle args = top(home).getArguments();
        assertEquals("配电室 1", args.getString("title") + " " + args.getString("type"));
        // Checks the JSON text of the server state for the new group, with its generated id,
        // project "p1" and title.
        assertTrue(server.state().toString().contains("{\"id\":\"" + args.getString("id") + "\",\"projId\":\"p1\",\"title\":\"配电室\""));
        home.onBackPressed();
        // The new group is listed after the existing groups and before the system section.
        assertTrue(screen(home), screen(home).contains("一号楼\n  地下车库\n  配电室\n  系统分类"));
    }

    @Test
    public void emptyGroupNameToastsAndKeepsTheDialog() throws Exception {
        HomeActivity home = openProject("东区园区");
        Dialog dialog = addGroupDialog(home);
        // The name is left empty, so the server's groups stay at three.
        click(dialog.findViewById(R.id.pd_dialog_ok));
        assertEquals("未输入分组名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
        assertEquals(3, server.state().getAsJsonArray("groups").size());
    }

    @Test
    public void returningToTheDetailRefreshesTheAlarmBadge() throws Exception {
        HomeActivity home = openProject("东区园区");
        tapRow(home, "一号楼");
        // Clears one open alarm on the server while the list is shown; going back refetches the
        // badge, which drops from 3 to 2.
        server.state().getAsJsonArray("alarmLogs").get(0).getAsJsonObject().addProperty("state", 0);
        home.onBackPressed();
        assertTrue(screen(home), screen(home).contains("告警记录\n  2\n  自定义分组"));
    }

    @Test
    public void menuIconOpensTheDrawerWhichBackClosesAndWhoseProjectListRowGoesHome() throws Exception {
        HomeActivity home = openProject("东区园区");
        DrawerLayout drawer = top(home).getView().findViewById(R.id.id_drawerLayout);
        // R.id.back opens the drawer; frames runs its animation before the state is checked.
        tap(home, R.id.back);
        frames(home);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // Back closes the open drawer first and leaves the detail in place.
        home.onBackPressed();
        frames(home);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(ProjectDetailFragment.class, top(home).getClass());
        tap(home, R.id.back);
        frames(home);
        assertTrue(screen(home), screen(home).contains("项目列表\n  使用与帮助\n  设置"));
        tapRow(home, "项目列表");
        assertEquals(HomeFragment.class, top(home).getClass());
        // The project list row returns home and removes the detail, which no longer has a fragment
        // under its class-name tag.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ProjectDetailFragment.class.getName()));
    }

    @Test
    public void failedPullToRefreshOfTheProjectListEndsItsRefreshAndShowsRetry() throws Exception {
        HomeActivity home = login();
        LRecyclerView list = top(home).getView().findViewById(R.id.home_recycleview);
        String base = ApiUrl.BASE_URL;
        // Port 1 on the loopback address makes the refresh request fail. The static base URL is
        // put back after settling and before the assertions.
        ApiUrl.BASE_URL = "http://127.0.0.1:1/";
        list.forceToRefresh();
        Host.settle(10000);
        ApiUrl.BASE_URL = base;
        // Reads LRecyclerView's private mRefreshing flag by reflection to prove the refresh was
        // ended after the failure.
        Field refreshing = LRecyclerView.class.getDeclaredField("mRefreshing");
        refreshing.setAccessible(true);
        assertFalse(refreshing.getBoolean(list));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        // Besides the "请求失败" toast, the failure shows the retry button.
        assertTrue(top(home).getView().findViewById(R.id.net_fail_btn).isShown());
    }
}
