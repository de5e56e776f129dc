/*
 * Collects the app's server addresses, REST endpoint paths, web page paths and request header keys
 * as static fields. Endpoint and page paths carry no host, so a full address is built by putting a
 * base such as BASE_URL in front of them. BASE_URL, mqtt_ip, token and loginId are non-final
 * statics shared by the whole process. The three setters replace BASE_URL, token and loginId, and
 * every later reader sees the new values.
 */
package com.galsalia.port.android.api;

import android.util.Log;

public class ApiUrl {

    /*----------------------运行地址----------------------*/


    public final static String Http = "https://";//https
    /**
     * Scheme prefix for the TLS connection used for MQTT; mqtt_ip starts with the same text.
     */
    public final static String Tcp = "ssl://";// tcps
    /**
     * Host and port ending in a slash, so a path can follow directly: Http + Ip + LOGIN puts
     * Terminal/login right after the port.
     */
    public final static String Ip = "api.port.example:3390/";
    /**
     * Repeats the port already inside Ip and is not used to build BASE_URL here.
     */
    public final static String prot = "3390/";//接口
    /**
     * Unlike the HTTP ports it has no trailing slash, and it equals the port at the end of
     * mqtt_ip.
     */
    public final static String mqttProt = "3382";//Mqtt
    public final static String webport = "4380/";//Web
    /**
     * Starts as Http followed by Ip but is not final, so setBaseUrl can change it at run time.
     */
    public static String BASE_URL = Http + Ip;  //获取mqtt及配置用的接口地址
    /**
     * Spelled out in full rather than built from Tcp and mqttProt, so editing those constants
     * leaves it unchanged.
     */
    public static String mqtt_ip = "ssl://api.port.example:3382"; //mqtt地址


    /**
     * Same text as the standard HTTP Authorization header name.
     */
    public final static String TOKEN_KEY = "Authorization";
    public final static String ID_KEY = "LOGIN_ID";
    // 无token标识
    public final static int noToken = 9;

    //登录
    public final static String LOGIN = "Terminal/login";
    //登出
    public final static String LOGOUT = "Terminal/logout";


    //box组集合
    public final static String BOX_GROUP_LIST = "BoxGroup/list";
    //box项目集合
    public final static String BOX_PROJECT = "BoxProject/list";
    //box方向
    public final static int BOX_SYSTEM_N = 1;
    public final static int BOX_SYSTEM_G = 2;
    public final static int BOX_SYSTEM_P = 3;
    public final static int BOX_SYSTEM_Q = 4;
    //box组创建组
    public final static String BoxGroup_CREAT_GROUP = "BoxGroup";
    //box组内所有盒子列表
    public final static String BoxGroup_listBox = "BoxGroup/listBox";
    //获取所有盒子信息
    public final static String BoxGroup_all_box_list = "Box/list";
    //BoxGroup/add	添加盒子到组
    public final static String BoxGroup_add_box = "BoxGroup/add";
    //删除组内盒子
    public final static String BoxGroup_delete_box = "BoxGroup/kick";
    //修改box名称
    public final static String BoxGroup_reBoxname = "Box/rename";
    //重命名组名称
    public final static String BoxGroup_rename = "BoxGroup/rename";
    //删除组
    public final static String BoxGroup_delete = "BoxGroup/delete";


    //盒子自报告
    public final static String BoxActRead = "Box/act/read";
    //盒子运行信息
    public final static String Box_detail = "box/detail";
    //盒子策略列表
    public final static String Box_AlarmScript = "AlarmScript/list";
    //盒子组选择列表
    public final static String Box_Strategy_list = "Strategy/list";
    //更新策略 上传选择的策略
    public final static String Box_strategy_create = "BoxStrategy";
    //取得策略详情
    public final static String Box_strategy_detail = "Strategy/detail";
    // 策略更新
    public final static String Box_updata = "Box/act/update";
    // 删除策略 清除盒子的策略
    public final static String Box_strategy_remove = "BoxStrategy/clear";
    // 查看盒子的所有告警日志
    public final static String BoxAlarmLogTotal = "BoxAlarmLog/total";
    public final static String Box_switch = "Box/act/switch";
    public final static String Box_Box_activer = "Box/activate";
    public final static String Box_boxClear = "BoxAlarmLog/boxClear";
    public final static String Box_BoxAlarmLog_clear = "BoxAlarmLog/clear";
    public final static String Box_BoxAlarmLog_list = "BoxAlarmLog/list";
    public final static String Box_relocate = "Box/relocate";
    public final static String Weather_query = "Weather/query";
    public final static String Box_checkVersion = "Terminal/checkVersion";
    public final static String Box_AlarmScript_Add = "BoxAlarmScript/refresh";
    /**
     * Same path as Box_Strategy_list, so both constants name one endpoint.
     */
    public final static String Box_Switch_Read = "Strategy/list";
    // flash
    public final static String Box_flash = "Box/act/flash";
    // 盒子清除通道
    public final static String BoxEntryClear = "BoxEntry/clear";
    // 修改通道名字
    public final static String BoxEntryRename = "BoxEntry/rename";
    // 修改密码
    public final static String Box_changePassword = "Terminal/updatePasswd";
    public final static String Box_loginToken = "Terminal/loginToken";



    /*----------------------WEB地址----------------------*/
    //错误问题反馈
    public final static String Feedback = "Feedback";
    //通道告警
    public final static String configEntry = "Entry/config";
    //盒子告警
    public final static String configAlarmScript = "AlarmScript/config";
    //盒子告警详情
    public final static String configAlarmDetail = "AlarmScript/detail";
    //通道数据统计
    public final static String statistics = "report/entry/daily.html";
    //使用条款许可协议
    public final static String user_license = "info/user_license.html";
    // 关于应用
    public final static String about = "info/about_app.html";
    // 关于盒子
    public final static String about_box = "info/about_box.html";
    //设备控制
    public final static String device_control = "info/device_control.html";
    // 数据收集
    public final static String data_collect = "info/data_collect.html";
    // 告警配置
    public final static String alarm = "info/alarm.html";


    /**
     * 保存token
     */
    public static String token = "";

    /**
     * 保存当前用户的id
     */
    public static String loginId = "";


    /**
     * 设置token
     */
    public static void setToken(String token) {
        // Stores the value as given, null or empty included; later readers of token see it.
        ApiUrl.token = token;
    }

    /**
     * 设置loginId
     */
    public static void setLoginId(String loginId) {
        ApiUrl.loginId = loginId;
    }

    /**
     * 设置 BaseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        // Only BASE_URL changes; mqtt_ip and the final constants keep their values.
        ApiUrl.BASE_URL = baseUrl;
        // Logs the new base address at debug level under the tag ApiUrl.
        Log.d("ApiUrl", baseUrl);
    }
}
