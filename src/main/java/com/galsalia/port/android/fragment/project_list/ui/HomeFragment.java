/*
 * Shows the project list and opens a project's detail screen. initData builds the adapter with a
 * footer and wires pull-to-refresh and the error view's retry to the presenter's BoxProject
 * request; the presenter answers through showData or checkData. showData builds a "recently
 * viewed" section from the project id stored under PROJECT_ID_KEY, followed by an "all" section.
 * jump opens the detail fragment and stores that id, so the next showData lists it as recent. A
 * project id passed in the arguments, or a first load holding exactly one project, jumps straight
 * to detail.
 */
package com.galsalia.port.android.fragment.project_list.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseMvpFragment;
import com.galsalia.port.android.custom_view.oterview.OtherView;
import com.galsalia.port.android.custom_view.oterview.OtherViewHolder;
import com.galsalia.port.android.fragment.project_detail.ui.ProjectDetailFragment;
import com.galsalia.port.android.fragment.project_list.model.BoxProjectBean;
import com.galsalia.port.android.fragment.project_list.presenter.HomePresenter;
import com.galsalia.port.android.fragment.project_list.view.IHomeFragmentView;
import com.galsalia.port.android.utils.AnimUntil;
import com.galsalia.port.android.utils.SPUtil;
import com.galsalia.port.android.utils.ScreenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面界面
 */

public class HomeFragment extends BaseMvpFragment<IHomeFragmentView, HomePresenter> implements IHomeFragmentView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.home_recycleview)
    LRecyclerView homeRecycleview;
    @BindView(R.id.home_otherview)
    OtherView homeOtherview;
    @BindView(R.id.right)
    TextView right;
    private TextView total;
    private HomeAdapter adapter;
    private List<BoxProjectBean.ItemType> data;
    /**
     * Set by every constructor call and cleared in destroyView, so getInstance returns the most
     * recently built fragment until its view is destroyed.
     */
    private static HomeFragment instance = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * True only until the first showData after initData; it limits the single-project auto-jump to
     * the first load.
     */
    private boolean firstFlag;
    private int pos = 0;
    private String projId;
    private String boxId;
    /**
     * Starts at 0, so the first back press always differs by more than 2000 ms and shows the exit
     * toast.
     */
    private long mExitTime;
    /**
     * Last list received, replayed by onHiddenChanged when the fragment becomes visible again.
     */
    private BoxProjectBean bean = null;
    private View rootView;

    @SuppressLint("ValidFragment")
    public HomeFragment() {
        instance = this;
    }

    /**
     * Creates a new fragment only when none is alive, for example after destroyView has cleared
     * the field.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //数据第一次加载后post标志位设置
        firstFlag = true;
        Log.d("HomeFragment", "firstFlag:=======" + firstFlag);
        title.setText("项目列表");
        back.setImageResource(R.mipmap.categor);
        adapter = new HomeAdapter(getContext());
        adapter.setHomeFragment(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The footer shows the project count, which showData writes into total.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_footview, null);
        total = footView.findViewById(R.id.footview_tv);
        lRecyclerViewAdapter.addFooterView(footView);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        homeRecycleview.setLayoutManager(layoutManager);
        homeRecycleview.setAdapter(lRecyclerViewAdapter);
        back.setOnClickListener((v) -> {});
        // Tapping an item's title control opens the popup and then toggles the soft keyboard.
        adapter.setOnChangeTile((v, position) -> {
            showPopMenu(v);
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        }); // 弹出弹窗并切换软键盘
        //下拉刷新
        homeRecycleview.setOnRefreshListener(() -> mPresenter.BoxProject());
        homeRecycleview.setHasFixedSize(true);
        back.setVisibility(View.INVISIBLE);
        AnimUntil.animBack(back, title);
        // Expects an arguments bundle. A non-empty projId, as sent by a push, opens that project's
        // detail at once, together with its boxId; the list is still requested below.
        if (!TextUtils.isEmpty(getArguments().getString("projId"))) {
            Log.d("HomeFragment", "0========");
            projId = getArguments().getString("projId");
            Log.d("HomeFragment", "1========");
            boxId = getArguments().getString("boxId");
            Log.d("HomeFragment", "2========");
            jump(projId, boxId);
        } else {
            Log.d("HomeFragment", "不是推送点进来的");
        }
        // The holder's retry listener requests the list again after checkData has shown the
        // network-error view.
        mHolder = new OtherViewHolder(getContext());
        homeOtherview.setHolder(mHolder);
        mHolder.setOnListener(() -> mPresenter.BoxProject());
        //请求项目列表
        mPresenter.BoxProject();
    }

    /**
     * The popup spans the screen width and wraps its content. Being focusable, it takes input
     * focus, and its transparent background lets touches outside it close it. It is centred using
     * a freshly inflated copy of the home layout, and the soft keyboard is then requested for the
     * tapped view.
     */
    private void showPopMenu(View v) {
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //加载布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_popup_up, null);
        popupWindow.setContentView(view);
        //点击空白消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //popupwindow弹出位置
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void resume() {

    }

    /**
     * 显示Fragment
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws from the cached bean when shown again; before the first response bean is null
        // and nothing happens.
        if (!hidden && bean != null) {
            showData(bean);
        }
    }

    @Override
    protected void destroyView() {
        // Releasing the static reference makes the next getInstance build a new fragment.
        instance = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    @NonNull
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 项目列表数据
     */
    @Override
    public void showData(BoxProjectBean projectBean) {
        // Rebuilds the section list on every call. Example: stored id "b" and items [a, b, c] give
        // data = [recent header, all header], recentlyData = [copy of b], all data = [a, b, c] and
        // a footer of "总数:3".
        bean = projectBean;
        data = new ArrayList<>();
        List<BoxProjectBean.ItemsBean> recentlyData = new ArrayList<>();
        // "trc" is the default returned when no id has been stored; with it, no recent section is
        // built.
        if (!SPUtil.get(getContext(), "PROJECT_ID_KEY", "trc").equals("trc")) {
            for (int j = 0; j < projectBean.getItems().size(); j++) {
                if (SPUtil.get(getContext(), "PROJECT_ID_KEY", "trc").equals(projectBean.getItems().get(j).getId())) {
                    // A header is added for each item whose id matches, so duplicate ids add
                    // repeated headers and copies.
                    data.add(new BoxProjectBean.ItemType(546, "最近浏览"));
                    String id = projectBean.getItems().get(j).getId();
                    String title = projectBean.getItems().get(j).getTitle();
                    int state = projectBean.getItems().get(j).getState();
                    String created = projectBean.getItems().get(j).getCreated();
                    int boxTotal = projectBean.getItems().get(j).getBoxTotal();
                    int onlineTotal = projectBean.getItems().get(j).getOnlineTotal();
                    recentlyData.add(new BoxProjectBean.ItemsBean(id, title, state, created, boxTotal, onlineTotal));
                }
            }
            adapter.setItemRecentlyData(recentlyData);
        }
        data.add(new BoxProjectBean.ItemType(273, "全部"));
        adapter.setItemAllData(projectBean.getItems());
        adapter.setDataList(data);
        homeRecycleview.refreshComplete(1);
        // On the first load only, a list of exactly one project opens that project with an empty
        // boxId and returns before the footer total is set.
        if (firstFlag) {
            firstFlag = false;
            if (projectBean.getItems().size() == 1) {
                String id = projectBean.getItems().get(0).getId();
                String boxid = "";
                jump(id, boxid);
                return;
            }
        }
        total.setText("总数:" + projectBean.getItems().size());
    }

    @Override
    public void checkData(String failMsg) {
        // A failed request shows the message, stops the refresh spinner and switches to the error
        // view, whose retry requests the list again.
        Toast.makeText(_mActivity, failMsg, Toast.LENGTH_SHORT).show();
        homeRecycleview.refreshComplete(1);
        homeOtherview.showNetErrorView();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public boolean onBackPressedSupport() {
        Log.d("HomeFragment11", "(System.currentTimeMillis() - mExitTime):" + (System.currentTimeMillis() - mExitTime));
        // Two presses within 2000 ms leave the app. Example: presses at 10000 and 11500 ms differ
        // by 1500, so the second press closes activities; presses 2500 ms apart only show the
        // toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this.getContext(), R.string.home_exit, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            try {
                // If closing the other activities throws, only the current activity is finished.
                ScreenManager.getScreenManager().popAllActivityExceptOne(this.getClass());
            } catch (Exception e) {
                getActivity().finish();
            }
        }
        // Returning true means the back press is always handled here.
        return true;
    }

    /**
     * Passes the project id under "id" and the box id under "boxId" to the detail fragment.
     */
    public void jump(String projId, String boxId) {
        Log.d("HomeFragment", projId);
        ProjectDetailFragment projectDetailFragment = new ProjectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", projId);
        bundle.putString("boxId", boxId);
        projectDetailFragment.setArguments(bundle);
        // A zero delay still defers start() to a later turn of the main message loop instead of
        // running it inside the current call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start(projectDetailFragment);
            }
        }, 0);
        // Stored at once, before the deferred start runs, so the next showData marks this project
        // as recently viewed.
        SPUtil.put(getContext(), "PROJECT_ID_KEY", projId);
    }
}
