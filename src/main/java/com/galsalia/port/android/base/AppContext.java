package com.galsalia.port.android.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.jiongbull.jlog.Logger;
import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;

import greendao.DaoMaster;
import greendao.DaoSession;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.greendao.database.Database;

/**
 * 全局Application
 */

public class AppContext extends Application {

    /**
     * Stays null until onCreate has run setUpDataBase.
     */
    private static DaoSession daoSession;

    /**
     * Holds the Application itself, which lives as long as the process, so keeping it static does
     * not leak an Activity.
     */
    private static Context mContext;

    private String dataBaseName = "mcee_data";

    public static Logger logger;

    public static String Key_entry = "Key_entry";

    public static String Key_alarmScript = "Key_alarmScript";

    public static boolean entryFlag = false;

    public static boolean alarmScriptFlag = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance() already works during the setup calls below.
        mContext = this;
        // Debug mode is set before init so it applies from the start.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        setUpDataBase(this);
        loger();
        okgoInit();
    }

    private void okgoInit() {
        OkGo.getInstance();
        OkGo.init(this);
    }

    private void loger() {
        List<String> logLevels = new ArrayList<>();
        logLevels.add("ERROR");
        logLevels.add("WTF");
        logLevels.add("DEBUG");
        logLevels.add("JSON");
        logLevels.add("WARN");

        // The zone offset is 8 × 60 × 60 × 1000 = 28,800,000 ms, which is UTC+8.
        logger = Logger.Builder.newBuilder(getApplicationContext(), "jlog")
                .setDebug(true) // set the log's debug mode
                .setWriteToFile(false) // set to log in file
                .setLogDir(getString(R.string.app_name)) // set the log's dir
                .setLogPrefix("") // set the log's prefix
                .setLogSegment(12) // set the log's segment to divide files
                .setLogLevelsForFile(logLevels) // set the level to add content to log's file.
                .setZoneOffset(8 * 60 * 60 * 1000) // fix the default time zone with 8 hours offset
                .setTimeFormat("yyyy-MM-dd HH:mm:ss") // fix the default time format
                .setPackagedLevel(0) // set the trace level
                .setStorage(null) // replace the default storage method
                .build();

    }

    public static Context getInstance() {
        return mContext;
    }

    private void setUpDataBase(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows are lost on upgrade.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, dataBaseName);
        // Opens or creates the database file on the main thread during startup.
        Database db = openHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
