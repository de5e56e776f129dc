package com.galsalia.port.android.fragment;

import android.app.DialogFragment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.fragment.warning_list.ui.WarningListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J37/J38: a project's warning list, its paging, and handling an alarm from it. */
public class WarningListTest extends AppTest {

    @Test
    public void alarmRowOpensBothTabsAndARowOpensItsBox() throws Exception {
        HomeActivity home = openWarningList();
        String unhandled = page(home, 1);
        // The seed has three unhandled alarms for this project.
        assertEquals(3, rows(home, 1));
        for (String s : new String[]{"一号配电箱", "未确认", "一号楼1层", "电压:258V", "达到/超过告警设置值:250V",
                "2017-10-03 16:00:00", "快速处理", "待处理", "温度:65℃"}) {
            assertTrue(s + " in " + unhandled, unhandled.contains(s));
        }
        click(find(home.getWindow().getDecorView(), "已处理"));
        String handled = page(home, 0);
        assertEquals(1, rows(home, 0));
        assertTrue(handled, handled.contains("二号配电箱") && handled.contains("查看备注")
                && handled.contains("2017-09-20 16:00:00一2017-09-21 16:00:00"));
        tapRow(home, "二号配电箱");
        Fragment top = top(home);
        assertTrue(screen(home), top instanceof BoxDetailFragment);
        // The handled row opens BoxDetailFragment with box id b2 passed under the R.string.id key.
        assertEquals("b2", top.getArguments().getString(home.getString(R.string.id)));
    }

    @Test
    public void loadMoreAsksOlderItemsAndPullReloads() throws Exception {
        // The 16 added alarms plus the 3 seeded ones make 19. The first page shows 15, and
        // scrolling to the end loads the other 4. The later check looks for the oldest added
        // alarm, created on 2017-09-10.
        addAlarms(server, 16, "2017-09-");
        HomeActivity home = openWarningList();
        assertEquals(15, rows(home, 1));
        scrollToEnd(home, 1);
        assertEquals(19, rows(home, 1));
        scrollToEnd(home, 1);
        assertTrue(page(home, 1), page(home, 1).contains("2017-09-10 16:00:00"));
        addAlarms(server, 1, "2017-11-");
        list(home, 1).scrollToPosition(0);
        // The list is scrolled back to its top first, because the pull only starts a refresh from
        // there. The refresh brings back a first page of 15 that holds the new alarm.
        pull(list(home, 1));
        assertEquals(15, rows(home, 1));
        // An alarm created at 2017-11-10T08:00:00.000Z is shown as 2017-11-10 16:00:00.
        assertTrue(page(home, 1).contains("2017-11-10 16:00:00"));
    }

    @Test
    public void shortPageEndsPaging() throws Exception {
        HomeActivity home = openWarningList();
        // The alarm is added after the first load returned only 3 rows, fewer than the 15 of a
        // full page. Scrolling to the end must then ask for nothing more, and the count stays at
        // 3.
        addAlarms(server, 1, "2017-08-");
        scrollToEnd(home, 1);
        assertEquals(3, rows(home, 1));
    }

    @Test
    public void quickHandleSendsNoteAndHandledRowsShowTheirNote() throws Exception {
        // The handled row of 二号配电箱 is expected to show 未填写, the text shown for an empty stored
        // note.
        find(server, "a3").addProperty("handledNote", "");
        HomeActivity home = openWarningList();
        // Quick handling the first unhandled row sets a4 to state 0 with the typed note. Its
        // 2017-10-03 row leaves the unhandled page, which drops from 3 rows to 2.
        click(find(list(home, 1), "快速处理"));
        DialogFragment deal = (DialogFragment) home.getFragmentManager().findFragmentByTag("dealAlarmDialog");
        ((EditText) deal.getDialog().findViewById(R.id.input_value)).setText("换了保险丝");
        click(deal.getDialog().findViewById(R.id.dialog_ok));
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(0, find(server, "a4").get("state").getAsInt());
        assertEquals("换了保险丝", find(server, "a4").get("handledNote").getAsString());
        assertEquals(2, rows(home, 1));
        assertTrue(!page(home, 1).contains("2017-10-03 16:00:00"));

        click(find(home.getWindow().getDecorView(), "已处理"));
        assertEquals(2, rows(home, 0));
        assertEquals("换了保险丝", note(home, find(list(home, 0), "一号配电箱")));
        assertEquals("未填写", note(home, find(list(home, 0), "二号配电箱")));
    }

    @Test
    public void quickHandleTheServerRefusesIsNotShownAsDone() throws Exception {
        // This user's handling is refused by the server, so the toast reports it and all three
        // rows stay.
        HomeActivity home = login("viewer", "viewer123");
        tapRow(home, "告警记录");
        click(find(list(home, 1), "快速处理"));
        DialogFragment deal = (DialogFragment) home.getFragmentManager().findFragmentByTag("dealAlarmDialog");
        click(deal.getDialog().findViewById(R.id.dialog_ok));
        assertEquals("暂无此权限", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(home, 1));
    }

    @Test
    public void backFromTheListTakesItsPagesAlong() throws Exception {
        HomeActivity home = openWarningList();
        home.onBackPressed();
        Host.settle(10000);
        // Only the activity's top-level fragments are checked: none of them may still be a
        // WarningListFragment after back.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertFalse(f.toString(), f instanceof WarningListFragment);
        }
    }

    /** Taps the "查看备注" button of the row holding the view; returns the note dialog's text. */
    private static String note(HomeActivity home, View inRow) {
        // Climbs from the given view to the row directly under the RecyclerView. The view must sit
        // inside one; otherwise the climb runs off the top of the view tree.
        while (!(inRow.getParent() instanceof RecyclerView)) {
            inRow = (View) inRow.getParent();
        }
        click(inRow.findViewById(R.id.warning_clear));
        DialogFragment dialog = (DialogFragment) home.getFragmentManager().findFragmentByTag("controlDialogFragment");
        String text = ((TextView) dialog.getDialog().findViewById(R.id.dialog_subtitle)).getText().toString();
        // The dialog is dismissed and the host settled, so the next call finds a fresh dialog
        // under the same tag.
        dialog.dismiss();
        Host.settle(10000);
        return text;
    }

    private static JsonObject find(StandInServer server, String alarmId) {
        for (JsonElement e : server.state().getAsJsonArray("alarmLogs")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(alarmId)) {
                return e.getAsJsonObject();
            }
        }
        // A missing id fails the test with that id as the message.
        throw new AssertionError(alarmId);
    }

    /** Adds n unhandled alarms of box b1 (project p1), created on days 10.. of the given month prefix. */
    public static void addAlarms(StandInServer server, int n, String month) {
        JsonArray logs = server.state().getAsJsonArray("alarmLogs");
        for (int d = 10; d < 10 + n; d++) {
            // Each copy is a deep copy of alarm 0 with only id and created changed, so it keeps
            // the rest of that alarm's fields. For example, addAlarms(server, 2, "2017-09-") adds
            // x2017-09-10 and x2017-09-11, created at 08:00Z on those days.
            JsonObject a = logs.get(0).getAsJsonObject().deepCopy();
            a.addProperty("id", "x" + month + d);
            a.addProperty("created", month + d + "T08:00:00.000Z");
            logs.add(a);
        }
    }

    /** Logs in, opens the first project and its alarm row. */
    public HomeActivity openWarningList() throws Exception {
        HomeActivity home = login();
        tapRow(home, "东区园区");
        tapRow(home, "告警记录");
        return home;
    }

    /** The list of the shown warning list's page with that state (1 未处理, 0 已处理). */
    public static RecyclerView list(HomeActivity home, int state) {
        Host.settle(10000);
        Fragment page = null;
        // If more than one page matches, the last one wins. If none matches, page stays null and
        // the next line throws.
        for (Fragment f : top(home).getChildFragmentManager().getFragments()) {
            if (f instanceof WarningListFragment && f.getArguments().getInt("state") == state) {
                page = f;
            }
        }
        return (RecyclerView) page.getView().findViewById(R.id.warning_rv);
    }

    /** Rows the page holds (the list's refresh header left out). */
    public static int rows(HomeActivity home, int state) {
        return list(home, state).getAdapter().getItemCount() - 1;
    }

    /** The texts the page shows. */
    public static String page(HomeActivity home, int state) {
        StringBuilder sb = new StringBuilder();
        Host.texts(list(home, state), sb);
        return sb.toString();
    }

    static void scrollToEnd(HomeActivity home, int state) {
        RecyclerView list = list(home, state);
        // Scrolls to the last adapter position, which is how the tests trigger loading the next
        // page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(10000);
    }

    /** Drags the list down from its top and lets go, as a pull-to-refresh. */
    public static void pull(View list) {
        Host.settle(10000);
        // All events share down time t. The moves run from y 150 to 600 in steps of 50, ten events
        // at t+150 to t+600, and the release comes at t+700. That is a 500-pixel downward drag
        // from y 100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        Host.settle(10000);
    }
}
