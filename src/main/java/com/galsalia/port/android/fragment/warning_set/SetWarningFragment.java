/*
 * Lets the user switch alarm rules on or off and set their thresholds for one port and entry index
 * of a box, then sends the full set to the server. initData reads the fragment arguments, takes
 * the alarms of the matching port from the static BoxDetailFragment.boxDetailBean and sets up the
 * list. deaLData then builds one row per locally stored warning item for this entry, marks the
 * rows that already have a server alarm and hands them to SetWarningAdapter. Tapping 完成 runs
 * submit, which turns every row into a RequestSetWarningBean JSON body posted to
 * BoxAlarmScript/refresh. A zero result code triggers the optional onRefresh listener and closes
 * the screen.
 */
package com.galsalia.port.android.fragment.warning_set;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.custom_view.oterview.OtherView;
import com.galsalia.port.android.custom_view.oterview.OtherViewHolder;
import com.galsalia.port.android.fragment.OnRefresh;
import com.galsalia.port.android.fragment.box_detail.model.BoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.WarningPopupBean;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.greendao_bean.DataWarningConfigBean;
import com.galsalia.port.android.http_callback.DialogCallback;

import greendao.DaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SetWarningFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.setwarning_title)
    TextView setwarningTitle;
    @BindView(R.id.setwarning_subtitle)
    TextView setwarningSubtitle;
    @BindView(R.id.setwarning_rv)
    LRecyclerView setwarningRv;
    @BindView(R.id.setwarning_btn)
    TextView setwarningBtn;
    @BindView(R.id.setwarning_otherview)
    OtherView setwarningOtherview;
    private SetWarningAdapter adapter;
    /**
     * Stays null when no port of boxDetailBean matches the port argument; deaLData then neither
     * marks rows as enabled nor sorts them.
     */
    private List<BoxDetailBean.AlarmsBean> alarms = null;
    private List<WarningPopupBean.ScriptsBean> scripts = new ArrayList<>();
    private int entryIndex;
    private int port;
    private String boxId;
    private DaoSession daoSession;
    private OnRefresh onRefresh;
    /**
     * Overwritten for each row in submit, so after the loop it holds only the last row built.
     */
    private RequestSetWarningBean.AlarmChild alarmsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warning_set;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        daoSession = AppContext.getDaoSession();
        right.setText("完成");
        title.setText("告警设置");
        // The arguments bundle must be present and carry entryIndex, boxId, port, title, unit, min
        // and max; unit must be non-null or the equals call below throws.
        entryIndex = getArguments().getInt("entryIndex");
        boxId = getArguments().getString("boxId");
        port = getArguments().getInt("port");
        String title = getArguments().getString("title");
        // The loop never breaks, so if two ports carry the same number the later port's alarms
        // win.
        for (int i = 0; i < BoxDetailFragment.boxDetailBean.getPorts().size(); i++) {
            if (BoxDetailFragment.boxDetailBean.getPorts().get(i).getPort() == port) {
                alarms = BoxDetailFragment.boxDetailBean.getPorts().get(i).getAlarms();
            }
        }
        String unit = getArguments().getString("unit");
        String min = getArguments().getString("min");
        String max = getArguments().getString("max");
        this.setwarningTitle.setText(title);
        // A unit of "." means no unit: min "0" and max "100" give "量程: 0-100", while unit "V"
        // gives "量程: 0-100/V".
        if (unit.equals(".")) this.setwarningSubtitle.setText("量程: " + min + "-" + max);
        else this.setwarningSubtitle.setText("量程: " + min + "-" + max + "/" + unit);
        adapter = new SetWarningAdapter(getContext(), unit, min, max);
        setwarningRv.setLayoutManager(new LinearLayoutManager(getContext()));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        setwarningRv.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh is off; rows come only from deaLData.
        setwarningRv.setPullRefreshEnabled(false);
        mHolder = new OtherViewHolder(getContext());
        setwarningOtherview.setHolder(mHolder);
        // Runs last because deaLData needs daoSession, entryIndex, alarms and the adapter set up
        // above.
        deaLData();
    }

    /**
     * Builds the rows in two passes: first it copies each stored warning item whose entry indexes
     * contain entryIndex into a new ScriptsBean, then it applies the existing server alarms to
     * those beans.
     */
    private void deaLData() {
        //读取本地warning总表
        scripts = new ArrayList<>();
        List<DataWarningConfigBean> dataWarningConfigBeen = daoSession.getDataWarningConfigBeanDao().loadAll();
        //读取本地warningItem表
        Log.d("SetWarningFragment", "124" + "entryIndex:" + entryIndex);
        for (int i = 0; i < dataWarningConfigBeen.size(); i++) {
            for (int j = 0; j < dataWarningConfigBeen.get(i).getItems().size(); j++) {
                Log.d("SetWarningFragment", "dataWarningConfigBeen.get(i).getItems().get(j).getIndex():" + dataWarningConfigBeen.get(i).getItems().get(j).getIndex());
                // The entry index is matched as its decimal string, so entryIndex 4 is looked up
                // as "4".
                if (dataWarningConfigBeen.get(i).getItems().get(j).getEntryIndexes().contains(entryIndex + "")) {
                    // Copies the display and rule fields into a new bean; okFlag and etValue are
                    // set only by the alarm pass below.
                    WarningPopupBean.ScriptsBean bean = new WarningPopupBean.ScriptsBean();
                    bean.setColor(dataWarningConfigBeen.get(i).getItems().get(j).getColor());
                    bean.setIndex(dataWarningConfigBeen.get(i).getItems().get(j).getIndex());
                    bean.setLevel(dataWarningConfigBeen.get(i).getItems().get(j).getLevel());
                    bean.setOperator(dataWarningConfigBeen.get(i).getItems().get(j).getOperator());
                    bean.setOrder(dataWarningConfigBeen.get(i).getItems().get(j).getOrder());
                    bean.setParamHint(dataWarningConfigBeen.get(i).getItems().get(j).getParamHint());
                    bean.setParamTitle(dataWarningConfigBeen.get(i).getItems().get(j).getParamTitle());
                    bean.setTitle(dataWarningConfigBeen.get(i).getItems().get(j).getTitle());
                    scripts.add(bean);
                }
            }
        }
        //再从api中得到的数据拿进来赋值
        if (alarms != null) {
            for (int i = 0; i < scripts.size(); i++) {
                for (int j = 0; j < alarms.size(); j++) {
                    if (scripts.get(i).getIndex() == alarms.get(j).getIndex()) {
                        scripts.get(i).setOkFlag(true);
                        scripts.get(i).setEtValue(Float.parseFloat(alarms.get(j).getParam()));
                    }
                }
            }
            //排序
            Collections.sort(scripts);
        }
        Log.d("SetWarningFragment", "scripts.size():" + scripts.size());
        Log.d("SetWarningFragment", "scripts.size():" + scripts);
        // submit later reads the rows back through adapter.getDataList().
        adapter.setDataList(scripts);
    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {

    }

    /**
     * Back closes the screen without sending anything.
     */
    @OnClick({R.id.right, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                submit();
                break;
            case R.id.back:
                pop();
                break;
        }
    }

    /**
     * Sends one entry per row, enabled or not. A row with okFlag false becomes a cancel entry that
     * carries only port, entryIndex and index; an enabled row also carries its value and operator.
     * For example, two rows where only index 3 is enabled at 25.5 produce one cancel entry and one
     * entry with param 25.5.
     */
    private void submit() {
        //组装参数提交掉api
        //参数：boxId，port，entryIndex，index，param，operator
        List<RequestSetWarningBean.AlarmChild> alarms = new ArrayList<>();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (!adapter.getDataList().get(i).isOkFlag()) {
                //表示取消该预警
                alarmsBean = new RequestSetWarningBean.AlarmChild(port,
                        entryIndex, adapter.getDataList().get(i).getIndex());
            } else {
                //证明打开了告警
                //就得赋值好相应的param和operator
                alarmsBean = new RequestSetWarningBean.AlarmChild(port,
                        entryIndex, adapter.getDataList().get(i).getIndex(),
                        adapter.getDataList().get(i).getEtValue(), adapter.getDataList().get(i).getOperator());
            }
            alarms.add(alarmsBean);
        }
        RequestSetWarningBean requestSetWarningBean = new RequestSetWarningBean(boxId, alarms);
        // serializeNulls makes Gson write null fields as explicit nulls instead of dropping them,
        // so any field left null on a cancel entry still appears in the JSON.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        Gson gson = builder.create();
        String json = gson.toJson(requestSetWarningBean,RequestSetWarningBean.class);
        Log.d("SetWarningFragment", json);
        submitRequest(json);
    }

    /**
     * The response is parsed into the inner Callback class, because JsonCallback reads the target
     * type from the type argument of this anonymous DialogCallback subclass. The loading dialog is
     * attached to HomeActivity.getInstance(), and tag(this) gives the request this fragment as its
     * OkGo tag.
     */
    private void submitRequest(String json) {
        OkGo.post(ApiUrl.BASE_URL + "BoxAlarmScript/refresh")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<Callback>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        Log.d("SetWarningFragment", "o.getResult().getCode():" + o.getResult().getCode());
                        // Only code 0 counts as success; any other code leaves the screen open,
                        // with the loading dialog already closed by super.onSuccess.
                        if (o.getResult().getCode() == 0) {
                            if (onRefresh != null)
                                onRefresh.onRefresh();
                            pop();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Optional; when it is unset, a successful submit still closes the screen but notifies nobody.
     */
    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * Expected response shape from BoxAlarmScript/refresh: an object whose result holds an integer
     * code and a message.
     */
    public class Callback {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public class ResultBean {

            private int code;
            private String message;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }
    }
}
