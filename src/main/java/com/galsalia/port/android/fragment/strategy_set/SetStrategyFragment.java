/*
 * Screen for editing one strategy's source parameters before saving them. initData reads the box,
 * strategy, slot index and selector from the arguments. Each resume rebuilds the adapter and
 * fetches the strategy detail, whose rows are completed with unit and port numbers from the box
 * detail held statically in BoxDetailFragment. The right button checks that every row has a value,
 * then submit turns the rows into a RequestCreateStrategyBean and posts it as JSON; on result code
 * 0 it notifies OnRefresh and pops back.
 */
package com.galsalia.port.android.fragment.strategy_set;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.custom_view.oterview.OtherView;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.http_callback.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置策略界面
 * selector 1:设置给盒子 0：设置给项目
 */

public class SetStrategyFragment extends BaseFragment {
    /**
     * Request parameter name for the box id; request blanks it when selector is 0, and it stays
     * blank for later requests.
     */
    private String boxId_key = "boxId";
    private String boxId;
    private String strategyId;
    /**
     * Set only when the detail request succeeds; the right button does nothing while it is null.
     */
    private StrategyDetailBean strategyDetailBean;
    /**
     * Slot number passed through unchanged into the submitted request.
     */
    private int strategyIndex;
    /**
     * 0 makes request send no box id value; any other value sends it.
     */
    private int selector;
    private SetStrategyAdapter adapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.setwstrategy_decription)
    TextView setwstrategyDecription;
    @BindView(R.id.setwstrategy_title)
    TextView setwstrategyTitle;
    @BindView(R.id.setwstrategy_rv)
    LRecyclerView setwstrategyRv;
    @BindView(R.id.setwarning_otherview)
    OtherView setwarningOtherview;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    private OnRefresh onRefresh;
    /**
     * Both lists are rebuilt from scratch on each submit, so earlier attempts leave nothing
     * behind.
     */
    private List<RequestCreateStrategyBean.SrcPort> srcPorts = new ArrayList<>();
    private List<RequestCreateStrategyBean.DstPort> dstPorts = new ArrayList<>();

    @Override
    protected void initData() {
        title.setText("策略设置");
        right.setText("完成");
        // getArguments() must be non-null here; missing int keys read as 0.
        strategyIndex = getArguments().getInt("strategyIndex");
        boxId = getArguments().getString("boxId");
        strategyId = getArguments().getString("strategyId");
        selector = getArguments().getInt("selector");
    }

    /**
     * The boxId parameter is local, so clearing it for selector 0 leaves the field untouched, but
     * boxId_key is a field and stays empty afterwards.
     */
    private void request(String id, String boxId) {
        if (selector == 0) {
            boxId = null;
            boxId_key = "";
        }
        // When selector is 0, the pair sent is an empty key with a null value.
        OkGo.post(ApiUrl.BASE_URL + "Strategy/detail")
                .tag(this)
                .params("id", id)
                .params(boxId_key, boxId)
                .execute(new DialogCallback<StrategyDetailBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(StrategyDetailBean s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // Stored before the rows are changed; onClick uses it to tell whether the
                        // detail has loaded.
                        strategyDetailBean = s;

                        setwstrategyTitle.setText(s.getTitle());
                        // For each box port, copies unit and port number onto the source rows, and
                        // port number onto the destination rows, that have the same index. For
                        // example, a source row with index 2 takes the unit and port of the box
                        // port whose index is 2. Rows with no matching port keep what the server
                        // sent. BoxDetailFragment.boxDetailBean must already be non-null, or this
                        // line throws.
                        for (int j = 0; j < BoxDetailFragment.boxDetailBean.getPorts().size(); j++) {
                            for (int i = 0; i < s.getSrcParams().size(); i++) {
                                if (s.getSrcParams().get(i).getIndex() == BoxDetailFragment.boxDetailBean.getPorts().get(j).getIndex()) {
                                    s.getSrcParams().get(i).setUnit(BoxDetailFragment.boxDetailBean.getPorts().get(j).getUnit());
                                    s.getSrcParams().get(i).setPort(BoxDetailFragment.boxDetailBean.getPorts().get(j).getPort());
                                }
                            }
                            for (int i = 0; i < s.getDstParams().size(); i++) {
                                if (s.getDstParams().get(i).getIndex() == BoxDetailFragment.boxDetailBean.getPorts().get(j).getIndex()) {
                                    s.getDstParams().get(i).setPort(BoxDetailFragment.boxDetailBean.getPorts().get(j).getPort());
                                }
                            }
                        }

                        // The rows are shown only after the port data is merged in, so units are
                        // right on the first bind.
                        adapter.setDataList(s.getSrcParams());

                        setwstrategyDecription.setText(s.getDescription());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load is only logged; on a first load strategyDetailBean stays
                        // null, so the right button does nothing.
                        Log.d("SetStrategyFragment", "e:" + e);
                    }
                });

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected void resume() {
        // Runs on every resume, so the adapter is rebuilt and the detail fetched again each time;
        // values typed into the old rows are not carried over.
        adapter = new SetStrategyAdapter(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        setwstrategyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        setwstrategyRv.setAdapter(lRecyclerViewAdapter);
        setwstrategyRv.setPullRefreshEnabled(false);

        request(strategyId, boxId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the click handler onto the root view the base class
        // returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.back, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                // Submits only once the detail has loaded and every row has a value.
                if (strategyDetailBean == null) {
                    return;
                }
                // The adapter sets isShowEtFlag to true once a row has non-empty text or a server
                // value; the first row without a value stops submission with a prompt.
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (!adapter.getDataList().get(i).isShowEtFlag()) {
                        Toast.makeText(getContext(), "请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                submit();
                break;
            case R.id.back:
                pop();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current rows and the destination params, then posts it.
     */
    private void submit() {
        srcPorts = new ArrayList<>();
        dstPorts = new ArrayList<>();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            // One SrcPort per adapter row, in list order, with the port number merged in request
            // and the value taken from the row's edit field.
            srcPorts.add(new RequestCreateStrategyBean.SrcPort(adapter.getDataList().get(i).getIndex(),
                    adapter.getDataList().get(i).getPort(), adapter.getDataList().get(i).getValue()));
        }
        // Destination ports come from the loaded detail, unchanged apart from the merged port
        // number.
        for (int i = 0; i < strategyDetailBean.getDstParams().size(); i++) {
            dstPorts.add(new RequestCreateStrategyBean.DstPort(strategyDetailBean.getDstParams().get(i).getIndex(),
                    strategyDetailBean.getDstParams().get(i).getPort()));
        }
        // boxId here is the field read from the arguments, which request never changes.
        RequestCreateStrategyBean bean = new RequestCreateStrategyBean(boxId, strategyId, strategyIndex, srcPorts, dstPorts);

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        // For example
        // {"boxId":…,"strategyIndex":0,"srcPorts":[{"index":0,"port":0,"param":0.1}],…}; Gson
        // leaves a null boxId out by default.
        String json = gson.toJson(bean, RequestCreateStrategyBean.class);
        Log.d("SetStrategyFragment", json);

        OkGo.post(ApiUrl.BASE_URL + "BoxStrategy")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<AddStrategyBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(AddStrategyBean o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        // On result code 0 the listener, if any, is called first and then this
                        // screen closes; any other code shows the server message and keeps the
                        // screen open.
                        if (o.getResult().getCode() == 0) {
                            if (onRefresh != null) {
                                onRefresh.onRefresh();
                            }
                            pop();
                        } else {
                            Toast.makeText(_mActivity, o.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or parse failures show the exception message and leave the
                        // entered values in place.
                        Toast.makeText(_mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public OnRefresh getOnRefresh() {
        return onRefresh;
    }

    /**
     * Optional; when it is null, a successful save just closes the screen.
     */
    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * Called once after each successful save, before the fragment pops.
     */
    public interface OnRefresh {
        void onRefresh();
    }
}
