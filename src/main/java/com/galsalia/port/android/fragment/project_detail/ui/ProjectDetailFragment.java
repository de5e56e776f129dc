/*
 * Shows one project's box groups as a sectioned list and sends taps and menu events on to other
 * screens. initData asks the presenter for the project's groups. showData then splits the returned
 * items by type into warning, custom-group and system rows, flags each section's last row to show
 * a line, and gives the combined list to the adapter. Row taps map back to the stored response
 * through each row's dataPosition and start a BoxListFragment or WarningTabFragment. EventBus
 * delivers left-menu clicks and warning pushes; pushes and each unhide re-fetch the alarm total
 * shown on the first row.
 */
package com.galsalia.port.android.fragment.project_detail.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.anim_recycleview.adapters.ScaleInAnimationAdapter;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseMvpFragment;
import com.galsalia.port.android.dialog_fragment.ReGroupNameDialogFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.BoxListFragment;
import com.galsalia.port.android.fragment.help.HelpFragment;
import com.galsalia.port.android.fragment.menuleft.ui.MenuLeftFragment;
import com.galsalia.port.android.fragment.menuleft.ui.SettingFragment;
import com.galsalia.port.android.fragment.project_detail.model.CBBoxGroupBean;
import com.galsalia.port.android.fragment.project_detail.model.CreateGroupBean;
import com.galsalia.port.android.fragment.project_detail.model.ProjectBean;
import com.galsalia.port.android.fragment.project_detail.model.WarningTotal;
import com.galsalia.port.android.fragment.project_detail.presenter.ProjectDetailPresenter;
import com.galsalia.port.android.fragment.project_detail.view.IProjectDetailView;
import com.galsalia.port.android.fragment.warning_list.ui.WarningTabFragment;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.service.WarningPush;
import com.galsalia.port.android.utils.AnimUntil;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 项目详情包含的箱体组
 */

public class ProjectDetailFragment extends BaseMvpFragment<IProjectDetailView, ProjectDetailPresenter> implements IProjectDetailView {
    /**
     * Set in initData to the instance that ran it most recently, so getInstance returns null until
     * some instance has run initData.
     */
    private static ProjectDetailFragment projectDetailFragment;
    @BindView(R.id.project_recycleview)
    RecyclerView projectRecycleview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.id_drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * Adapter contents, rebuilt on every showData in the order warning rows, custom rows, system
     * rows.
     */
    private List<ProjectBean> data;
    private ProjectAdapter adapter;
    private List<ProjectBean> warning_list;
    private List<ProjectBean> user_list;
    private List<ProjectBean> system_data;
    /**
     * These flags make each showData add at most one header per section; they are cleared at the
     * start of initData and at the end of a full showData.
     */
    private boolean firstUserFlag = false;
    private boolean firstSystemFlag = false;
    /**
     * Kind codes from the response that getIcon turns into row icons.
     */
    private final int Kind_N = 1;
    private final int Kind_G = 2;
    private final int Kind_P = 3;
    private final int Kind_Q = 4;
    /**
     * Last response from the presenter, kept so row clicks can find their item again; while it is
     * null, a tap re-requests the data instead of navigating.
     */
    private CBBoxGroupBean cbBoxGroupBean = null;
    private String id_string;
    private String title_string;
    /**
     * Time of the last accepted left-menu click, used to drop repeats within 2000 ms.
     */
    private long mExitTime;
    /**
     * True while the drawer's slide offset is above 0.7; back press then closes the menu instead
     * of popping the fragment.
     */
    private boolean menuState = false;

    public static ProjectDetailFragment getInstance() {
        return projectDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in destroyView; both EventBus subscribers below depend on
        // this registration.
        EventBus.getDefault().register(this);
        firstUserFlag = false;
        firstSystemFlag = false;
        right.setText("添加分组");
        projectDetailFragment = this;
        adapter = new ProjectAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        projectRecycleview.setLayoutManager(layoutManager);
        // Wraps the adapter so rows scale in over 300 ms, only on their first appearance.
        ScaleInAnimationAdapter adapterAnim = new ScaleInAnimationAdapter(adapter);
        adapterAnim.setFirstOnly(true);
        adapterAnim.setDuration(300);
        projectRecycleview.setAdapter(adapterAnim);
        // The fragment must be started with arguments holding the project "id"; it is reused for
        // every later request and navigation.
        id_string = getArguments().getString("id");
        mPresenter.request(id_string);
        adapter.setOnClick((view, position) -> {

            // dispatch by the item's category
            switch (adapter.getDataList().get(position).getCategory()) {
                case ProjectBean.DATA_USER:
                    userJump(position);
                    break;
                case ProjectBean.DATA_SYSTEM:
                    systemJump(position);
                    break;
                case ProjectBean.DATA_WARNING:  //报警记录
                    jumpWarning(this, id_string);

                    break;
                case ProjectBean.DATA_REPORT:
                    // Report and project-info rows only show a toast with their category name.
                    Toast.makeText(getContext(), "DATA_REPORT", Toast.LENGTH_SHORT).show();
                    break;
                case ProjectBean.DATA_PROJECT_INFO://项目汇总
                    Toast.makeText(getContext(), "DATA_PROJECT_INFO", Toast.LENGTH_SHORT).show();
                    break;
            }
        });

        initEvents();
        AnimUntil.animBack(back, title, right);
        // The right drawer stays locked closed; onDrawerClosed applies the lock again after every
        // close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        // A non-empty "boxId" argument opens the warning tabs straight away, the same way a tapped
        // warning row does.
        if (!TextUtils.isEmpty(getArguments().getString("boxId"))) {
            jumpWarning(this, id_string);
        }


    }

    /**
     * Starts a WarningTabFragment from the given fragment with the project id as "projId", 30 ms
     * later, through a Handler bound to the calling thread's looper.
     */
    public void jumpWarning(SupportFragment supportFragment, String projId) {
        Log.d("ProjectDetailFragment", projId);

        new Handler().postDelayed(() -> {
            WarningTabFragment warningTabFragment = new WarningTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("projId", projId);
            warningTabFragment.setArguments(bundle);
            supportFragment.start(warningTabFragment);
            Log.d("ProjectDetailFragment", "=========" + projId);

        }, 30);


    }

    public void openMenu() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeMenu() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public
    @NonNull
    ProjectDetailPresenter createPresenter() {
        return new ProjectDetailPresenter(this);
    }

    /**
     * Each call discards the previous lists and builds all sections again from this response.
     */
    @Override
    public void showData(CBBoxGroupBean cbBoxGroupBean) {
        title.setText(cbBoxGroupBean.getProjTitle());

        data = new ArrayList<>();
        user_list = new ArrayList<>();
        system_data = new ArrayList<>();
        warning_list = new ArrayList<>();
        this.cbBoxGroupBean = cbBoxGroupBean;


        // A null item list throws here and is treated like an empty one. Either way the adapter
        // is emptied too, as cbBoxGroupBean already points to the new response.
        try {
            if (cbBoxGroupBean.getItems().size() == 0) {
                adapter.setDataList(data);
                return;
            }
        } catch (Exception e) {
            adapter.setDataList(data);
            return;
        }


        // Type 1 items become custom rows, type 0 items become system rows with a kind icon, and
        // type 2 items become warning rows carrying boxTotal, with no header; other types are
        // skipped. Each row stores i, its index in the item list. For types [2,1,0,1] the result
        // is warning(0), custom header, custom(1), custom(3), system header, system(2).
        for (int i = 0; i < cbBoxGroupBean.getItems().size(); i++) {

            if (cbBoxGroupBean.getItems().get(i).getType() == 1) {
                if (!firstUserFlag) {
                    // Header rows use category DATA_OTHER and dataPosition 0. The click switch has no
                    // case for it, so tapping a header does nothing.
                    user_list.add(new ProjectBean(ProjectBean.UI_TITLE, R.mipmap.custom_group, "自定义分组", ProjectBean.DATA_OTHER, 0));
                    firstUserFlag = true;
                }
                user_list.add(new ProjectBean(ProjectBean.UI_LINE, R.mipmap.kind_custom, cbBoxGroupBean.getItems().get(i).getTitle(), ProjectBean.DATA_USER, i));

            } else if (cbBoxGroupBean.getItems().get(i).getType() == 0) {
                if (!firstSystemFlag) {
                    firstSystemFlag = true;
                    system_data.add(new ProjectBean(ProjectBean.UI_TITLE, R.mipmap.ic_launcher, "系统分类", ProjectBean.DATA_OTHER, 0));

                }
                int icon = getIcon(cbBoxGroupBean.getItems().get(i).getKind());
                system_data.add(new ProjectBean(ProjectBean.UI_LINE, icon, cbBoxGroupBean.getItems().get(i).getTitle(), ProjectBean.DATA_SYSTEM, i));


            } else if (cbBoxGroupBean.getItems().get(i).getType() == 2) {
                warning_list.add(new ProjectBean(ProjectBean.UI_BLANK, R.mipmap.warnning, cbBoxGroupBean.getItems().get(i).getTitle(), ProjectBean.DATA_WARNING, i, cbBoxGroupBean.getItems().get(i).getBoxTotal()));

            }


        }

        // Only the last row of each non-empty section gets showLine 1.
        if (warning_list.size() > 0) {
            warning_list.get(warning_list.size() - 1).setShowLine(1);
        }

        if (user_list.size() > 0) {
            user_list.get(user_list.size() - 1).setShowLine(1);
        }
        if (system_data.size() > 0) {
            system_data.get(system_data.size() - 1).setShowLine(1);
        }
        data.addAll(warning_list);
        data.addAll(user_list);
        data.addAll(system_data);
        adapter.setDataList(data);
        // Cleared so the next showData adds the section headers again.
        firstUserFlag = false;
        firstSystemFlag = false;


    }

    /**
     * Kinds 1 to 4 map to their own icon resources; any other kind returns 1.
     */
    private int getIcon(int kind) {
        int i;
        switch (kind) {

            case Kind_N:
                i = R.mipmap.kind_n;
                break;
            case Kind_G:
                i = R.mipmap.kind_g;
                break;
            case Kind_P:
                i = R.mipmap.kind_p;
                break;
            case Kind_Q:
                i = R.mipmap.kind_q;
                break;

            default:
                i = 1;
                break;

        }
        return i;
    }

    /**
     * Shows the presenter's failure message as a short toast.
     */
    @Override
    public void checkData(String failMsg) {
        Toast.makeText(_mActivity, failMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showEmpty() {

    }

    /**
     * If inflation or view binding throws, the host activity is finished and no view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        try {
            view = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, view);
        } catch (Exception e) {
            getActivity().finish();
            return null;
        }
        return view;
    }

    /**
     * The row's dataPosition indexes the stored items. For example, the custom row at adapter
     * position 3 in the example above opens item 3. The box list gets the item's id and type but
     * no kind.
     */
    private void userJump(int position) {
        if (cbBoxGroupBean == null) {
            mPresenter.request(id_string);
            return;
        }
        int pos = adapter.getDataList().get(position).getDataPosition();

        startBoxList(cbBoxGroupBean.getItems().get(pos).getTitle(), cbBoxGroupBean.getItems().get(pos).getId(), cbBoxGroupBean.getItems().get(pos).getType() + "", null);


    }

    /**
     * System rows pass type and kind but no id, and open the box list only when the item's
     * boxTotal is above zero; otherwise a toast says there are no devices.
     */
    public void systemJump(int position) {
        if (cbBoxGroupBean == null) {
            mPresenter.request(id_string);
            return;
        }
        int pos = adapter.getDataList().get(position).getDataPosition();
        if (cbBoxGroupBean.getItems().get(pos).getBoxTotal() > 0) {
            startBoxList(cbBoxGroupBean.getItems().get(pos).getTitle(), null, cbBoxGroupBean.getItems().get(pos).getType() + "", cbBoxGroupBean.getItems().get(pos).getKind() + "");
        } else {
            Toast.makeText(_mActivity, "该系统下无设备", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The right text opens a dialog for a new custom group name; the back icon opens the left
     * drawer.
     */
    @OnClick({R.id.right, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                ReGroupNameDialogFragment dialogFragment = new ReGroupNameDialogFragment();
                dialogFragment.setOnDialogClick((title, okFlag) -> {
                    // Only a confirmed dialog sends the create request; cancelling does nothing.
                    if (okFlag) {
                        request(title);
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("title", "请输入自定义分组名称");
                dialogFragment.setArguments(bundle);
                // Uses the activity's framework FragmentManager, not the support one.
                dialogFragment.show(getActivity().getFragmentManager(), "EditNameDialog");
                break;
            case R.id.back:
                openMenu();
                break;
        }
    }

    //添加自定义分组
    private void request(String title) {
        // Posts projId and title to BoxGroup, tagged with this fragment. Only result code 0
        // reloads the groups and opens the new group's box list as a USER group with its returned
        // id.
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup").tag(this).params("projId", id_string).params("title", title).execute(new DialogCallback<CreateGroupBean>(HomeActivity.getInstance()) {
            @Override
            public void onSuccess(CreateGroupBean createGroupBean, Call call, Response response) {
                super.onSuccess(createGroupBean, call, response);
                if (createGroupBean.getResult().getCode() == 0) {
                    mPresenter.request(id_string);
                    startBoxList(title, createGroupBean.getId(), BoxListFragment.USER, null);

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Title, type and projId are always put in the bundle, while id and kind are added only when
     * non-empty. After the start, the box list gets a refresh callback that reloads this project's
     * groups.
     */
    public void startBoxList(String title, String id, String type, String kind) {
        BoxListFragment fragment = new BoxListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (!TextUtils.isEmpty(id)) {
            bundle.putString("id", id);

        }

        bundle.putString("type", type);
        bundle.putString("projId", id_string);
        if (!TextUtils.isEmpty(kind)) {
            bundle.putString("kind", kind);
        }
        fragment.setArguments(bundle);
        start(fragment);
        fragment.setOnReFresh(() -> {
            mPresenter.request(id_string);
        });

    }


    private void initEvents() {
        // Slide handling: scale is 1 minus the offset. For a drawer not tagged "LEFT", menu alpha
        // runs from 0.6 closed to 1 open, and the content shifts right by menu width times the
        // offset, pivoting at its left middle. At offset 0.5 that gives alpha 0.8 and a shift of
        // half the menu width.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                View mContent = mDrawerLayout.getChildAt(0);
                View mMenu = drawerView;
                float scale = 1 - slideOffset;

                if (slideOffset > 0.7) {
                    menuState = true;
                } else {
                    menuState = false;
                }

                float rightScale = 0.7f + scale * 0.3f;
                if (drawerView.getTag().equals("LEFT"))

                {


                } else {
                    float leftScale = 1 - 0.9f * scale;

                    ViewHelper.setAlpha(mMenu, 0.6f + 0.4f * (1 - scale));
                    ViewHelper.setTranslationX(mContent,
                            mMenu.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent,
                            mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();

                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Any drawer closing restores the right drawer's closed lock.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

            }
        });

    }


    /**
     * The menu is closed on every click, but the action runs only when at least 2000 ms have
     * passed since the last accepted one. With mExitTime 10000, a click at 11500 is ignored, while
     * one at 12000 runs and becomes the new mExitTime. Because mExitTime starts at 0, the first
     * click always runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MenuLeftFragment.MenuClick event) {
        int type = event.getTask();
        closeMenu();

        long now = System.currentTimeMillis();
        Log.d("ProjectDetailFragment", "mExitTime:" + mExitTime);
        Log.d("ProjectDetailFragment", "now:" + now);
        long e = now - mExitTime;
        Log.d("ProjectDetailFragment", "e:==========" + e);
        // ignore menu clicks repeated within two seconds
        if (now - mExitTime >= 2000) {
            mExitTime = System.currentTimeMillis();

            Log.d("ProjectDetailFragment", "我不是是重复的========");
            switch (type) {
                case MenuLeftFragment.BACK_POP:
                    pop();
                    break;
                case MenuLeftFragment.HELP:
                    start(new HelpFragment());
                    break;
                case MenuLeftFragment.SETTING:
                    start(new SettingFragment());
                    break;
            }
            Log.d("ProjectDetailFragment", "===============");
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the alarm total is fetched anew.
        if (!hidden) {
            requestBoxAlarmLogTotal(id_string);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WarningPush warningPush) {

        // Pushes for other projects are ignored.
        if (warningPush.getProjId().equals(id_string)) {
            requestBoxAlarmLogTotal(id_string);
            Log.d("ProjectDetailFragment", "====");
        }

    }

    /**
     * Back is always consumed: a menu open past 0.7 is closed, otherwise this fragment is popped.
     */
    @Override
    public boolean onBackPressedSupport() {

        if (menuState) {
            closeMenu();
        } else {
            pop();
        }

        return true;
    }

    /**
     * On result code 0 with a non-empty list, the total is written into the adapter's first row.
     * That row is the warning row when the response had a type 2 item, because warning rows come
     * first. The whole list is then redrawn.
     */
    public void requestBoxAlarmLogTotal(String id) {
        OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/total").tag(this).params("projId", id).execute(new DialogCallback<WarningTotal>(HomeActivity.getInstance()) {
            @Override
            public void onSuccess(WarningTotal warningTotal, Call call, Response response) {
                super.onSuccess(warningTotal, call, response);
                if (warningTotal.getResult().getCode() == 0 && adapter.getDataList().size() > 0) {
                    adapter.getDataList().get(0).setBoxTotal(warningTotal.getTotal());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // String.valueOf keeps a null exception message from breaking the log call.
                Log.d("ProjectDetailFragment1", String.valueOf(e.getMessage()));
            }
        });
    }

}
