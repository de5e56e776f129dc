/*
 * Tests the box list opened from a project's custom group or system category, the menus on that
 * list that add, remove, rename, relocate and activate boxes, and the two-page group tab fragment.
 * Each test logs in, moves around by tapping visible text or view ids, and then checks both the
 * rendered screen text and the server's JSON state. Views are looked up across every attached
 * window, from the topmost down, so dialogs and popups are searched before the activity. Every
 * lookup first lets pending work finish through Host.settle. open, openTabs or a test's own login
 * must set home before top, shown or leaveAtOnce are used.
 */
package com.galsalia.port.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.fragment.all_box_list.ui.AllBoxListFragment;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.BoxListFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list_tab.BoxGroupTabFragment;
import com.galsalia.port.android.fragment.project_detail.ui.ProjectDetailFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Box lists of a group or system category and their management (J13–J21), and the box tabs (J49). */
public class BoxListTest extends AppTest {

    /**
     * Set by open, openTabs or a direct login call; top(), shown() and leaveAtOnce read it.
     */
    private HomeActivity home;

    /** Logs in as a new user would and opens the first project's group or category with that title. */
    private void open(String list) throws Exception {
        // Taps the project row and then the list row; the assertion makes a wrong title fail here,
        // with the screen text as the message.
        home = login();
        tap("东区园区");
        tap(list);
        assertTrue(screen(home), top() instanceof BoxListFragment);
    }

    private Fragment top() {
        // Settles for up to 10000 before reading the top fragment, so pending answers and fragment
        // transactions have already been applied.
        Host.settle(10000);
        return top(home);
    }

    private String shown() {
        return screen(home);
    }

    private JsonObject box(String id) {
        // Searches the server's boxes one by one for a matching id and returns null if none
        // matches.
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("boxes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- windows (activity, dialogs, popups), topmost last ----

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // Reads the private mViews list of WindowManagerGlobal through reflection and copies
            // it, so later window changes do not affect a loop over the result.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = g.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(g.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into an AssertionError, so the test fails instead of
            // being skipped.
            throw new AssertionError(e);
        }
    }

    /**
     * A depth-first search that skips views that are not VISIBLE, along with everything below
     * them. With text given it matches a TextView whose text is equal to it; otherwise it matches
     * the id. Callers therefore pass 0 as the id when searching by text, and null as the text when
     * searching by id.
     */
    private static View find(View v, String text, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text != null ? v instanceof TextView && text.contentEquals(((TextView) v).getText()) : v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(String text, int id) {
        Host.settle(10000);
        List<View> ws = windows();
        // Walks from the last window, the topmost, down to the first. If the activity and an open
        // dialog both show the same text, the dialog's view wins.
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = find(ws.get(i), text, id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the topmost view showing the text (or the row holding it). */
    private static void tap(String text) {
        View v = find(text, 0);
        assertTrue("no view shows " + text, v != null);
        // Climbs to the nearest ancestor that has a click listener, such as the row around a
        // label. If none is found before the root, the root itself is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static void tap(int id) {
        View v = find(null, id);
        assertTrue("no view " + id, v != null);
        click(v);
    }

    /** Taps the view with the id inside the list row that shows the text. */
    private static void tapInRow(String rowText, int id) {
        View v = find(rowText, 0);
        // Climbs from the text's view until its subtree holds the id, which is the list row that
        // contains both the text and that button.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        click(v.findViewById(id));
    }

    /** Types into the open input dialog and confirms it. */
    private static void enter(String text) {
        ((EditText) find(null, R.id.pd_dialog_et)).setText(text);
        tap(R.id.pd_dialog_ok);
    }

    /** Opens the list from the project and goes back at once. */
    private void openAndLeaveAtOnce(String list) {
        // performClick is used instead of click, and nothing settles between the click and going
        // back, so the list's requests are still unanswered when it is left.
        View row = find(list, 0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // performClick returns true only if a listener handled the click.
        assertTrue(row.performClick());
        leaveAtOnce();
    }

    /** Enters the text for the row's menu item and goes back at once. */
    private void enterFromRowAndLeave(String row, String item, String text) {
        tapInRow(row, R.id.box_list_menu);
        tap(item);
        ((EditText) find(null, R.id.pd_dialog_et)).setText(text);
        // Confirms with performClick rather than tap, so no settle runs between the confirmation
        // and the back press, and the request is still in flight.
        assertTrue(find(null, R.id.pd_dialog_ok).performClick());
        leaveAtOnce();
    }

    /** Goes back to the project at once, before the answers to what was just asked have come in. */
    private void leaveAtOnce() {
        // Goes back without settling; only top() settles afterwards, so the answers arrive after
        // the list is gone. The test passes if nothing throws and the project detail is on top.
        home.onBackPressed();
        assertTrue(shown(), top() instanceof ProjectDetailFragment);
    }

    // ---- jobs ----

    @Test
    public void groupListsItsBoxesUnderTheWeatherAndARowOpensTheBox() throws Exception {
        open("一号楼");
        String s = shown();
        // Screen lines are joined by "\n  " and show title, state, SN and location; a box with no
        // location shows "未设置位置" instead.
        assertTrue(s, s.contains("一号配电箱\n  在线\n  SN1001\n  一号楼1层"));
        assertTrue(s, s.contains("二号配电箱\n  离线\n  SN1002\n  未设置位置"));
        // The weather header's place, condition and three temperatures come from the first
        // project's location.
        assertTrue(s, s.contains("杭州·西湖区\n  多云\n  26℃\n  30℃\n  21℃"));
        tap("一号配电箱");
        Fragment detail = top();
        assertTrue(shown(), detail instanceof BoxDetailFragment);
        // The detail fragment receives the box id "b1" of the row that was tapped.
        assertEquals("b1", detail.getArguments().getString("id"));
    }

    @Test
    public void weatherAnswerMissingAFieldRemovesTheHeader() throws Exception {
        // Removing the first project's location leaves the weather answer without a field, so the
        // header view is removed while the rows still show.
        server.state().getAsJsonArray("projects").get(0).getAsJsonObject().remove("location");
        open("一号楼");
        assertNull(find(null, R.id.weather_view));
        assertTrue(shown().contains("一号配电箱"));
    }

    @Test
    public void renameGroupFromTheMenuRetitlesListAndProject() throws Exception {
        open("一号楼");
        // right_iv opens the group menu whose items are then tapped by their text.
        tap(R.id.right_iv);
        tap("修改分组名");
        enter("一号楼东");
        // The list's title changes in place before going back, and the project detail shows the
        // new name too.
        assertEquals("一号楼东", ((TextView) find(null, R.id.title)).getText().toString());
        home.onBackPressed();
        assertTrue(top() instanceof ProjectDetailFragment);
        assertTrue(shown(), shown().contains("一号楼东"));
    }

    @Test
    public void deleteGroupFromTheMenuReturnsToTheRefreshedProject() throws Exception {
        open("一号楼");
        tap(R.id.right_iv);
        tap("删除分组");
        assertTrue(find("确认删除该分组吗?", 0) != null);
        tap(R.id.dialog_ok);
        assertTrue(shown(), top() instanceof ProjectDetailFragment);
        // The deleted group is gone from the refreshed detail, while the other group "地下车库"
        // remains.
        assertFalse(shown(), shown().contains("一号楼"));
        assertTrue(shown(), shown().contains("地下车库"));
    }

    @Test
    public void addBoxesToAnEmptyGroupListsTheChosenOnes() throws Exception {
        // "地下车库" starts with no boxes, so its list shows box_list_add; once boxes are added that
        // button is GONE.
        open("地下车库");
        tap(R.id.box_list_add);
        assertTrue(top() instanceof AllBoxListFragment);
        String s = shown();
        // The chooser groups boxes under their category headings and shows the SN with an "SN:"
        // prefix.
        assertTrue(s, s.contains("N类箱体\n  一号配电箱\n  在线\n  SN:SN1001") && s.contains("P类箱体\n  新装水泵箱"));
        tap("一号配电箱");
        tap("新装水泵箱");
        // Selecting two boxes and tapping "完成" returns to the list, which now shows just those
        // two.
        tap("完成");
        assertTrue(top() instanceof BoxListFragment);
        s = shown();
        assertTrue(s, s.contains("一号配电箱") && s.contains("新装水泵箱") && !s.contains("二号配电箱"));
        assertEquals(View.GONE, home.findViewById(R.id.box_list_add).getVisibility());
    }

    @Test
    public void finishingWithNoBoxSelectedOnlyToasts() throws Exception {
        open("一号楼");
        tap(R.id.right_iv);
        tap("添加箱体");
        String s = shown();
        // The chooser for "一号楼" offers only boxes not already in that group: "新装水泵箱" is listed and
        // "一号配电箱" is not.
        assertTrue(s, s.contains("新装水泵箱") && !s.contains("一号配电箱"));
        tap("完成");
        assertEquals("请至少选择一个箱体", ShadowToast.getTextOfLatestToast());
        // With nothing selected, "完成" only shows a toast and the chooser stays on top.
        assertTrue(top() instanceof AllBoxListFragment);
    }

    @Test
    public void removeBoxFromGroupMakesItAddableAgain() throws Exception {
        open("一号楼");
        tapInRow("二号配电箱", R.id.box_list_menu);
        tap("移出分组");
        // Confirms the removal; afterwards the box is offered again by the group's add-box
        // chooser.
        tap(R.id.dialog_ok);
        assertFalse(shown(), shown().contains("二号配电箱"));
        tap(R.id.right_iv);
        tap("添加箱体");
        assertTrue(shown(), shown().contains("二号配电箱"));
    }

    @Test
    public void renameBoxShowsTheNewNameNowAndOnTheNextList() throws Exception {
        open("一号楼");
        tapInRow("一号配电箱", R.id.box_list_menu);
        tap("修改箱体名称");
        enter("总配电箱");
        assertTrue(shown(), shown().contains("总配电箱\n  在线\n  SN1001"));
        home.onBackPressed();
        // The "N系统" category lists the box under its new name as well, which shows the rename
        // reached the server.
        tap("N系统");
        assertTrue(shown(), shown().contains("总配电箱"));
    }

    @Test
    public void relocateBoxShowsTheNewLocation() throws Exception {
        open("一号楼");
        tapInRow("二号配电箱", R.id.box_list_menu);
        tap("修改位置");
        enter("一号楼2层");
        assertTrue(shown(), shown().contains("SN1002\n  一号楼2层"));
        // The new location is stored on the server's box "b2", not only on screen.
        assertEquals("一号楼2层", box("b2").get("location").getAsString());
    }

    @Test
    public void activateBoxThenNameAndPlaceIt() throws Exception {
        // "P系统" holds the inactive box "新装水泵箱", which has an "激活" button.
        open("P系统");
        tap("激活");
        assertTrue(find("是否确认激活设备?", 0) != null);
        tap(R.id.dialog_ok);
        // After the confirmation comes the success dialog, then two input dialogs: the name first,
        // then the location.
        assertTrue(find("激活成功", 0) != null);
        tap(R.id.dialog_ok);
        enter("一号水泵");
        enter("泵房");
        String s = shown();
        assertTrue(s, s.contains("一号水泵\n  在线\n  SN1003\n  泵房"));
        // After activation the server holds state 0 for "b3", and the row shows it as "在线".
        assertEquals(0, box("b3").get("state").getAsInt());
    }

    @Test
    public void closingTheActivatedDialogAsksForNoName() throws Exception {
        open("P系统");
        tap("激活");
        tap(R.id.dialog_ok);
        // Closing the success dialog with its cancel icon removes it and opens neither input
        // dialog.
        tap(R.id.pd_dialog_startbox_cancle_iv);
        assertNull(find("激活成功", 0));
        assertNull(find(null, R.id.pd_dialog_et));
    }

    private void openTabs() throws Exception {
        home = login();
        tap("东区园区");
        // The tab fragment is built by hand, with title "设备列表" and group id "g1", and started from
        // the project detail.
        BoxGroupTabFragment tabs = new BoxGroupTabFragment();
        Bundle args = new Bundle();
        args.putString("title", "设备列表");
        args.putString("id", "g1");
        tabs.setArguments(args);
        ((ProjectDetailFragment) top()).start(tabs);
        assertTrue(shown(), top() instanceof BoxGroupTabFragment);
    }

    @Test
    public void tabFragmentOpensWithItsTwoPagesAndTabs() throws Exception {
        openTabs();
        ViewPager pager = (ViewPager) home.findViewById(R.id.box_group_list_viewpager);
        // The pager has two pages. The second tab is labelled "未分组", and clicking it moves the
        // pager to index 1.
        assertEquals(2, pager.getAdapter().getCount());
        ViewGroup tabRow = (ViewGroup) home.findViewById(R.id.box_group_list_tablayout);
        assertEquals("未分组", ((TextView) tabRow.getChildAt(1)).getText().toString());
        click(tabRow.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(), shown().contains("设备列表"));
    }

    @Test
    public void groupRenamedAndDeletedFromATabPage() throws Exception {
        openTabs();
        // Page 0 is looked up inside the pager so that its own right_iv and title are used, not a
        // same-id view on the other page.
        View page = ((ViewPager) home.findViewById(R.id.box_group_list_viewpager)).getChildAt(0);
        click(page.findViewById(R.id.right_iv));
        tap("修改分组名");
        enter("一号楼东");
        assertEquals("一号楼东", ((TextView) page.findViewById(R.id.title)).getText().toString());
        click(page.findViewById(R.id.right_iv));
        tap("删除分组");
        tap(R.id.dialog_ok);
        // Deleting leaves two of the server's three groups, and the tab fragment stays on top.
        assertEquals(2, server.state().getAsJsonArray("groups").size());
        assertTrue(shown(), top() instanceof BoxGroupTabFragment);
    }

    // ---- rules ----

    @Test
    public void tabPagesGoWhenTheTabFragmentIsLeft() throws Exception {
        openTabs();
        home.onBackPressed();
        assertTrue(shown(), top() instanceof ProjectDetailFragment);
        // Once the tab fragment is left, none of its BoxListFragment pages may remain in the
        // support fragment manager.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertFalse(f.toString(), f instanceof BoxListFragment);
        }
    }

    @Test
    public void listRefusedWithCode2ToastsNoPermission() throws Exception {
        home = login();
        tap("东区园区");
        // Removing the first user's first project grant makes the server refuse the list, so the
        // permission toast shows and no box rows appear.
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("projects").remove(0);
        tap("一号楼");
        assertEquals("对不起，您暂无此权限", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(), shown().contains("一号配电箱"));
    }

    @Test
    public void viewerIsRefusedGroupWritesWithCode2() throws Exception {
        // The viewer has a single project, so login lands in its detail and "一号楼" can be tapped at
        // once.
        home = login("viewer", "viewer123");
        tap("一号楼"); // the viewer's only project opens by itself
        tap(R.id.right_iv);
        tap("修改分组名");
        enter("改名");
        assertEquals("对不起，您暂无此权限", ShadowToast.getTextOfLatestToast());
        // After the refusal the title keeps its old name.
        assertEquals("一号楼", ((TextView) find(null, R.id.title)).getText().toString());
        // Clears the recorded toast, so the next assertion proves the refused delete showed a new
        // one.
        ShadowToast.reset();
        tap(R.id.right_iv);
        tap("删除分组");
        tap(R.id.dialog_ok);
        assertEquals("对不起，您暂无此权限", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(), top() instanceof BoxListFragment);
    }

    @Test
    public void headerOfTheListRefreshedAfterTheMenuFollowsTheNewWeather() throws Exception {
        open("一号楼");
        tap(R.id.right_iv);
        tap("添加箱体");
        // The location is removed while the chooser is open, so the list that is refreshed after
        // "完成" loses its weather header.
        server.state().getAsJsonArray("projects").get(0).getAsJsonObject().remove("location");
        tap("新装水泵箱");
        tap("完成");
        assertTrue(shown(), shown().contains("新装水泵箱"));
        assertNull(find(null, R.id.weather_view));
    }

    @Test
    public void listLeftBeforeItsWeatherAnswerDropsIt() throws Exception {
        home = login();
        tap("东区园区");
        // Passes as long as leaving before the weather answer arrives neither throws nor leaves
        // anything but the project detail on top.
        openAndLeaveAtOnce("一号楼");
    }

    @Test
    public void listLeftBeforeItsRefusalDropsTheMessage() throws Exception {
        home = login();
        tap("东区园区");
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("projects").remove(0);
        openAndLeaveAtOnce("一号楼");
    }

    @Test
    public void listLeftBeforeARenameOrRelocationIsAnsweredStillSavesIt() throws Exception {
        open("一号楼");
        enterFromRowAndLeave("一号配电箱", "修改箱体名称", "总配电箱");
        // The rename is stored on the server even though the list was left before its answer came.
        assertEquals("总配电箱", box("b1").get("title").getAsString());
        // Reopens the group from the project detail for the second edit.
        tap("一号楼");
        enterFromRowAndLeave("二号配电箱", "修改位置", "一号楼2层");
        assertEquals("一号楼2层", box("b2").get("location").getAsString());
    }

    @Test
    public void inactiveBoxRowOnlyToasts() throws Exception {
        open("P系统");
        View row = find("新装水泵箱", 0);
        // Climbs from the label to the row that holds the menu button.
        while (row.findViewById(R.id.box_list_menu) == null) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.box_list_inactive).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.box_list_menu).getVisibility()); // write permission shows it
        tap("新装水泵箱");
        // Tapping an inactive box only shows a toast and opens no detail.
        assertEquals("箱子未激活!", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof BoxListFragment);
    }
}
