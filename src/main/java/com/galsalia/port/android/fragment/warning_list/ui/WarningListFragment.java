/*
 * Shows a paged, pull-to-refresh list of warnings for one project, using a WarningListAdapter
 * wrapped in an LRecyclerViewAdapter. Pull-down, load-more, the adapter's refresh callback and
 * EventBus push events all lead to request(). request() builds a JSON body from the state, projId
 * and a filter of page size plus an optional time cursor, and passes it to the presenter. showData
 * then takes each returned page. The refresh flag and the time cursor are shared between the two:
 * request sets refresh, and showData reads it and stores the next cursor. initData must run first,
 * because it sets state, projId and both adapters.
 */
package com.galsalia.port.android.fragment.warning_list.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseMvpFragment;
import com.galsalia.port.android.fragment.warning_list.model.RequestWarningListBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;
import com.galsalia.port.android.fragment.warning_list.presenter.WarningListPresenter;
import com.galsalia.port.android.fragment.warning_list.view.IWarningListView;
import com.galsalia.port.android.service.MyPushReceiver;
import com.galsalia.port.android.service.WarningPush;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarningListFragment extends BaseMvpFragment<IWarningListView, WarningListPresenter> implements IWarningListView {
    private WarningListAdapter adapter;
    public static WarningListFragment warningListFragment;
    @BindView(R.id.warning_rv)
    LRecyclerView warningRv;
    /**
     * Page size, sent in every filter and checked again in showData: a page with fewer items ends
     * load-more, for example 9 items against 15.
     */
    private int size = 15;
    public OnJumpToBoxDetail onJumpToBoxDetail;
    private RequestWarningListBean.Filter filter;
    /**
     * Paging cursor holding the created value of the last item shown; load-more sends it, and
     * every refresh path resets it to an empty string.
     */
    private String time = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * While true, the next request is posted 200 ms later instead of being sent at once; initData
     * and pushRequest set it and request clears it.
     */
    private boolean firstFlag = true;
    private int state;
    /**
     * Written by request and read later by showData to choose between replacing the list and
     * appending to it.
     */
    private boolean refresh = true;
    private String projId;

    @Override
    protected void initView() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; without it neither @Subscribe handler receives
        // events.
        EventBus.getDefault().register(this);
        warningListFragment = this;
        refresh = true;
        firstFlag = true;
        // The fragment's arguments must carry "state" and "projId" before this runs.
        state = getArguments().getInt("state");
        Log.d("WarningListFragment", "state:" + state);
        projId = getArguments().getString("projId");
        Log.d("WarningListFragment", projId);
        adapter = new WarningListAdapter(getContext(), state, this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        warningRv.setLayoutManager(new LinearLayoutManager(getContext()));
        warningRv.setAdapter(lRecyclerViewAdapter);
        adapter.setOnWarningListRefresh(() -> {
            Log.d("WarningListFragment", "我来了");
            refresh = true;
            time = "";
            request(state, refresh, projId);
        });
        // Pull-down and load-more differ only in the flag and the cursor: pull-down clears the
        // cursor, load-more keeps the last one.
        warningRv.setOnRefreshListener(() -> {
            refresh = true;
            time = "";
            request(state, refresh, projId);
        });
        warningRv.setOnLoadMoreListener(() -> {
            refresh = false;
            request(state, refresh, projId);
        });
    }

    public void request(int state, boolean refresh, String projId) {
        this.refresh = refresh;
        // A refresh filter carries only the page size, while load-more adds the cursor.
        if (refresh) {
            Log.d("WarningListFragment", "=====================");
            filter = new RequestWarningListBean.Filter(size);
        } else {
            filter = new RequestWarningListBean.Filter(size, time);
        }
        // Any non-zero state is sent as 12, so state 3 requests 12 and state 0 stays 0.
        if (state != 0)
            state = 12;
        RequestWarningListBean bean = new RequestWarningListBean(state, projId, filter);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json = gson.toJson(bean, RequestWarningListBean.class);
        Log.d("WarningListFragment", json);
        // The first request is rebuilt inside a Handler post and sent 200 ms later, and only if a
        // presenter exists by then. Later requests go at once and create a presenter if none is
        // set.
        if (firstFlag) {
            // The lambda needs an effectively final copy, because state was reassigned above.
            int finalState = state;
            new Handler().postDelayed(() -> {
                RequestWarningListBean bean1 = new RequestWarningListBean(finalState, projId, filter);
                GsonBuilder builder1 = new GsonBuilder();
                Gson gson1 = builder1.create();
                String json1 = gson1.toJson(bean1, RequestWarningListBean.class);
                if (mPresenter != null)
                    mPresenter.request(json1);
            }, 200);
            firstFlag = false;
        } else {
            if (mPresenter == null)
                mPresenter = new WarningListPresenter(this);
            mPresenter.request(json);
        }
    }

    public void pushRequest() {
        // The new thread only hops back to the UI thread, which clears the list and sets firstFlag
        // before forceToRefresh, so the next request is delayed.
        new Thread(() -> getActivity().runOnUiThread(() -> {
            adapter.clear();
            firstFlag = true;
            warningRv.forceToRefresh();
        })).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushSynEvent(MyPushReceiver.JPush event) {
        Log.d("WarningListFragment", "event.getRefresh():" + event.getRefresh());
        pushRequest();
    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warning_list;
    }

    @NonNull
    @Override
    public WarningListPresenter createPresenter() {
        return new WarningListPresenter(this);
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
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(WarningListBean bean) {
        Log.d("WarningListFragment==", "bean.getItems().size():" + bean.getItems().size());
        if (bean.getItems().size() > 0) {
            // The next cursor is the created value of the last item, such as the 15th item of a
            // full page; an empty page keeps the old cursor.
            time = bean.getItems().get(bean.getItems().size() - 1).getCreated();
        }
        if (bean.getItems().size() < size) {
            warningRv.setNoMore(true);
        } else {
            warningRv.setNoMore(false);
        }
        warningRv.refreshComplete(10);
        if (refresh) {
            adapter.setDataList(bean.getItems());
        } else {
            adapter.addAll(bean.getItems());
        }
        // The listener is set again on every page and looks up the box id by position in the
        // adapter's current list; nothing happens while onJumpToBoxDetail is null.
        lRecyclerViewAdapter.setOnItemClickListener((view, pos) -> {
            if (onJumpToBoxDetail != null)
                onJumpToBoxDetail.onJTBD(adapter.getDataList().get(pos).getBoxId());
        });
    }

    //模块间通信监听接口，跳转到boxDetail
    public interface OnJumpToBoxDetail {
        void onJTBD(String boxId);//根据box_id跳转到boxDetail
    }

    public void setOnJumpToBoxDetail(OnJumpToBoxDetail onJumpToBoxDetail) {
        this.onJumpToBoxDetail = onJumpToBoxDetail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WarningPush warningPush) {
        Log.d("BoxDetailFragment09", warningPush.getBoxId());
        // Only pushes whose projId matches this fragment's project reload the list; all others are
        // ignored.
        if (warningPush.getProjId().equals(projId)) {
            Log.d("WarningListFragment", "true");
            refresh = true;
            time = "";
            request(state, refresh, projId);
        }
    }
}
