/*
 * Shows one device's detail screen: it asks the presenter for the device description, merges each
 * port with the index configuration cached in the local DAO, and sorts the ports into display,
 * control, slider, switch and energy sections that BoxDetailAdapter renders as one list. Follow-up
 * requests for strategies, slider or switch values and warnings go out from that merge, and their
 * answers come back through the IBoxDetailView callbacks, which patch or extend the same list.
 * Live values arrive over an MQTT subscription opened shortly after each onResume. The first
 * message is kept as a baseline, and later entries in accumulate mode get the baseline added
 * before the adapter and the dashboard needle are refreshed on the main thread through mHandler.
 * The dashboard shows one selected display indicator, whose alarm thresholds setColor and setHead
 * turn into coloured arcs.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.anim_recycleview.adapters.ScaleInAnimationAdapter;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.base.BaseMvpFragment;
import com.galsalia.port.android.custom_view.oterview.OtherView;
import com.galsalia.port.android.custom_view.oterview.OtherViewHolder;
import com.galsalia.port.android.dialog_fragment.ClearWarningDialog;
import com.galsalia.port.android.dialog_fragment.LoginDialogFragment;
import com.galsalia.port.android.fragment.box_detail.model.AngleBean;
import com.galsalia.port.android.fragment.box_detail.model.BoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.CallBackMQTTBean;
import com.galsalia.port.android.fragment.box_detail.model.MyBoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.MyWarningListBean;
import com.galsalia.port.android.fragment.box_detail.model.ReqestStrategyListBean;
import com.galsalia.port.android.fragment.box_detail.model.RequestSeekbarValueBean;
import com.galsalia.port.android.fragment.box_detail.model.SeekbarValueBean;
import com.galsalia.port.android.fragment.box_detail.model.StrategyListBean;
import com.galsalia.port.android.fragment.box_detail.presenter.BoxDetailPresenter;
import com.galsalia.port.android.fragment.box_detail.view.IBoxDetailView;
import com.galsalia.port.android.fragment.box_info.BoxInfoFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.PopupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.PopupAdapter;
import com.galsalia.port.android.fragment.warning_list.model.RequestWarningListBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;
import com.galsalia.port.android.greendao_bean.DataIndexConfigBean;
import com.galsalia.port.android.greendao_bean.DataIndexConfigItemBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigItemBean;
import com.galsalia.port.android.mqtt.MqttManager;
import com.galsalia.port.android.popup.CommonPopupWindow;
import com.galsalia.port.android.service.WarningPush;
import com.galsalia.port.android.utils.AnimUntil;
import com.galsalia.port.android.utils.JSONUtils;
import com.galsalia.port.android.utils.TimeUntil;
import com.galsalia.port.android.utils.dash_board.DashboardView;

import greendao.DaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：设备详情
 */
public class BoxDetailFragment extends BaseMvpFragment<IBoxDetailView, BoxDetailPresenter> implements IBoxDetailView, CommonPopupWindow.ViewInterface {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right)
    TextView right;
    /**
     * The last detail response, held in a public static field so other classes can read it.
     * showBoxDetailData assigns it before dealData runs, because dealType and the alarm merge read
     * ports through this field rather than through their arguments.
     */
    public static BoxDetailBean boxDetailBean;
    @BindView(R.id.box_detail_time)
    TextView boxDetailTime;
    @BindView(R.id.dashboardView)
    DashboardView dashboardView;
    @BindView(R.id.dashboardView_title)
    TextView dashboardViewTitle;
    @BindView(R.id.dashboardView_linear)
    LinearLayout dashboardViewLinear;
    @BindView(R.id.dashboardView_ll)
    LinearLayout dashboardViewLl;
    @BindView(R.id.box_detail_sn)
    TextView boxDetailSn;
    @BindView(R.id.box_location)
    TextView boxLocation;
    @BindView(R.id.box_detail_recycleview)
    LRecyclerView boxDetailRecycleview;
    /**
     * Holds the combined row list. Every position its callbacks report is an index into
     * adapter.getDataList(), where display rows come first.
     */
    private BoxDetailAdapter adapter;
    /**
     * Device id taken from the fragment arguments. It suffixes the MQTT topic and is sent with the
     * detail, warning and slider-value requests.
     */
    private String id;
    private CommonPopupWindow popupWindow, popupWindowBottom;
    private GridLayoutManager layoutManager;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Filled inside the per-port loop of dealData, so every entry index of the warning
     * configuration appears once per port. With 3 ports and entry indexes 5 and 7, it holds 5, 7
     * three times over.
     */
    private List<Integer> warningIndext;
    /**
     * Loaded once in initData. Only element 0's items serve as the index configuration, and an
     * empty result sends the user to the login dialog instead of requesting data.
     */
    private List<DataIndexConfigBean> dataIndexConfigBeen;
    /**
     * Set to true by showBoxDetailData when the permission value is 1. It gates the control,
     * slider and switch rows and the rename popup.
     */
    private boolean boxWrite = false;//操作权限
    /**
     * Indexes of control, slider and switch ports, collected whatever boxWrite is. Together with
     * requestStrategyData (display ports), it forms the strategy-list request.
     */
    private List<Integer> requestStrategyControl;
    private DaoSession daoSession;
    /**
     * Section lists rebuilt by each dealData call. data joins them in a fixed order: display,
     * control title, slider, control, switch, energy. showStrategyData later appends strategy rows
     * to data.
     */
    private List<MyBoxDetailBean> indicators_Data, seekbarData,
            indicators_Control_title_Data, indicators_Control_Content, indicators_Control_ContentSwitch,
            increment_Data, data;
    private List<Integer> requestStrategyData;
    private List<MyBoxDetailBean> strategyListData, strategyListTitl;
    private List<MyWarningListBean> myWarningListBeanList;
    /**
     * An MQTT data entry whose mode equals this value has the baseline value for its port added to
     * it in addModel.
     */
    private final int MODEL_ADD = 1;//MQTT数据累加模式
    @BindView(R.id.bd_clearWarning_icon)
    LinearLayout bdClearWarningIcon;
    @BindView(R.id.alarmCountTv)
    TextView alarmCountTv;
    private WarningListBean warningListBean;
    /**
     * Keep each section title to one row per dealData call; dealData resets both flags to false.
     */
    private boolean controlTitleFlag, IncrementFlag;
    @BindView(R.id.bd_line)
    View bdLine;
    @BindView(R.id.bd_location_ll)
    LinearLayout bdLocationLl;
    /**
     * Port and index pairs of slider ports (only with write permission) and switch ports (always).
     * They are requested only when the list is non-empty and the device state is 0.
     */
    private List<RequestSeekbarValueBean.Item> requestSeekbarValueData;
    /**
     * Replaced with a new list for each port that has alarms. All MyWarningListBean entries built
     * for that port share this one list.
     */
    private List<BoxDetailBean.AlarmsBean> alarms;


    @Override
    protected void initView() {
    }

    @Override
    protected void updateViews(boolean isFromNetwork) {

    }

    /**
     * Bounds of the selected display indicator's range, set in onShowDataClick and dealData.
     * refreshData passes them on so live values are clamped to them.
     */
    private double max;
    private double min;
    /**
     * Port of the indicator shown on the dashboard, recorded by clickShowData.
     * refreshDashBoardView moves the needle only for MQTT entries with this port.
     */
    private int port;
    /**
     * Index of the selected display indicator, which is also its adapter position because display
     * rows come first. It outlives reloads, so dealData re-marks and re-draws the same indicator.
     */
    private int itemPosition = 0;
    /**
     * Duration in milliseconds of the scale-in animation. setFirstOnly limits it to the first time
     * each row is shown.
     */
    private int animTime = 800;
    /**
     * Set true in initData. mHandler's first message passes only the current MQTT bean to the
     * adapter, and every later message also passes the baseline.
     */
    private boolean firstFlag = true;
    private MqttManager mqttManager;
    private int alarmCount;
    /**
     * Half-width of the narrow arc drawn around an equality threshold. setHead sets it to 0.05 in
     * range units.
     */
    private float equal;
    /**
     * Set true in initData and cleared by dealType when the selected display row is created.
     */
    private boolean selectorFirstShowData;


    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroyView. While registered, the fragment receives
        // WarningPush and BoxDetailBean events on the main thread.
        EventBus.getDefault().register(this);

        daoSession = AppContext.getDaoSession();
        selectorFirstShowData = true;
        // The fragment must be created with arguments that hold the device id under the key from
        // R.string.id.
        id = getArguments().getString(getString(R.string.id));
        adapter = new BoxDetailAdapter(getContext(), this);
        //动画样式
        ScaleInAnimationAdapter adapterAnim = new ScaleInAnimationAdapter(adapter);
        adapterAnim.setFirstOnly(true);
        adapterAnim.setDuration(animTime);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapterAnim);
        // Two columns, but showBoxDetailData installs a span lookup that returns 2 for every
        // position, so each row fills the full width.
        layoutManager = new GridLayoutManager(getContext(), 2);

        boxDetailRecycleview.setLayoutManager(layoutManager);
        boxDetailRecycleview.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh and load-more are off. Reloads come only from the adapter's onRefresh
        // callback, the error view's retry or a BoxDetailBean event.
        boxDetailRecycleview.setPullRefreshEnabled(false);
        boxDetailRecycleview.setLoadMoreEnabled(false);

        // Stays hidden until showData receives a non-empty warning list.
        bdClearWarningIcon.setVisibility(View.GONE);

        adapter.setOnTypeItemClick(new BoxDetailAdapter.OnTypeItemClick() {
            @Override
            public void onShowDataClick(View view, int position) {
                // setColor takes the span and the lower bound: a range of 0 to 100 arrives as 100
                // and 0. Through setHead and clickShowData it redraws the arcs and moves the
                // needle. Only afterwards are min and max stored for later MQTT clamping.
                setColor(boxDetailBean, position, indicators_Data.get(position).getShowData().getRangeMax() -
                                indicators_Data.get(position).getShowData().getRangeMin(),
                        indicators_Data.get(position).getShowData().getRangeMin());
                min = indicators_Data.get(position).getShowData().getRangeMin();
                max = indicators_Data.get(position).getShowData().getRangeMax();
                itemPosition = position;
            }

            @Override
            public void onRefresh(boolean flag, int position) {
                // Reloads the whole detail, which runs dealData again. When flag is true the
                // clear-warning badge is hidden at once.
                mPresenter.request(id);
                if (flag) {
                    bdClearWarningIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowBottomPop(int pos, View view) {
                // Only users with write permission get the bottom menu. The background is dimmed
                // with translucent black, and the popup's dismiss listener makes it transparent
                // again.
                if (boxWrite) {
                    bdBgView.setBackgroundColor(0x32000000);
                    showBottomPop(pos, view);

                }

            }

            @Override
            public void reduceAlarm() {
                // The count is not decremented locally; the warning list is fetched again, and
                // showData resets the count and the badge from the response.
                reduceAlarmCount();
            }

            @Override
            public void onIndexReName(String name) {
                dashboardViewTitle.setText(name);
            }
        });

        AnimUntil.animBack(back, title, rightIv);
        firstFlag = true;
        // Hidden until setHead finds at least one display indicator and makes it visible.
        dashboardViewLl.setVisibility(View.INVISIBLE);

        boxDetailRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards scroll state to the adapter, which reacts to scrolling in its own code.
                adapter.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rightIv.setImageResource(R.mipmap.bar_more);

        // Retry from the error or empty view repeats the detail request for the same id.
        mHolder = new OtherViewHolder(getContext());
        mHolder.setOnListener(() -> mPresenter.request(id));
        bdOtherview.setHolder(mHolder);
        // Registering a listener makes bdBg clickable, so taps on its empty area are consumed
        // there.
        bdBg.setOnClickListener((view -> {

        }));
        dataIndexConfigBeen = daoSession.getDataIndexConfigBeanDao().loadAll();

        // Data is requested only when the index configuration is cached and AppContext.entryFlag
        // is set. Otherwise the dialog either opens LoginActivity on confirm or pops this fragment
        // on cancel.
        if (dataIndexConfigBeen.size() > 0 && AppContext.entryFlag) {
            mPresenter.request(id);
        } else {
            LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
            loginDialogFragment.show(getActivity().getFragmentManager(), "");
            loginDialogFragment.setOnSure(flag -> {
                if (flag) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    pop();
                }
            });
        }

    }

    /**
     * A Handler created without a looper is bound to the looper of the thread that constructs the
     * fragment. handleMessage therefore runs there, which lets MQTT updates from refreshAdapter's
     * worker thread reach the adapter. message.obj is never read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // firstFlag is tracked per fragment view, while firstMQTTFlag is reset on every
            // connect, so only the very first message after creation skips the baseline.
            if (firstFlag) {
                firstFlag = false;
                adapter.setCallBackMQTTBean(callBackMQTTBean);
            } else {
                adapter.setCallBackMQTTBean(callBackMQTTBean);
                adapter.setCacheCallBackMQTTBean(cacheCallBackMQTTBean);
            }
            // The message's ISO timestamp is reformatted to the given pattern for the latest-data
            // label.
            boxDetailTime.setText("最新数据:" + TimeUntil.iso2Date(callBackMQTTBean.getDate(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The connect is posted on mHandler with a 300 ms delay, and onDestroyView removes it if
        // it is still pending. Every resume reconnects, and the next message becomes a new
        // baseline.
        mHandler.postDelayed(() -> mqttConnect(), 300);
    }

    /**
     * 点击显示数据
     */
    private void clickShowData(int position, double max, double min, int port, String title) {
        // The dashboard scale takes the real range bounds, not the span that setColor receives.
        // After recording the port, the needle is refreshed from the latest MQTT data.
        dashboardView.setMaxValue(max);
        dashboardView.setMinValue(min);
        this.port = port;
        refreshDashBoardView(min, max);
        dashboardView.setHeaderTitle(title);
        // title here is the port's unit, passed by setHead. The value "." stands for no unit and
        // leaves the header empty.
        if (title.equals(".")) {
            dashboardView.setHeaderTitle("");
        }
        itemPosition = position;
    }

    private boolean firstMQTTFlag;

    private void mqttConnect() {
        // The next message after this connect becomes the accumulation baseline in addModel.
        firstMQTTFlag = true;
        mqttManager = MqttManager.getInstance();
        mqttManager.createConnect(ApiUrl.mqtt_ip, ApiUrl.token);
        // Topic is the resource prefix followed by the device id, subscribed at QoS 0.
        mqttManager.subscribe(getString(R.string.mqtt_topic) + id, 0);
        mqttManager.setOnmqttCallBack((topic, message) -> {
            AppContext.logger.json("mqttCallback", message.toString());
            Gson gson = new Gson();
            // On the first message the payload is parsed twice: here, and again in addModel for
            // the baseline. The baseline is therefore a separate object, and adding values into
            // callBackMQTTBean leaves it unchanged.
            callBackMQTTBean = gson.fromJson(message.toString(), CallBackMQTTBean.class);
            addModel(topic, message, gson);
            refreshData();
        });
    }

    private CallBackMQTTBean callBackMQTTBean;
    private CallBackMQTTBean cacheCallBackMQTTBean;//第一次收到的mqtt数据

    private void refreshData() {
        // Gson returns null for an empty payload, and a null bean skips both the adapter and the
        // dashboard refresh.
        if (callBackMQTTBean == null) {
            Log.d("BoxDetailFragment", "callBackMQTTBean==refreshData==null");
        } else {
            refreshAdapter();
            refreshDashBoardView(min, max);
        }
    }

    private void refreshAdapter() {
        // The worker thread only hands a message to mHandler. All adapter and label updates happen
        // in handleMessage on the handler's thread.
        new Thread(() -> {
            Message message = new Message();
            message.obj = "子线程发送的消息Hi~Hi";
            mHandler.sendMessage(message);
        }).start();
    }

    private void refreshDashBoardView(double min, double max) {
        // Before any MQTT message has arrived, the needle rests at the lower bound.
        if (callBackMQTTBean == null) {
            dashboardView.setRealTimeValue(min);
        } else {
            if (callBackMQTTBean.getData().size() > 0) {
                for (int i = 0; i < callBackMQTTBean.getData().size(); i++) {
                    if (port == callBackMQTTBean.getData().get(i).getPort()) {
                        String value = callBackMQTTBean.getData().get(i).getValue();
                        // This can be reached from the MQTT callback, so the view change is posted
                        // to the view's thread, with the value read now: a later message replaces
                        // callBackMQTTBean before the post runs.
                        dashboardView.post(() -> {
                            dashboardView.setRealTimeValue(Float.parseFloat(value));
                            // Out-of-range values are clamped. With min 0 and max 100, the value
                            // "120" is set as 120 and then replaced by 100. Float.parseFloat
                            // throws NumberFormatException on a non-numeric value.
                            if (Float.parseFloat(value) > max) {
                                dashboardView.setRealTimeValue(max);
                            }
                            if (Float.parseFloat(value) < min) {
                                dashboardView.setRealTimeValue(min);
                            }
                        });
                    }
                }
            }
        }
    }

    private void addModel(String topic, MqttMessage message, Gson gson) {
        // The first message after a connect is stored unchanged as the baseline and is not itself
        // accumulated. Each later accumulate-mode entry gets the baseline value for its port
        // added: a baseline of "10.5" and a new value "2" give "12.5". Entries in other modes keep
        // their raw values.
        if (firstMQTTFlag) {
            Log.d("BoxDetailFragment", "第一次====================");
            firstMQTTFlag = false;
            cacheCallBackMQTTBean = gson.fromJson(message.toString(), CallBackMQTTBean.class);
        } else {
            Log.d("BoxDetailFragment", "不是第一次====================");
            for (int i = 0; i < callBackMQTTBean.getData().size(); i++) {
                if (callBackMQTTBean.getData().get(i).getMode() == MODEL_ADD) {
                    // Fast path: the same position in both lists holds the same port. An entry beyond
                    // the end of the baseline is searched for by port below.
                    if (i < cacheCallBackMQTTBean.getData().size()
                            && cacheCallBackMQTTBean.getData().get(i).getPort() == callBackMQTTBean.getData().get(i).getPort()) {
                        double value = Double.parseDouble(callBackMQTTBean.getData().get(i).getValue()) +
                                Double.parseDouble(cacheCallBackMQTTBean.getData().get(i).getValue());
                        callBackMQTTBean.getData().get(i).setValue(String.valueOf(value));
                    } else {
                        // Slow path: every baseline entry with the same port is added, and an
                        // entry whose port has no baseline keeps its raw value. Double.parseDouble
                        // throws NumberFormatException on a non-numeric value.
                        for (int j = 0; j < cacheCallBackMQTTBean.getData().size(); j++) {
                            if (callBackMQTTBean.getData().get(i).getPort() == cacheCallBackMQTTBean.getData().get(j).getPort()) {
                                double value = Double.parseDouble(callBackMQTTBean.getData().get(i).getValue()) +
                                        Double.parseDouble(cacheCallBackMQTTBean.getData().get(j).getValue());
                                Log.d("BoxDetailFragment", "======value:========" + value);
                                callBackMQTTBean.getData().get(i).setValue(String.valueOf(value));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showBoxDetailData(BoxDetailBean boxDetailBean) {
        if (!TextUtils.isEmpty(boxDetailBean.getPermission().getBoxWrite() + "")) {
            // Only the value 1 grants write access. The flag must be set before dealData, because
            // dealType reads it to decide which control rows to build.
            if (boxDetailBean.getPermission().getBoxWrite() == 1) {
                boxWrite = true;
            }
        }
        title.setText(boxDetailBean.getTitle());
        // Must come before dealData, since dealType and the alarm merge read ports through this
        // static field.
        BoxDetailFragment.boxDetailBean = boxDetailBean;
        dealData(boxDetailBean);
        boxDetailSn.setText("SN:\n" + boxDetailBean.getSerialNo());
        if (TextUtils.isEmpty(boxDetailBean.getLocation())) {
            boxLocation.setText(getString(R.string.box_list_noLocation));
        } else {
            boxLocation.setText(boxDetailBean.getLocation());
        }
        // The warning list is fetched only when the device reports alarms. Otherwise the badge
        // stays as initData or the last showData left it.
        if (boxDetailBean.getAlarmTotal() > 0) {
            RequestWarningListBean requestWarningListBean = new RequestWarningListBean(12, id);
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            String json1 = gson.toJson(requestWarningListBean, RequestWarningListBean.class);
            mPresenter.requestWarningList(json1);
        }
        // Every position spans both grid columns, so each row takes a full line whatever its type.
        LRecyclerViewAdapter.SpanSizeLookup spanSizeLookup = new LRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 2;
            }
        };
        lRecyclerViewAdapter.setSpanSizeLookup(spanSizeLookup);
    }

    private void dealData(BoxDetailBean boxDetailBean) {
        // Every list and flag is recreated, so a repeated detail response from onRefresh, a retry
        // or an EventBus post starts from empty sections.
        myWarningListBeanList = new ArrayList<>();
        indicators_Data = new ArrayList<>();
        seekbarData = new ArrayList<>();
        indicators_Control_title_Data = new ArrayList<>();
        indicators_Control_Content = new ArrayList<>();
        indicators_Control_ContentSwitch = new ArrayList<>();
        increment_Data = new ArrayList<>();
        data = new ArrayList<>();
        requestStrategyData = new ArrayList<>();
        requestStrategyControl = new ArrayList<>();
        warningIndext = new ArrayList<>();
        controlTitleFlag = false;
        IncrementFlag = false;
        requestSeekbarValueData = new ArrayList<>();
        // Element 0 of this list and of dataIndexConfigBeen is read below, so at least one stored
        // configuration of each kind is required.
        List<DataWarningConfigBean> dataWarningConfigBeen = daoSession.getDataWarningConfigBeanDao().loadAll();
        Log.d("BoxDetailFragment", "boxDetailBean.getPorts().size():" + boxDetailBean.getPorts().size());
        int k = 0;
        for (int i = 0; i < boxDetailBean.getPorts().size(); i++) {
            //端口的index与dataIndexConfigBeen的index相同时，把配置项的字段补充到PortsBean里，再按type分类
            for (int j = 0; j < dataIndexConfigBeen.get(0).getItems().size(); j++) {
                if (boxDetailBean.getPorts().get(i).getIndex() == dataIndexConfigBeen.get(0).getItems().get(j).getIndex()) {
                    DataIndexConfigItemBean dataIndexConfigItemBean =
                            dataIndexConfigBeen.get(0).getItems().get(j);
                    // An empty port title takes the configured title and sets IndexNameFlag to
                    // false. A custom title sets it to true, which makes showBottomPop offer the
                    // second, restore item.
                    if (TextUtils.isEmpty(boxDetailBean.getPorts().get(i).getTitle())) {
                        boxDetailBean.getPorts().get(i).setTitle(dataIndexConfigItemBean.getTitle());
                        boxDetailBean.getPorts().get(i).setIndexNameFlag(false);
                    } else {
                        boxDetailBean.getPorts().get(i).setIndexNameFlag(true);
                    }
                    Log.d("今天起怎么样==", JSONUtils.ClassToJson(dataIndexConfigItemBean, DataIndexConfigItemBean.class));
                    Log.d("BoxDetailFragment==", "dataIndexConfigItemBean.getIndex():" + dataIndexConfigItemBean.getIndex());
                    // DataTitle always gets the configured title, even when the port keeps its own
                    // display title.
                    boxDetailBean.getPorts().get(i).setDataTitle(dataIndexConfigItemBean.getTitle());
                    boxDetailBean.getPorts().get(i).setType(dataIndexConfigItemBean.getType());
                    boxDetailBean.getPorts().get(i).setDescription(dataIndexConfigItemBean.getDescription());
                    boxDetailBean.getPorts().get(i).setRangeMax(dataIndexConfigItemBean.getRangeMax());
                    boxDetailBean.getPorts().get(i).setRangeMin(dataIndexConfigItemBean.getRangeMin());
                    boxDetailBean.getPorts().get(i).setUnit(dataIndexConfigItemBean.getUnit());
                    boxDetailBean.getPorts().get(i).setVisible(dataIndexConfigItemBean.getVisible());
                    BoxDetailBean.PortsBean.BoxDetailStyleBean boxDetailStyleBean = new BoxDetailBean.PortsBean.BoxDetailStyleBean(dataIndexConfigItemBean.getStyleType());
                    boxDetailBean.getPorts().get(i).setStyleBean(boxDetailStyleBean);
                    // Classification runs once per matching config item, so a port whose index
                    // matches two items is added to the sections twice.
                    dealType(boxDetailBean.getPorts().get(i), dataIndexConfigItemBean.getType(), i);
                }
            }
            // Each alarm on the port is matched to warning config items by index. The resulting
            // AlarmsBean combines the port's threshold param with the config's title, level,
            // operator and colour.
            if (boxDetailBean.getPorts().get(i).getAlarms() != null
                    && boxDetailBean.getPorts().get(i).getAlarms().size() > 0) {
                alarms = new ArrayList<>();
                for (int j = 0; j < boxDetailBean.getPorts().get(i).getAlarms().size(); j++) {
                    for (k = 0; k < dataWarningConfigBeen.get(0).getItems().size(); k++) {
                        if (boxDetailBean.getPorts().get(i).getAlarms().get(j).getIndex() == dataWarningConfigBeen.get(0)
                                .getItems().get(k).getIndex()) {
                            DataWarningConfigItemBean data = dataWarningConfigBeen.get(0).getItems().get(k);
                            alarms.add(new BoxDetailBean.AlarmsBean("", data.getIndex(), boxDetailBean.getPorts().
                                    get(i).getAlarms().get(j).getParam(), data.getTitle(), data.getLevel(),
                                    data.getOperator(), data.getColor()));
                        }
                    }
                    // One entry is added per alarm, and all of them share the port's growing
                    // alarms list.
                    myWarningListBeanList.add(new MyWarningListBean(i, alarms));
                }
            }
            for (int j = 0; j < dataWarningConfigBeen.get(0).getItems().size(); j++) {
                DataWarningConfigItemBean data = dataWarningConfigBeen.get(0).getItems().get(j);
                for (k = 0; k < data.getEntryIndexes().size(); k++) {
                    warningIndext.add(Integer.valueOf(data.getEntryIndexes().get(k)));
                }
            }
        }
        // Puts the merged alarm list back on each port. All entries for a port share one list, so
        // every matching assignment sets the same list, and ports without alarms keep their
        // original value.
        for (int i = 0; i < boxDetailBean.getPorts().size(); i++) {
            for (int j = 0; j < myWarningListBeanList.size(); j++) {
                if (i == myWarningListBeanList.get(j).getPosition()) {
                    Log.d("BoxDetailFragment", "i:" + i);
                    BoxDetailFragment.boxDetailBean.getPorts().get(i).setAlarms(myWarningListBeanList.get(j).getAlarms());
                }
            }
        }
        // This order fixes row positions: display rows first, so a display indicator's position in
        // indicators_Data equals its adapter position.
        data.addAll(indicators_Data);
        data.addAll(indicators_Control_title_Data);
        data.addAll(seekbarData);
        data.addAll(indicators_Control_Content);
        data.addAll(indicators_Control_ContentSwitch);
        data.addAll(increment_Data);
        //默认值
        if (indicators_Data.size() > 0) {
            min = indicators_Data.get(itemPosition).getShowData().getRangeMin();

            max = indicators_Data.get(itemPosition).getShowData().getRangeMax();
        }
        // The adapter gets the list before the strategy response arrives. showStrategyData appends
        // to this same list and sets it again.
        adapter.setDataList(data);
        // 设备策略列表
        ReqestStrategyListBean reqestStrategyListBean = new ReqestStrategyListBean(requestStrategyControl, requestStrategyData);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json = gson.toJson(reqestStrategyListBean, ReqestStrategyListBean.class);
        mPresenter.requestStrategyList(json);
        // The slider and switch values answer in showSeekBarData, which copies them onto matching
        // rows.
        if (requestSeekbarValueData.size() > 0 && boxDetailBean.getState() == 0) {
            requestSeekBarValue(id, requestSeekbarValueData);
        }
        adapter.setId(boxDetailBean.getId(), boxDetailBean.getState(), id, boxWrite);
        adapter.serWarningIndext(warningIndext);
        if (indicators_Data.size() > 0) {
            // itemPosition serves as an adapter position here, which works because display rows
            // lead the list.
            setColor(boxDetailBean, itemPosition, indicators_Data.get(itemPosition).getShowData().getRangeMax() -
                    indicators_Data.get(itemPosition).getShowData().getRangeMin(), indicators_Data.get(itemPosition).getShowData().getRangeMin());
        }
    }

    /**
     * Sorts a configured port into a section by type: 0 is display (item type 1), 1 is control
     * (3), 2 is slider (5), 3 is energy (6) and 4 is switch (8). Section titles use item type 2
     * and are added once per dealData, because the flags are reset there. i is the port position.
     * A display port's place among the display indicators is compared with itemPosition to mark
     * the selected indicator.
     */
    private void dealType(BoxDetailBean.PortsBean portsBean, int type, int i) {
        switch (type) {
            //读取显示
            case 0:
                // dealData always sets a style bean before calling here, so any display port whose
                // visible value is 1 gets no row and is left out of the strategy request.
                if (portsBean.getStyleBean()!=null){
                    Log.d("1234321232342", JSONUtils.ClassToJson(portsBean.getStyleBean(), BoxDetailBean.PortsBean.BoxDetailStyleBean.class));
                    if (!TextUtils.isEmpty(portsBean.getVisible() + "") && portsBean.getVisible() == 1) {
                        break;
                    }
                }
                // Marks the row whose place among display rows equals itemPosition. With
                // itemPosition 0, the first display port is marked.
                if (itemPosition == indicators_Data.size()) {
                    indicators_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Data, portsBean,true));
                    selectorFirstShowData = false;
                } else {
                    indicators_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Data, portsBean,false));

                }
                requestStrategyData.add(portsBean.getIndex());
                break;
            //控制
            case 1:
                // Without write permission no control row is built, but the port's index still
                // goes into the strategy request.
                if (boxWrite) {
                    if (!controlTitleFlag) {
                        indicators_Control_title_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Control_title, portsBean, "运行控制"));
                        controlTitleFlag = true;
                    }
                    indicators_Control_Content.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Control_Content, portsBean));
                }
                requestStrategyControl.add(BoxDetailFragment.boxDetailBean.getPorts().get(i).getIndex());
                break;
            //滑块
            case 2:
                if (boxWrite) {
                    if (!controlTitleFlag) {
                        indicators_Control_title_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Control_title, portsBean, "运行控制"));
                        controlTitleFlag = true;
                    }
                    seekbarData.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_SeekBar, portsBean));
                    requestSeekbarValueData.add(new RequestSeekbarValueBean.Item(BoxDetailFragment.boxDetailBean.getPorts().get(i).getPort(), BoxDetailFragment.boxDetailBean.getPorts().get(i).getIndex()));
                }
                requestStrategyControl.add(BoxDetailFragment.boxDetailBean.getPorts().get(i).getIndex());
                break;
            //电量统计
            case 3:
                // The energy section has its own title row and is built whatever the permission.
                if (!IncrementFlag) {
                    increment_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Control_title, portsBean, "电量统计"));
                    IncrementFlag = true;
                }
                increment_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Increment, portsBean));
                break;
            //开关
            case 4:
                if (boxWrite) {
                    if (!controlTitleFlag) {
                        indicators_Control_title_Data.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Control_title, portsBean, "运行控制"));
                        controlTitleFlag = true;
                    }
                    indicators_Control_ContentSwitch.add(new MyBoxDetailBean(BoxDetailAdapter.Indicators_Control_ContentSwitch, portsBean));
                }
                requestStrategyControl.add(BoxDetailFragment.boxDetailBean.getPorts().get(i).getIndex());
                // Switch ports are added to the value request even without write permission,
                // unlike slider ports.
                requestSeekbarValueData.add(new RequestSeekbarValueBean.Item(BoxDetailFragment.boxDetailBean.getPorts().get(i).getPort(), BoxDetailFragment.boxDetailBean.getPorts().get(i).getIndex()));
                break;
            default:
                break;
        }
    }


    @Override
    public void showStrategyData(StrategyListBean strategyListBean) {
        strategyListData = new ArrayList<>();
        strategyListTitl = new ArrayList<>();
        List<StrategyListBean.StrategiesBean> strategies = strategyListBean.getStrategies();
        // The title row wraps an empty PortsBean and comes before the strategy rows.
        strategyListTitl.add(new MyBoxDetailBean(BoxDetailAdapter.Strategy_Title, new BoxDetailBean.PortsBean()));
        for (int i = 0; i < strategies.size(); i++) {
            BoxDetailBean.PortsBean portsBean = new BoxDetailBean.PortsBean(strategies.get(i).getId(), strategies.get(i).getIndex(), strategies.get(i).getTitle(), strategies.get(i).getDescription(), false);
            strategyListData.add(new MyBoxDetailBean(BoxDetailAdapter.Strategy_content, portsBean));
        }
        for (int i = 0; i < strategyListData.size(); i++) {
            // Any exception while checking, for example from missing strategy indexes, is
            // swallowed and leaves that row unmarked.
            try {
                if (boxDetailBean.getStrategyIndexes().contains(strategyListData.get(i).getShowData().getIndex())) {
                    Log.d("BoxDetailFragment", "strategyListData.get(i).getShowData().getIndex():" + strategyListData.get(i).getShowData().getIndex());
                    strategyListData.get(i).getShowData().setStrategyFlag(true);
                }
            } catch (Exception e) {
            }
        }
        // With no strategies nothing is appended, not even the title. Otherwise strategy rows come
        // after all dealData sections.
        if (strategyListData.size() > 0) {
            data.addAll(strategyListTitl);
            data.addAll(strategyListData);
            adapter.setDataList(data);
        }
    }

    @Override
    public void showBoxDetailFail() {
        // The error view's holder retries with the same detail request.
        bdOtherview.showNetErrorView();
    }


    @Override
    public void showData(WarningListBean o) {
        warningListBean = o;
        setTitleColor(o);
        // An empty list keeps the badge's layout space (INVISIBLE), while the other paths remove
        // it (GONE).
        if (o.getItems().size() == 0) {
            bdClearWarningIcon.setVisibility(View.INVISIBLE);
        } else {
            bdClearWarningIcon.setVisibility(View.VISIBLE);
        }
        alarmCount = o.getItems().size();
        alarmCountTv.setText("告警数\n" + alarmCount);
        // Pops the badge from half size to full size in 100 ms each time a warning list arrives.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bdClearWarningIcon, "scaleY", 0.5f, 1f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bdClearWarningIcon, "scaleX", 0.5f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorY).with(animatorX);
        animSet.setDuration(100);
        animSet.start();
    }

    public void reduceAlarmCount() {
        // Builds the same warning-list request as showBoxDetailData and onDataSynEvent, and
        // showData refreshes the count from the result.
        RequestWarningListBean requestWarningListBean = new RequestWarningListBean(12, id);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json1 = gson.toJson(requestWarningListBean, RequestWarningListBean.class);
        mPresenter.requestWarningList(json1);
    }

    /**
     * Two passes, one over the detail's ports and one over the adapter rows. A port that matches a
     * warning item also gets that item's id as its alarm id.
     */
    public void setTitleColor(WarningListBean o) {
        for (int i = 0; i < o.getItems().size(); i++) {
            for (int j = 0; j < boxDetailBean.getPorts().size(); j++) {
                boxDetailBean.getPorts().get(j).setWarningFlag(false);
                if (o.getItems().get(i).getPort() == boxDetailBean.getPorts().get(j).getPort()) {
                    boxDetailBean.getPorts().get(j).setWarningFlag(true);
                    boxDetailBean.getPorts().get(j).setAlarmId(o.getItems().get(i).getId());
                }
            }
        }
        // Each row is reset and then marked if any warning item has its port, so an empty list
        // clears every row's flag.
        for (int j = 0; j < adapter.getDataList().size(); j++) {
            adapter.getDataList().get(j).getShowData().setWarningFlag(false);
            for (int i = 0; i < o.getItems().size(); i++) {
                if (o.getItems().get(i).getPort() == adapter.getDataList().get(j).getShowData().getPort()) {
                    adapter.getDataList().get(j).getShowData().setWarningFlag(true);

                }
            }
        }
        // Uses the field that showData stores before calling here.
        adapter.setWarningListBean(warningListBean);
    }

    /**
     * Here max is the span of the range, not its upper bound, and min is the lower bound. Every
     * caller passes rangeMax - rangeMin and rangeMin, so a range of 20 to 80 arrives as max 60 and
     * min 20. position indexes the adapter list, whose display rows come first. The port's alarm
     * list is sorted in place.
     */
    public void setColor(BoxDetailBean boxDetailBean, int position, double max, double min) {
        List<BoxDetailBean.AlarmsBean> targetList = adapter.getDataList().get(position).getShowData().getAlarms();
        // A port without alarms is drawn from an empty list, leaving only the green base arc.
        if (targetList == null) {
            targetList = new ArrayList<>();
        }
        Collections.sort(targetList);
        setHead(targetList, position, max, min);
        // The title label above the dashboard shows the selected row's title.
        dashboardViewTitle.setText(adapter.getDataList().get(position).getShowData().getTitle());
    }

    private void setHead(List<BoxDetailBean.AlarmsBean> targetList, int position, double max, double min) {
        // Builds arcs in offsets from min. With range 20 to 80 (span 60), operator 0 and param 30
        // gives 0 to 10, and operator 2 and param 70 gives 50 to 60. Any other operator with param
        // 50 gives 29.95 to 30.05, and a threshold equal to min starts at 0 instead of -0.05.
        // Colours become "#" plus the lowercase hex of the colour int.
        List<AngleBean> data = new ArrayList<>();
        List<AngleBean> small = new ArrayList<>();
        List<AngleBean> big = new ArrayList<>();
        List<AngleBean> equals = new ArrayList<>();
        equal = 0.05f;
        for (int i = 0; i < targetList.size(); i++) {
            if (targetList.get(i).getOperator() == 0) {
                small.add(new AngleBean(0, (float) (Float.parseFloat(targetList.get(i).getParam()) - min),
                        "#" + Integer.toHexString(targetList.get(i).getColor()), targetList.get(i).getOperator()));
            } else if (targetList.get(i).getOperator() == 2) {
                big.add(new AngleBean(Float.parseFloat(targetList.get(i).getParam()) - min, max,
                        "#" + Integer.toHexString(targetList.get(i).getColor()), targetList.get(i).getOperator()));
            } else {
                if (Float.parseFloat(targetList.get(i).getParam()) == min) {
                    equals.add(new AngleBean(Float.parseFloat(targetList.get(i).getParam()) - min,
                            Float.parseFloat(targetList.get(i).getParam()) - min + equal,
                            "#" + Integer.toHexString(targetList.get(i).getColor()), targetList.get(i).getOperator()));
                } else {
                    equals.add(new AngleBean(Float.parseFloat(targetList.get(i).getParam()) - min - equal,
                            Float.parseFloat(targetList.get(i).getParam()) - min + equal,
                            "#" + Integer.toHexString(targetList.get(i).getColor()), targetList.get(i).getOperator()));
                }
            }
        }
        // Final order: equality bands, then upper arcs by descending sort, then lower arcs
        // ascending, then the full green arc last.
        Collections.sort(small);
        Collections.sort(big);
        Collections.reverse(big);
        data.addAll(equals);
        data.addAll(big);
        data.addAll(small);
        // The base arc covers the whole span in the colour from the string resource.
        data.add(new AngleBean(0, max, getString(R.string.box_detail_green)));
        // clickShowData runs only when display indicators exist. It receives the row's real
        // rangeMax and rangeMin and passes its unit as the header title.
        dashboardViewLl.setVisibility(View.GONE);
        if (indicators_Data.size() > 0) {
            dashboardViewLl.setVisibility(View.VISIBLE);
            clickShowData(position, adapter.getDataList().get(position).getShowData().getRangeMax(),
                    adapter.getDataList().get(position).getShowData().getRangeMin(), adapter.getDataList().get(position).getShowData().getPort(),
                    adapter.getDataList().get(position).getShowData().getUnit());
        }
        //1.设置刻度半径
        dashboardView.setSmallSliceRadius(90);
        dashboardView.setBigSliceRadius(120);
        //2.设置刻度的颜色
        dashboardView.setTextColor(Color.BLACK);
        //3设置刻度之间的间隔个数
        dashboardView.setBigSliceCount(10);
        dashboardView.setStripeWidth(20);
        //设置头部半径
        dashboardView.setHeaderRadius(40);
        dashboardView.setHeaderTextSize(15);
        //指针大小
        dashboardView.setPointerRadius(60);
        //设置 表盘上面的Type
        dashboardView.setStripeMode(DashboardView.StripeMode.INNER);
        //背景颜色
        dashboardView.setArcColor(Color.WHITE);
        //刻度数字半径
        dashboardView.setNumMeaRadius(50);
        //设置背景的角度
        dashboardView.setStripeHighlightColorAndRange(DashBoardManager.calibration2Angle(data, dashboardView));
    }


    @Override
    protected void resume() {

    }


    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every view named in the @BindView fields.
        return R.layout.fragment_box_detail;
    }

    @NonNull
    @Override
    public BoxDetailPresenter createPresenter() {
        // The presenter gets this fragment as its view and calls back the IBoxDetailView methods
        // above.
        return new BoxDetailPresenter(this);
    }

    @Override
    public void checkData(String failMsg) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick({R.id.back, R.id.right_iv, R.id.bd_clearWarning_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.right_iv:
                showDownPop(view);
                break;
            case R.id.bd_clearWarning_icon:
                ClearWarningDialog clearWarningDialog = new ClearWarningDialog();
                // clearWarning is sent only when the dialog reports confirmation, and success
                // arrives in showClearData.
                clearWarningDialog.setOnSure(status -> { if (status) mPresenter.clearWarning(); });
                clearWarningDialog.show(getActivity().getFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    public void showDownPop(View view) {
        // A new popup is created only when none is showing, so repeated taps do not stack menus.
        // Its content is filled by getChildView through the listener set here.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.popup_down)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimTools)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(view);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // The menu holds one item. Any click opens BoxInfoFragment with the serial, creation and
        // activation times of the loaded detail, then closes the menu.
        LRecyclerView recyclerView = view.findViewById(R.id.pop_recycleivew);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        PopupAdapter popupAdapter = new PopupAdapter(getContext());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(popupAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        List<PopupBean> data = new ArrayList<>();
        data.add(new PopupBean(R.mipmap.boxdetail_more_item, "设备信息"));
        popupAdapter.setDataList(data);
        lRecyclerViewAdapter.setOnItemClickListener(((itemView, position) -> {
            BoxInfoFragment boxInfoFragment = new BoxInfoFragment();
            Bundle bundle = new Bundle();
            Log.d("BoxDetailFragment", boxDetailBean.getSerialNo());
            bundle.putString("sn", boxDetailBean.getSerialNo());
            bundle.putString("createTime", boxDetailBean.getCreated());
            bundle.putString("startTime", boxDetailBean.getActivated());
            boxInfoFragment.setArguments(bundle);
            start(boxInfoFragment);
            popupWindow.dismiss();
        }));
    }


    @Override
    public void showClearData() {
        Toast.makeText(getContext(), "处理成功", Toast.LENGTH_SHORT).show();
        // Grows the badge to 1.5 times its size and then shrinks it to nothing over 800 ms. The
        // delayed post hides it after the same 800 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bdClearWarningIcon, "scaleY", 1f, 1.5f, 0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bdClearWarningIcon, "scaleX", 1f, 1.5f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorY).with(animatorX);
        animSet.setDuration(800);
        animSet.start();
        new Handler().postDelayed(() -> {
            bdClearWarningIcon.setVisibility(View.GONE);
        }, 800);
        // Only the ports' warning flags are cleared locally; the alarm count text stays until the
        // next warning list.
        for (int j = 0; j < boxDetailBean.getPorts().size(); j++) {
            boxDetailBean.getPorts().get(j).setWarningFlag(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A connect still waiting on mHandler would open a connection after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // mqttManager stays null if the delayed connect never ran, and the catch absorbs the
            // resulting exception.
            mqttManager.disConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @BindView(R.id.bd_bg_view)
    View bdBgView;
    @BindView(R.id.bd_otherview)
    OtherView bdOtherview;
    @BindView(R.id.bd_bg)
    RelativeLayout bdBg;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WarningPush warningPush) {
        Log.d("BoxDetailFragment09", warningPush.getBoxId());
        Log.d("BoxDetailFragment09", id);
        if (warningPush.getBoxId().equals(id)) {
            Log.d("BoxDetailFragment09", "true");
            RequestWarningListBean requestWarningListBean = new RequestWarningListBean(12, id);
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            String json1 = gson.toJson(requestWarningListBean, RequestWarningListBean.class);
            mPresenter.requestWarningList(json1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void boxDetailBean(BoxDetailBean boxDetailBean) {
        showBoxDetailData(boxDetailBean);
    }

    private void showBottomPop(int pos, View view) {
        // pos is the adapter position of the pressed row. The first item is always listed, and the
        // second only when the row's port has a custom title.
        if (popupWindowBottom == null || !popupWindowBottom.isShowing()) {
            popupWindowBottom = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.popup_bottom)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimUp)
                    .setOutsideTouchable(true)
                    .setViewOnclickListener((contentView, layoutResId) -> {
                        Log.d("BoxDetailAdapter==", "view1:" + contentView);
                        LRecyclerView recyclerView = contentView.findViewById(R.id.pop_recycleivew_bottom);
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                        PopupAdapter popupAdapter = new PopupAdapter(getContext());
                        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(popupAdapter);
                        recyclerView.setAdapter(lRecyclerViewAdapter);
                        recyclerView.setPullRefreshEnabled(false);
                        recyclerView.setLoadMoreEnabled(false);
                        List<PopupBean> data = new ArrayList<>();
                        data.add(new PopupBean(R.mipmap.change_name, "修改名称"));
                        if (adapter.getDataList().get(pos).getShowData().isIndexNameFlag()) {
                            data.add(new PopupBean(R.mipmap.hf, "恢复名称"));
                        }
                        popupAdapter.setDataList(data);
                        lRecyclerViewAdapter.setOnItemClickListener(((itemView, position) -> {
                            // The action is chosen by the clicked item's title text, so these
                            // comparisons must match the strings added above.
                            String title = popupAdapter.getDataList().get(position).getTitle();
                            if (title.equals("修改名称")) {
                                adapter.showEdtextDialog("index", pos, adapter.getDataList().get(pos).getShowData().getTitle());
                            }
                            if (title.equals("恢复名称")) {
                                adapter.showRecoverIndexName(pos);
                            }
                            if (popupWindowBottom != null && popupWindowBottom.isShowing()) {
                                popupWindowBottom.dismiss();
                            }
                        }));
                        Log.d("BoxDetailAdapter", "popupAdapter.getDataList().size():" + popupAdapter.getDataList().size());
                    })
                    .create();
            // Restores the background dimmed in onShowBottomPop whenever this menu closes.
            popupWindowBottom.setOnDismissListener(() -> bdBgView.setBackgroundColor(Color.TRANSPARENT));
            popupWindowBottom.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }


    public void requestSeekBarValue(String boxId, List<RequestSeekbarValueBean.Item> items) {
        // Serialises the device id and port and index pairs, and the presenter's answer comes back
        // in showSeekBarData.
        RequestSeekbarValueBean bean = new RequestSeekbarValueBean(boxId, items);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json = gson.toJson(bean, RequestSeekbarValueBean.class);
        Log.d("requestSeekBarValue", json);
        mPresenter.requestSeekBarValue(json);
    }

    @Override
    public void showSeekBarData(SeekbarValueBean bean) {
        // Only slider and switch rows take values, matched by port. Rows with no matching port
        // keep their previous value, and the whole list is redrawn afterwards.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            Log.d("BoxDetailFragment", "adapter.getDataList().get(i).getItemType():" + adapter.getDataList().get(i).getItemType());
            if (adapter.getDataList().get(i).getItemType() == BoxDetailAdapter.Indicators_SeekBar || adapter.getDataList().get(i).getItemType() == BoxDetailAdapter.Indicators_Control_ContentSwitch) {
                for (int j = 0; j < bean.getData().size(); j++) {
                    if (adapter.getDataList().get(i).getShowData().getPort() == bean.getData().get(j).getPort()) {
                        adapter.getDataList().get(i).getShowData().setValue(bean.getData().get(j).getValue());
                        Log.d("requestSeekBarValue==", "bean.getData().get(j).getValue():" + bean.getData().get(j).getValue());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
