/*
 * Shows the boxes of one group in a pull-to-refresh list with a weather header, and runs the
 * rename, relocate, delete and activate flows through popups and dialogs. initData reads the
 * arguments, wires adapters and listeners, and asks the presenter for the list. The presenter
 * answers through the IBoxListView callbacks such as showNoGroup, showWeather and the show*Data
 * methods. popupType and itemPosition carry which menu was opened and which row was chosen, from
 * the click through the dialog to the presenter's reply. Group-level results are passed on through
 * onReFresh.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galsalia.port.android.anim_recycleview.adapters.ScaleInAnimationAdapter;
import com.galsalia.port.android.base.BaseMvpFragment;
import com.galsalia.port.android.custom_view.oterview.OtherView;
import com.galsalia.port.android.custom_view.oterview.OtherViewHolder;
import com.galsalia.port.android.dialog_fragment.DeleteDialogFragment;
import com.galsalia.port.android.dialog_fragment.ReGroupNameDialogFragment;
import com.galsalia.port.android.fragment.OnRefresh;
import com.galsalia.port.android.fragment.all_box_list.model.RequestAddBoxBean;
import com.galsalia.port.android.fragment.all_box_list.ui.AllBoxListFragment;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxListBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxLocationBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxRenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteBoxBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteGroupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.PopupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.RenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.WeatherBeanData;
import com.galsalia.port.android.fragment.box_list.box_group_list.presenter.BoxListPresenter;
import com.galsalia.port.android.fragment.box_list.box_group_list.view.IBoxListView;
import com.galsalia.port.android.popup.CommonPopupWindow;
import com.galsalia.port.android.utils.AnimUntil;
import com.galsalia.port.android.utils.JSONUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 箱列表页
 */

public class BoxListFragment extends BaseMvpFragment<IBoxListView, BoxListPresenter> implements IBoxListView, CommonPopupWindow.ViewInterface {
    /**
     * Values of the type argument: SYS lists hide the more button and load by kind, while USER
     * lists allow editing and use the add view as their empty view.
     */
    public static final String SYS = "0";
    public static final String USER = "1";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.box_list_recycleview)
    LRecyclerView boxListRecycleview;
    @BindView(R.id.box_list_add)
    LinearLayout boxListAdd;
    @BindView(R.id.box_list_otherview)
    OtherView boxListOtherview;

    private PopupAdapter popupAdapter;
    private CommonPopupWindow popupWindow;

    private BoxListChildAdapter childAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private View headView;
    private ViewHolder viewHolder;

    /**
     * 分组
     * 根据类型(0=公共、1=个人)
     */
    private String id = null;
    /**
     * Read from the arguments only for a SYS list; it stays null for USER.
     */
    private String kind = null;
    private String type;//类型

    private String titleValue;
    /**
     * Starts at 9, which matches neither menu type. It is set to popupRightType or popupItemType
     * just before showDownPop, and getChildView and showDeleDialog read it later.
     */
    int popupType = 9; //区分右上角、item
    private final int popupRightType = 0;
    private final int popupItemType = 1;
    /**
     * Tags that tell changeTitle which presenter call a confirmed edit dialog should make; each is
     * also used as the dialog fragment's tag.
     */
    private final String changeRightTitle = "right_title";
    private final String changeItemTitle = "item_title";
    private final String changeLocation = "Location";
    private String projId;
    /**
     * Row index taken from a menu or activation click. The rename, relocate and delete replies all
     * act on this index, so it must still point at the same row when they arrive.
     */
    int itemPosition;
    //判断是否改变位置,弹出框联动
    boolean locationFlag = false;

    private BoxListBean boxListBean = null;

    /**
     * Ids of the listed boxes in row order. Each showNoGroup rebuilds it, it is passed to the
     * add-box page, and it is kept index-aligned with the adapter when a box is deleted.
     */
    private List<String> boxIds = new ArrayList<>();
    /**
     * Optional listener set through setOnReFresh; every call site checks it for null.
     */
    public OnReFresh onReFresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box_group_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // type must be present in the arguments, because the equals calls below and in
        // requestBoxList would throw on null.
        type = getArguments().getString(getString(R.string.type));
        childAdapter = new BoxListChildAdapter(getContext(), this, type);
        // Rows scale in on first display only, over 300 ms.
        ScaleInAnimationAdapter adapterAnim = new ScaleInAnimationAdapter(childAdapter);
        adapterAnim.setFirstOnly(true);
        adapterAnim.setDuration(300);

        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapterAnim);
        boxListRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        boxListRecycleview.setAdapter(lRecyclerViewAdapter);

        // Inflated without a parent and kept aside; it is attached as a list header only after
        // showWeather has filled it.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.weather_header, null);
        viewHolder = new ViewHolder(headView);
        projId = getArguments().getString(getString(R.string.projId));


        // SYS lists are keyed by kind and have no group menu; USER lists are keyed by group id and
        // show boxListAdd when empty.
        if (type.equals(SYS)) {
            kind = getArguments().getString(getString(R.string.kind));
            rightIv.setVisibility(View.GONE);
        } else if (type.equals(USER)) {
            rightIv.setVisibility(View.VISIBLE);
            boxListRecycleview.setEmptyView(boxListAdd);
            id = getArguments().getString(getString(R.string.id));
        }
        // Requests the list with the id, projId, type and kind read above, so those must be set
        // first.
        requestBoxList();

        titleValue = getArguments().getString(getString(R.string.title));
        if (!TextUtils.isEmpty(titleValue)) {
            title.setText(titleValue);
        }

        rightIv.setImageResource(R.mipmap.bar_more);

        // Pull-to-refresh and the retry action of the OtherView holder both run the same list
        // request again.
        boxListRecycleview.setOnRefreshListener(() -> requestBoxList());

        childAdapter.setOnMenuClick(new BoxListChildAdapter.OnMenuClick() {
            @Override
            public void onMenuClick(View view, int position) {//点击边上更多
                popupType = popupItemType;
                itemPosition = position;
                showDownPop(view);
            }

            @Override
            public void onMenuInactiveClick(String id, View view,int position) {//箱子激活
                DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Content", "激活成功");
                bundle.putString("startBox", "激活成功");
                deleteDialogFragment.setArguments(bundle);
                deleteDialogFragment.show(getActivity().getFragmentManager(), "deleteDialogFragment");
                // Activation chain: once the confirmation dialog is accepted, the row index is
                // saved and locationFlag is set, so a confirmed rename is followed by the location
                // dialog in showRenameBoxData.
                deleteDialogFragment.setOnSure(flag -> {
                    if (flag) {
                        itemPosition=position;
                        locationFlag = true;
                        showEdiTextDialog(changeItemTitle, "修改箱体名称","");
                    }
                });
            }
        });

        AnimUntil.animBack(back, title);

        mHolder = new OtherViewHolder(getContext());
        boxListOtherview.setHolder(mHolder);
        mHolder.setOnListener(() -> requestBoxList());

    }

    private void requestBoxList() {
        if (type.equals(SYS)) {
            mPresenter.BoxGroup_listBox(id, projId, type, kind);
        } else {
            mPresenter.BoxGroup_listBox(id, projId, type, kind);
        }
    }

    @OnClick({R.id.back, R.id.right_iv, R.id.box_list_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.right_iv:
                // Marks the popup as the group menu before it is built, because getChildView reads
                // popupType to choose the entries.
                popupType = popupRightType;
                showDownPop(right);
                break;
            case R.id.box_list_add://进入添加箱子的页面
                addBoxJump();
                break;
        }
    }

    public void showDownPop(View view) {
        // A new popup is built only when none is showing, so tapping again while one is open does
        // nothing.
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
        switch (layoutResId) {
            case R.layout.popup_down:
                LRecyclerView recyclerView = view.findViewById(R.id.pop_recycleivew);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                popupAdapter = new PopupAdapter(getContext());
                LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(popupAdapter);
                recyclerView.setAdapter(lRecyclerViewAdapter);
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadMoreEnabled(false);
                List<PopupBean> data = new ArrayList<>();

                //popupType:0 右上角,1 item
                if (popupType == popupRightType) {//右上角分组
                    data.add(new PopupBean(R.mipmap.change_name, getString(R.string.change_group_title_item)));
                    data.add(new PopupBean(R.mipmap.add_box, getString(R.string.add_box_to_group_item)));
                    data.add(new PopupBean(R.mipmap.delete_box, getString(R.string.delete_group_item)));
                    popupAdapter.setDataList(data);
                    // The group menu's entries are fixed, so clicks are matched by position; each
                    // click also dismisses the popup.
                    lRecyclerViewAdapter.setOnItemClickListener((itemView, position) -> {
                        switch (position) {
                            case 0://修改标题
                                showEdiTextDialog(changeRightTitle, "修改分组名", titleValue);
                                break;
                            case 1://跳转添加箱子页面

                                addBoxJump();
                                break;
                            case 2:
                                // Delete asks for confirmation first; popupType is still
                                // popupRightType, so showDeleDialog deletes the whole group.
                                showDeleDialog(getString(R.string.delete_group_quest));
                                break;
                        }

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                    });
                } else {

                    // Row entries vary: rename and relocate need box write permission 1, and
                    // delete needs a USER list. A SYS box without write permission gets an empty
                    // menu.
                    if (childAdapter.getDataList().get(itemPosition).getPermission().getBoxWrite() == 1) {
                        data.add(new PopupBean(R.mipmap.change_name, getString(R.string.change_box_title_item)));
                        data.add(new PopupBean(R.mipmap.change_location, getString(R.string.edit_location_item)));
                    }
                    if (type.equals(USER)) {
                        data.add(new PopupBean(R.mipmap.delete_box, getString(R.string.delete_box_item)));
                    }

                    popupAdapter.setDataList(data);

                    // Because entry positions shift, clicks are matched by title text instead. For
                    // example, a USER box without write permission has delete at position 0.
                    lRecyclerViewAdapter.setOnItemClickListener((itemView, position) -> {

                        popupAdapter.getDataList().get(position).getTitle().equals(R.string.change_box_title_item);
                        if (popupAdapter.getDataList().get(position).getTitle().equals(getString(R.string.change_box_title_item))) {//修改名称
                            showEdiTextDialog(changeItemTitle, "修改箱体名称", childAdapter.getDataList().get(itemPosition).getTitle());
                        } else if (popupAdapter.getDataList().get(position).getTitle().equals(getString(R.string.edit_location_item))) {//修改位置
                            showEdiTextDialog(changeLocation, "修改位置", childAdapter.getDataList().get(itemPosition).getLocation());
                        } else if (popupAdapter.getDataList().get(position).getTitle().equals(getString(R.string.delete_box_item))) {//删除
                            showDeleDialog(getString(R.string.delete_box_quest));
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                    });
                }


                break;
        }

    }

    /**
     * 修改名称弹框
     */
    public void showEdiTextDialog(String changeItemTitle, String dialogTitle, String ediText) {
        ReGroupNameDialogFragment dialogFragment = new ReGroupNameDialogFragment();
        // Cancel clears locationFlag, which ends the activation chain; OK passes the entered text
        // on with the tag given to this dialog.
        dialogFragment.setOnDialogClick((title, okFlag) -> {//取消,确定
            if (!okFlag) {
                locationFlag = false;
            } else {
                changeTitle(title, changeItemTitle);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("title", dialogTitle);
        bundle.putString("content_text", ediText);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getActivity().getFragmentManager(), changeItemTitle);
    }

    //修改名称
    private void changeTitle(String title_string, String type) {
        Log.d("BoxListFragment", type);
        // The type parameter is the dialog tag, not the list-type field it hides. Group rename
        // uses the group id, while both box edits use the id of the row at itemPosition.
        if (type.equals(changeRightTitle)) {
            mPresenter.changeGroupTitle(title_string, id);
        } else if (type.equals(changeItemTitle)) {
            Log.d("BoxListFragment", "title");
            mPresenter.changeBoxTitle(title_string, childAdapter.getDataList().get(itemPosition).getId());
        } else if (type.equals(changeLocation)) {
            mPresenter.changeLocation(title_string, childAdapter.getDataList().get(itemPosition).getId());
        }
    }

    //修改分组名称返回
    @Override
    public void showRenameGroupData(RenameBean bean) {
        title.setText(bean.getTitle());
        // As with the group delete, only a list opened from the project has onReFresh set.
        if (onReFresh != null) {
            onReFresh.onReFresh();
        }
    }

    public interface OnReFresh {
        void onReFresh();
    }

    @Override
    protected void updateViews(boolean isRefresh) {


    }

    @Override
    protected void destroyView() {

    }

    /**
     * The presenter gets this fragment as its view for the callbacks.
     */
    @NonNull
    @Override
    public BoxListPresenter createPresenter() {
        return new BoxListPresenter(this);
    }

    @Override
    public void checkData(String failMsg) {
        // Any failure message from the presenter is shown as a short toast.
        Toast.makeText(_mActivity, failMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Holds the weather header views; the constructor binds them from the inflated header through
     * ButterKnife.
     */
    static class ViewHolder {
        @BindView(R.id.weather_location)
        TextView weatherLocation;
        @BindView(R.id.weather_icon)
        ImageView weatherIcon;
        @BindView(R.id.weather_name_center)
        TextView weatherNameCenter;
        @BindView(R.id.weather_number)
        TextView weatherNumber;
        @BindView(R.id.weather_name_left)
        TextView weatherNameLeft;
        @BindView(R.id.weather_most)
        TextView weatherMost;
        @BindView(R.id.weather_last)
        TextView weatherLast;
        @BindView(R.id.weather_humidity)
        TextView weatherHumidity;
        @BindView(R.id.weather_view)
        LinearLayout weatherView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields to the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showNoGroup(BoxListBean boxListBean) {
        //加入所有的id,更新是刷新数据
        this.boxListBean = boxListBean;
        // A fresh list, so ids from an earlier load never linger; its order follows the items and
        // so matches the adapter rows.
        boxIds = new ArrayList<>();
        for (int i = 0; i < boxListBean.getItems().size(); i++) {
            boxIds.add(boxListBean.getItems().get(i).getId());
        }


        // For a SYS list, get(0) throws on an empty result, and the catch clears the adapter and
        // pops this page 500 ms later. A USER list accepts an empty result and shows its empty
        // view.
        if (type.equals(SYS)) {
            try {
                //列表为空时抛出异常,关闭页面
                TextUtils.isEmpty(boxListBean.getItems().get(0).getTitle());
                childAdapter.setDataList(boxListBean.getItems());
            } catch (Exception e) {
                childAdapter.setDataList(null);
                new Handler().postDelayed(() -> pop(), 500);
            }
        } else {
            childAdapter.setDataList(boxListBean.getItems());
        }


        // Ends the list's refresh indicator.
        boxListRecycleview.refreshComplete(1);

        //跳入box细节界面
        lRecyclerViewAdapter.setOnItemClickListener((itemView, position) -> {
            // The listener is replaced on each load. Rows whose state equals Inactive only get a
            // toast; others open BoxDetailFragment with their title and id.
            if (childAdapter.getDataList().get(position).getState() != BoxListChildAdapter.Inactive) {//3未激活
                BoxDetailFragment boxDetailFragment = new BoxDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.title), childAdapter.getDataList().get(position).getTitle());
                bundle.putString(getString(R.string.id), childAdapter.getDataList().get(position).getId());
                boxDetailFragment.setArguments(bundle);
                start(boxDetailFragment);
            }else{
                Toast.makeText(getContext(), "箱子未激活!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Opens the add-box page with the project id, group id and current box ids. The cast holds
     * because boxIds is always assigned an ArrayList, and the page's refresh callback requests
     * this list again.
     */
    private void addBoxJump() {
        AllBoxListFragment fragment = new AllBoxListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.projId), projId);
        bundle.putString(getString(R.string.id), id);
        bundle.putStringArrayList(getString(R.string.boxIds), (ArrayList<String>) boxIds);
        fragment.setArguments(bundle);
        start(fragment);

        fragment.setOnRefresh(new OnRefresh() {
            @Override
            public void onRefresh() {//刷新更新列表

                requestBoxList();

            }
        });
    }

    /**
     * @param content 提示语
     */
    public void showDeleDialog(String content) {//删除提示

        DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Content", content);
        deleteDialogFragment.setArguments(bundle);
        deleteDialogFragment.show(getActivity().getFragmentManager(), "deleteDialogFragment");

        // On confirm, popupType decides the target: the group menu deletes the whole group, and
        // otherwise only the box at itemPosition is deleted.
        deleteDialogFragment.setOnSure((flag) -> {
            if (flag) {
                if (popupType == popupRightType) {//删除组
                    mPresenter.deleteGroup(id);
                } else {//删除箱子
                    List<String> boxIds = new ArrayList<>();
                    boxIds.add(childAdapter.getDataList().get(itemPosition).getId());
                    // The box delete sends a JSON body built with Gson from a one-id list plus the
                    // group id.
                    RequestAddBoxBean requestAddBoxBean = new RequestAddBoxBean(boxIds, id);
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    String json = gson.toJson(requestAddBoxBean, RequestAddBoxBean.class);
                    mPresenter.deleteBox(json);
                }
            }
        });


    }


    //删除组
    @Override
    public void showDeleteGroupData(DeleteGroupBean bean) {
        // Only a list opened from the project has onReFresh set; a tab page has none.
        if (onReFresh != null) {
            onReFresh.onReFresh();
        }
        // Pops in either case, leaving the deleted group's page.
        pop();
    }

    //删除箱子
    @Override
    public void showDeleteBoxData(DeleteBoxBean boxBean) {
        // Removes the same index from the adapter and from boxIds so the two stay aligned; when
        // the last box is gone, the list is requested again.
        childAdapter.remove(itemPosition);
        boxIds.remove(itemPosition);
        if (childAdapter.getDataList().size()==0) {
             requestBoxList();
        }

    }

    //刷新列表对应数据
    @Override
    public void showRenameBoxData(BoxRenameBean boxRenameBean) {

        // Updates the row in place instead of reloading. If this rename came from activation, the
        // location dialog opens next, and locationFlag is cleared so that it opens only once.
        childAdapter.getDataList().get(itemPosition).setTitle(boxRenameBean.getTitle());
        childAdapter.notifyItemChanged(itemPosition);
        if (locationFlag) {
            showEdiTextDialog(changeLocation, "修改位置", "");
            locationFlag = false;
        }

    }

    @Override
    public void showReLocationBoxData(BoxLocationBean boxLocationBean) {

        // The same in-place update, applied to the location of the row at itemPosition.
        childAdapter.getDataList().get(itemPosition).setLocation(boxLocationBean.getLocation());
        childAdapter.notifyItemChanged(itemPosition);
    }


    /**
     * Set by whoever opens this page; without it, group rename and delete update only this page.
     */
    public void setOnReFresh(OnReFresh onReFresh) {

        this.onReFresh = onReFresh;
    }

    @Override
    public void showWeather(WeatherBeanData data) {
        Log.d("BoxListFragment==", JSONUtils.ClassToJson(data,WeatherBeanData.class));
        // The header is removed first so repeated weather replies never stack it. If any field
        // read below throws, the header stays removed and the list shows without weather.
        lRecyclerViewAdapter.removeHeaderView();
        try {

            viewHolder.weatherIcon.setImageResource(dealWeatherData(data.getData().getWeather().getImg()));

            String location;
            // The location is the city alone when area is empty; otherwise it is city and area
            // joined by a middle dot.
            if (TextUtils.isEmpty(data.getData().getLocation().getArea())) {
                location = data.getData().getLocation().getCity();
            } else {
                location = data.getData().getLocation().getCity() + "·" + data.getData().getLocation().getArea();
            }
            viewHolder.weatherLocation.setText(location);

            String description = data.getData().getWeather().getDescription();
            // Descriptions longer than 4 characters go to the left view and hide the centered one.
            // For example, length 5 shows on the left and length 4 shows centered.
            if (description.length() > 4) {
                viewHolder.weatherNameLeft.setVisibility(View.VISIBLE);
                viewHolder.weatherNameCenter.setVisibility(View.GONE);
                viewHolder.weatherNameLeft.setText(description);
            } else {
                viewHolder.weatherNameLeft.setVisibility(View.GONE);
                viewHolder.weatherNameCenter.setVisibility(View.VISIBLE);
                viewHolder.weatherNameCenter.setText(description);
            }

            // The current, high and low temperatures each get a ℃ suffix after the raw value.
            viewHolder.weatherNumber.setText(data.getData().getWeather().getTemp() + "℃");
            viewHolder.weatherMost.setText(data.getData().getWeather().getTemphigh() + "℃");
            viewHolder.weatherLast.setText(data.getData().getWeather().getTemplow() + "℃");

            lRecyclerViewAdapter.addHeaderView(headView);
        } catch (Exception e) {
            lRecyclerViewAdapter.removeHeaderView();
        }


        // Refreshes the whole list so the header change shows.
        lRecyclerViewAdapter.notifyDataSetChanged();

    }

    //图标处理
    private int dealWeatherData(int img) {
        // Maps a weather code to an icon, defaulting to no_know for codes that match nothing, such
        // as 40; codes 0 and 1 pick a night or day variant. Example: 10 falls within 8 to 12 and
        // gives rain.
        int icon = R.mipmap.no_know;
        if (img == 0) {
            icon = isNightTime() ? R.mipmap.qing_1 : R.mipmap.qing_0;
        } else if (img == 1) {
            icon = isNightTime() ? R.mipmap.cloud_1 : R.mipmap.cloud_0;
        } else if (img == 2) {
            icon = R.mipmap.yin;
        } else if (img >= 3 && img <= 4) {
            icon = R.mipmap.lei_rain;
        } else if (img == 5) {
            icon = R.mipmap.rain_ice;
        } else if (img == 6) {
            icon = R.mipmap.sleet;
        } else if (img == 7
                | (img >= 8 && img <= 12)
                | (img >= 21 && img <= 25)
                | img == 19
                | img==301) {
            icon = R.mipmap.rain;
        } else if (img==302 | (img >= 13 && img <= 17) | (img >= 26 && img <= 28)) {
            icon = R.mipmap.snow;
        } else if ((img >= 53 && img <= 58) | img == 49 | img == 18 | img == 20 | (img >= 29 && img <= 32)) {
            icon = R.mipmap.wu;
        }
        return icon;
    }

    public boolean isNightTime() {
        // The HH pattern yields the device-local hour from 0 to 23, so night means 0 to 5 or 18 to
        // 23. For example, 19 gives true and 12 gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String hour = sdf.format(new Date());
        int hourOfDay = Integer.parseInt(hour);
        //凌晨0-6点前
        return (hourOfDay >= 0 && hourOfDay < 6)
                |
                //晚上18至24
                (hourOfDay >= 18 && hourOfDay < 24);
    }
}
