/*
 * Handles JPush broadcast intents according to their action. For received custom messages and
 * notifications, the extras JSON is read for projId and boxId and published as a WarningPush on
 * the default EventBus. For an opened notification, the same ids go to jump. In the background,
 * jump launches HomeActivity; in the foreground, it rebuilds the warning tab on HomeFragment and
 * posts a JPush(0) event. Navigation relies on the static instances held by HomeActivity,
 * HomeFragment and WarningTabFragment.
 */
package com.galsalia.port.android.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.fragment.project_list.ui.HomeFragment;
import com.galsalia.port.android.fragment.warning_list.ui.WarningTabFragment;
import com.galsalia.port.android.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * =@JAVA_description 自定义推送接收器
 */
public class MyPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Log.d("MyPushReceiver", "onReceive - " + intent.getAction());

        // Dumps every extra for debugging; the handlers below read the values again by key.
        for (String key : bundle.keySet()) {
            Log.d("MyPushReceiver", "~~~~~~~~~~ " + key + " => " + bundle.get(key) + ";");
        }

        // Registration is only logged, the two received actions share one handler, and any other
        // action falls through to the final log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //自定义消息不会展示在通知栏，完全要开发者写代码去处理
            Log.d(TAG, "接受到推送下来的自定义消息");
            //在此处理
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //接收到通知
            Log.d(TAG, "接受到推送下来的通知");
            // 在此处理
            receivingNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            // 在此处理
            openNotification(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }

    }

    //接收到通知
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.d(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(TAG, "extras : " + extras);
        // optString yields an empty string for a missing key, so extras of {"projId":"7"} post a
        // WarningPush with boxId "" and projId "7"; extras that are not valid JSON are caught and
        // nothing is posted.
        String projId = "";
        String boxId = "";
        try {
            JSONObject extrasJson = new JSONObject(extras);
            projId = extrasJson.optString("projId");
            boxId = extrasJson.optString("boxId");
            EventBus.getDefault().post(new WarningPush(boxId, projId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击打开通知
    private void openNotification(Context context, Bundle bundle) {
        //传递的信息
        String projId = "";
        String boxId = "";
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            projId = extrasJson.optString("projId");
            boxId = extrasJson.optString("boxId");

        } catch (Exception e) {
            Log.w(TAG, "Unexpected: extras is not a valid json", e);
            // Unreadable extras stop here, so tapping such a notification navigates nowhere.
            return;
        }
        jump(projId, boxId, context);
        Log.d(TAG, projId);

    }

    //跳转
    public void jump(String projId, String boxId, Context context) {
        try {
            // Background when another package's activity is on top or this app's process is not
            // in the foreground, as when the tap has just started it.
            if (isApplicationBroughtToBackground(AppContext.getInstance())) {
                Log.d("MyReceiver++", "在后台");
                Log.d("MyReceiver", "=======================" + projId);
                Intent mIntent = new Intent(context, HomeActivity.class);
                mIntent.putExtra("projId", projId);
                mIntent.putExtra("boxId", boxId);
                // The stored token is copied into the launch intent; concatenating with an empty
                // string makes the extra a String.
                mIntent.putExtra("Authorization", "" + SPUtil.get(AppContext.getInstance(), "Authorization", ""));
                // The receiver's context is not an Activity, so the new-task flag is needed to
                // start one from it.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
                // When HomeActivity already exists, its jump is also called directly with the same
                // ids.
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().jump(projId, boxId);
                }
            } else {
                //在前台
                Log.d("MyReceiver++", "前台");
                // An existing warning tab is popped inclusively, which removes it; when
                // showViewFlag is set, one more pop follows before a fresh tab replaces it.
                if (WarningTabFragment.warningTabFragment != null) {
                    Log.d("MyReceiver", "=======");
                    if (WarningTabFragment.showViewFlag) {
                        Log.d("MyReceiver", "***************");
                        WarningTabFragment.warningTabFragment.popTo(WarningTabFragment.warningTabFragment.getClass(), true);
                        WarningTabFragment.warningTabFragment.pop();
                    } else {
                        Log.d("MyReceiver", "***************_______");
                        WarningTabFragment.warningTabFragment.popTo(WarningTabFragment.warningTabFragment.getClass(), true);
                    }
                }
                // The new tab carries the ids as arguments and is pushed onto HomeFragment, whose
                // static instance must exist in this foreground case.
                WarningTabFragment warningTabFragment = new WarningTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projId", projId);
                bundle.putString("boxId", boxId);
                warningTabFragment.setArguments(bundle);
                HomeFragment.getInstance().start(warningTabFragment);
               warningTabFragment.refresh();

                // Posted after the new tab is started; subscribers see refresh set to 0.
                EventBus.getDefault().post(new JPush(0));
            }

        } catch (Exception e) {
            // Any failure during navigation is printed and swallowed, so this broadcast does not
            // crash the app.
            e.printStackTrace();
        }

    }

    /**
     * app是否在后台
     *
     * @param context
     * @return
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        // Counts as background when the top task belongs to another package, or otherwise when
        // this process's importance is anything but foreground, such as visible or cached.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty task list skips the package check and goes straight to the process state.
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        // Newer systems list only this app's own tasks, so its own process state decides.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * A non-static inner event type, so each instance is tied to the receiver that creates it in
     * jump.
     */
    public class JPush {
        public int refresh;

        public int getRefresh() {
            return refresh;
        }

        public void setRefresh(int refresh) {
            this.refresh = refresh;
        }

        public JPush(int refresh) {
            this.refresh = refresh;
        }

    }

}
