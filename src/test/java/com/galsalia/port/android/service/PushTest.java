/*
 * Sends broadcasts the way the push service does, carrying an extras JSON with projId and boxId,
 * and settles the main looper after each one. Received messages and notifications for the open
 * project refresh its alarm badge, the open warning list and the open box's alarm count. An opened
 * notification shows that project's warning list, inside the current HomeActivity when the app is
 * in front. When the task list or the process importance marks the app as in the background, it
 * starts HomeActivity instead. Extras that are not JSON change nothing, and neither does a
 * received push for another project.
 */
package com.galsalia.port.android.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.galsalia.port.android.AppTest;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.fragment.project_list.ui.HomeFragment;
import com.galsalia.port.android.fragment.warning_list.ui.WarningListFragment;
import com.galsalia.port.android.fragment.warning_list.ui.WarningTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import standin.host.Host;

import static com.galsalia.port.android.fragment.WarningListTest.addAlarms;
import static com.galsalia.port.android.fragment.WarningListTest.page;
import static com.galsalia.port.android.fragment.WarningListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39/J41: pushes, sent as the broadcasts the push service sends. */
public class PushTest extends AppTest {

    /**
     * Extras naming project p1 with box b1, and project p2 with box b5.
     */
    private static final String P1 = "{\"projId\":\"p1\",\"boxId\":\"b1\"}";
    private static final String P2 = "{\"projId\":\"p2\",\"boxId\":\"b5\"}";

    /** As in a fresh process: earlier tests' screens are never destroyed, so their statics stay. */
    @Before
    public void noWarningListOpenYet() {
        WarningTabFragment.warningTabFragment = null;
        WarningTabFragment.showViewFlag = false;
        WarningListFragment.warningListFragment = null;
    }

    /**
     * Sends the action with the extras through the application, then waits up to 10 seconds for
     * requests and scheduled tasks to finish.
     */
    static void push(String action, String extras) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Host.settle(10000);
    }

    @Test
    public void receivedPushRefreshesBadgeListAndBoxAlarms() throws Exception {
        HomeActivity home = login();
        tapRow(home, "东区园区");
        // One new alarm under p1 plus a received message raises the 告警记录 badge to 4.
        addAlarms(server, 1, "2017-11-");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, P1);
        assertTrue(screen(home), screen(home).contains("告警记录\n  4"));

        tapRow(home, "告警记录");
        // With the warning list open, one more alarm and a notification bring the rows to 5.
        addAlarms(server, 1, "2017-12-");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, P1);
        assertEquals(5, rows(home, 1));

        tapRow(home, "一号配电箱");
        assertTrue(screen(home), top(home) instanceof BoxDetailFragment);
        // The box detail opened afterwards shows 5 alarms, and a push while it is open raises the
        // count to 6.
        assertTrue(screen(home), screen(home).contains("告警数\n5"));
        addAlarms(server, 1, "2018-01-");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, P1);
        assertTrue(screen(home), screen(home).contains("告警数\n6"));
    }

    @Test
    public void pushWithInvalidExtrasOrOtherProjectDoesNothing() throws Exception {
        HomeActivity home = login();
        // An opened notification whose extras are not JSON neither changes the fragment nor starts
        // an activity.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        assertTrue(screen(home), top(home) instanceof HomeFragment);
        assertNull(Host.nextStarted());
        tapRow(home, "东区园区");
        tapRow(home, "告警记录");
        addAlarms(server, 1, "2017-11-");
        // Neither invalid extras nor a p2 push changes the p1 list of 3 rows; only the p1 message
        // adds the new alarm, giving 4.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "not json");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, P2);
        assertEquals(3, rows(home, 1));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, P1);
        assertEquals(4, rows(home, 1));
    }

    @Test
    public void openedInForegroundShowsThatProjectsWarningList() throws Exception {
        HomeActivity home = login();
        // An open in the foreground shows the warning tab for p2 (仓库总箱), and a second open
        // switches it to p1. Back then returns to the project list.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, P2);
        assertTrue(screen(home), top(home) instanceof WarningTabFragment);
        assertTrue(page(home, 1), page(home, 1).contains("仓库总箱"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, P1);
        assertTrue(page(home, 1), page(home, 1).contains("一号配电箱") && !page(home, 1).contains("仓库总箱"));
        home.onBackPressed();
        assertTrue(screen(home), screen(home).contains("项目列表"));
    }

    @Test
    public void openedInBackgroundStartsHomeWithSavedToken() throws Exception {
        HomeActivity home = login();
        String token = ApiUrl.token;
        // A task list whose top activity belongs to another app marks this app as in the
        // background. Opening the notification starts HomeActivity with the login token as the
        // Authorization extra.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("other.app", "other.app.Main");
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, P2);
        Intent started = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(token, started.getStringExtra("Authorization"));
        // Launching that intent shows the p2 warning list.
        HomeActivity reopened = (HomeActivity) Host.launch(started);
        assertTrue(screen(reopened), top(reopened) instanceof WarningTabFragment);
        assertTrue(page(reopened, 1), page(reopened, 1).contains("仓库总箱"));
    }

    /** As on current systems: only the app's own task is listed, and its process is in the background. */
    @Test
    public void openedWhileOwnTaskIsInBackgroundStartsHome() throws Exception {
        // With the app's own task on top, the task check alone would count it as in front. The
        // cached importance for this pid is what marks it as in the background, so HomeActivity
        // must be started with projId p2.
        HomeActivity home = login();
        ActivityManager am = (ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        own.topActivity = home.getComponentName();
        shadowOf(am).setTasks(Collections.singletonList(own));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, P2);
        Intent started = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p2", started.getStringExtra("projId"));
    }
}
