/*
 * Shows a project's boxes grouped by kind in a single-column list, hides boxes whose ids came in
 * the boxIds argument, and lets the user submit the ones they mark as selected. initData asks the
 * presenter for the list of the projId argument, and the result arrives through showData. showData
 * filters the list, buckets the items and hands the groups to fatherAdapter. Tapping the right
 * title button gathers every selected item from all groups, wraps their ids with the id argument
 * in a RequestAddBoxBean and sends it as JSON through mPresenter.add. showAddBox then notifies the
 * optional OnRefresh listener and pops back.
 */
package com.galsalia.port.android.fragment.all_box_list.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.galsalia.port.android.R;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseMvpFragment;
import com.galsalia.port.android.fragment.OnRefresh;
import com.galsalia.port.android.fragment.all_box_list.model.AddBoxBean;
import com.galsalia.port.android.fragment.all_box_list.model.AllBoxListBean;
import com.galsalia.port.android.fragment.all_box_list.model.MAllBoxListBean;
import com.galsalia.port.android.fragment.all_box_list.model.RequestAddBoxBean;
import com.galsalia.port.android.fragment.all_box_list.presenter.AllBoxListPresenter;
import com.galsalia.port.android.fragment.all_box_list.view.IAllBoxListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllBoxListFragment extends BaseMvpFragment<IAllBoxListView, AllBoxListPresenter> implements IAllBoxListView {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.all_box_recycleview)
    LRecyclerView allBoxRecycleview;
    /**
     * Target id read from the arguments and sent with the chosen box ids in each add request.
     */
    private String id;

    private AllBoxListFatherAdapter fatherAdapter;

    private OnRefresh onRefresh;

    /**
     * Ids from the boxIds argument; showData dereferences it without a null check, so that
     * argument must be supplied.
     */
    private List<String> boxIds_selector;
    /**
     * Indices in the fetched list whose ids appear in boxIds_selector, rebuilt on every showData
     * call.
     */
    private List<Integer> positionData;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        right.setText(R.string.AllBox_complete);
        // The list for the projId argument is requested here; the result comes back later through
        // showData.
        mPresenter.request(getArguments().getString(getString(R.string.projId)));
        id = getArguments().getString(getString(R.string.id));

        fatherAdapter = new AllBoxListFatherAdapter(getContext());
        allBoxRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 1));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(fatherAdapter);
        allBoxRecycleview.setAdapter(lRecyclerViewAdapter);

        boxIds_selector = getArguments().getStringArrayList(getString(R.string.boxIds));


        // Pull-to-refresh is off, so the list content changes only through showData.
        allBoxRecycleview.setPullRefreshEnabled(false);

    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void resume() {
    }

    @Override
    protected void destroyView() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_box_list;
    }

    @NonNull
    @Override
    public AllBoxListPresenter createPresenter() {
        return new AllBoxListPresenter(this);
    }

    @Override
    public void checkData(String failMsg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view returned by the base
        // class.
        ButterKnife.bind(this, view);

        return view;
    }


    @OnClick({R.id.right, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                // A fresh list on each tap, so ids gathered on an earlier tap are not resent.
                boxIds = new ArrayList<>();

                // Walks every group and every item in it; e.g. group N holding a (selected) and b,
                // plus group G holding c (selected), yields boxIds [a, c].
                for (int i = 0; i < fatherAdapter.getDataList().size(); i++) {
                    for (int j = 0; j < fatherAdapter.getDataList().get(i).getData().size(); j++) {
                        if (fatherAdapter.getDataList().get(i).getData().get(j).isSelector()) {
                            boxIds.add(fatherAdapter.getDataList().get(i).getData().get(j).getId());
                        }
                    }
                }
                // With nothing selected a toast is shown and no request is made.
                if (boxIds.size() == 0) {
                    Toast.makeText(_mActivity, R.string.allbox_no_selector_quest, Toast.LENGTH_SHORT).show();
                    return;
                }

                RequestAddBoxBean requestAddBoxBean = new RequestAddBoxBean(boxIds, id);

                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                String json = gson.toJson(requestAddBoxBean, RequestAddBoxBean.class);
                // The request body reaches the presenter as a JSON string, not as the bean.
                mPresenter.add(json);
                break;
            case R.id.back:
                pop();
                break;
        }
    }

    @Override
    public void showAddBox(AddBoxBean boxBean) {
        // The listener is optional; without setOnRefresh the fragment just closes.
        if (onRefresh != null) {
            onRefresh.onRefresh();
        }
        // Pops without inspecting boxBean.
        pop();
    }

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Per-kind buckets, one for each box system constant, rebuilt on every showData call.
     */
    private List<AllBoxListBean.ItemsBean> N_data;
    private List<AllBoxListBean.ItemsBean> G_data;
    private List<AllBoxListBean.ItemsBean> P_data;
    private List<AllBoxListBean.ItemsBean> Q_data;
    /**
     * Non-empty groups in N, G, P, Q order, handed to fatherAdapter.
     */
    List<MAllBoxListBean> data;
    /**
     * Ids collected on the latest confirm tap.
     */
    List<String> boxIds = new ArrayList<>();

    @Override
    public void showData(final AllBoxListBean bean) {
        positionData = new ArrayList<>();
        if (boxIds_selector.size() > 0) {
            for (int i = 0; i < bean.getItems().size(); i++) {
                if (boxIds_selector.contains(bean.getItems().get(i).getId())) {
                    positionData.add(i);
                }
            }
        }

        //reverse：用于反转内部元素的位置,排列顺序,这里反转就可以从数组最大下标移除数值,如果要改变移除原始数组必须要从最大下标开始移除
        Collections.reverse(positionData);


        if (positionData.size() >= 0) {
            for (int i = 0; i < positionData.size(); i++) {
                // Worked case: matches at indices 1 and 3 are reversed to [3, 1]; removing 3 and
                // then 1 drops the right items, whereas removing 1 first would shift the old index
                // 3 down to 2.
                int pos = positionData.get(i);
                bean.getItems().remove(pos);    //最终得到的是未添加设备的箱子位置
            }
        }

        N_data = new ArrayList<>();
        G_data = new ArrayList<>();
        P_data = new ArrayList<>();
        Q_data = new ArrayList<>();

        data = new ArrayList<>();
        Log.d("AllBoxListFragment", "bean.getItems().size():" + bean.getItems().size());

        // Items whose kind matches none of the four constants end up in no group and are not
        // shown.
        for (int i = 0; i < bean.getItems().size(); i++) {
            switch (bean.getItems().get(i).getKind()) {
                case ApiUrl.BOX_SYSTEM_N:
                    N_data.add(bean.getItems().get(i));
                    break;
                case ApiUrl.BOX_SYSTEM_G:
                    G_data.add(bean.getItems().get(i));
                    break;
                case ApiUrl.BOX_SYSTEM_P:
                    P_data.add(bean.getItems().get(i));
                    break;
                case ApiUrl.BOX_SYSTEM_Q:
                    Q_data.add(bean.getItems().get(i));
                    break;
            }
        }

        // Empty kinds get no header; if all four are empty the adapter receives an empty list.
        if (N_data.size() > 0) {
            data.add(new MAllBoxListBean(getString(R.string.all_box_n_item), N_data,
                    MAllBoxListBean.VIS, R.mipmap.kind_n));
        }
        if (G_data.size() > 0) {
            data.add(new MAllBoxListBean(getString(R.string.all_box_g_item), G_data,
                    MAllBoxListBean.VIS, R.mipmap.kind_g));
        }
        if (P_data.size() > 0) {
            data.add(new MAllBoxListBean(getString(R.string.all_box_p_item), P_data,
                    MAllBoxListBean.VIS, R.mipmap.kind_p));
        }
        if (Q_data.size() > 0) {
            data.add(new MAllBoxListBean(getString(R.string.all_box_q_item), Q_data,
                    MAllBoxListBean.VIS, R.mipmap.kind_q));
        }


        // onClick later reads the selection flags back from the adapter's data list.
        fatherAdapter.setDataList(data);

    }


}
