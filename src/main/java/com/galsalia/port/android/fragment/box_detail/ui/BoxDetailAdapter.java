/*
 * Drives the box detail screen: it binds eight kinds of rows from MyBoxDetailBean items and turns
 * taps on them into dialogs, new fragments and POST requests. Each bind builds a fresh ButterKnife
 * holder for the row's type. Live readings come from callBackMQTTBean and are matched to rows by
 * port. Dialog and popup results come back through the BoxDetailAdapter*Listener factories into
 * the package-level on* methods, which then send OkGo requests. A successful request either
 * patches mDataList and rebinds, or hands the refresh to OnTypeItemClick. Before any tap, setId,
 * setOnTypeItemClick and serWarningIndext have to be called, because the request bodies and click
 * paths read their values.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.rv_adapter.BaseMultiAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.custom_view.SwitchButton;
import com.galsalia.port.android.custom_view.seekbar.BubbleSeekBar;
import com.galsalia.port.android.custom_view.seekbar.RoundedRectProgressBar;
import com.galsalia.port.android.dialog_fragment.ControlDialogFragment;
import com.galsalia.port.android.dialog_fragment.DealAlarmDialog;
import com.galsalia.port.android.dialog_fragment.DeleteDialogFragment;
import com.galsalia.port.android.dialog_fragment.ReGroupNameDialogFragment;
import com.galsalia.port.android.fragment.box_detail.model.CallBackMQTTBean;
import com.galsalia.port.android.fragment.box_detail.model.ChangeIndexNameBean;
import com.galsalia.port.android.fragment.box_detail.model.MyBoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.RequestSwtich;
import com.galsalia.port.android.fragment.box_detail.model.SwitchBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.PopupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.PopupAdapter;
import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;
import com.galsalia.port.android.fragment.warning_list.model.RequestClearWarningBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;
import com.galsalia.port.android.fragment.warning_set.SetWarningFragment;
import com.galsalia.port.android.fragment.webview.WebViewFragment;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.popup.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds the row list through BaseMultiAdapter and keeps the box identity, its online state and its
 * write permission in fields that every request and popup reads.
 */
public class BoxDetailAdapter extends BaseMultiAdapter<MyBoxDetailBean> {

    /**
     * View type codes; each row's getItemType must return one of these, and a code not listed
     * falls through the bind switch and nothing is bound for that row.
     */
    public static final int Indicators_Data = 1;
    public static final int Indicators_Control_title = 2;
    public static final int Indicators_Control_Content = 3;
    public static final int Strategy_content = 4;
    public static final int Indicators_SeekBar = 5;
    public static final int Indicators_Increment = 6;
    public static final int Strategy_Title = 7;
    public static final int Indicators_Control_ContentSwitch = 8;

    /**
     * Latest live readings; when it is null the data, control and increment rows draw no live
     * values, and setCallBackMQTTBean replacing it triggers a full rebind.
     */
    private CallBackMQTTBean callBackMQTTBean;
    private CallBackMQTTBean cacheCallBackMQTTBean;
    /**
     * Shared scratch object, rebuilt by the flash confirmation and by seek bar release before each
     * is serialised.
     */
    private RequestSwtich requestSwtich;
    private final Gson gson;
    private int myProgress = 0;
    private WarningListBean warningListBean;

    /**
     * Recomputed by onSetWarningClick just before the popup opens, then read by bindDownPopView to
     * decide whether the set-warning entry is offered; starts as true.
     */
    private boolean setWarningFlag = true;
    /**
     * Indexes for which a warning may be set; onSetWarningClick calls contains on it, so it has to
     * be supplied before the warning area of any row can be tapped.
     */
    private List<Integer> warningIndext;
    private String id;
    private int state;    //盒子在线状态,0为在线，其他为离线。
    /**
     * Last request body built by changeIndextName, kept as a field and overwritten on every rename
     * or restore.
     */
    private String json;
    private int scrollState;
    private int beforePosition = 0;
    private int time = 500;
    private BoxDetailFragment boxDetailFragment;
    private String boxId;
    /**
     * Kept so that showDownPop ignores a second call while one popup is still showing, and so that
     * onDownPopItemClick can dismiss it after an entry is chosen.
     */
    private CommonPopupWindow popupWindow;
    private OnTypeItemClick onTypeItemClick;
    /**
     * When false, the row popup offers only the report entry and never the alarm or warning
     * actions.
     */
    private boolean boxWrite;


    /**
     * Registers a layout for each view type code; the base adapter inflates the layout matching a
     * row's getItemType, so adding a type needs both a constant and a line here.
     */
    public BoxDetailAdapter(Context context, BoxDetailFragment boxDetailFragment) {
        super(context);
        this.boxDetailFragment = boxDetailFragment;
        final GsonBuilder builder = new GsonBuilder();
        // Plain default Gson, used to serialise RequestSwtich bodies and to escape rename titles
        // as JSON strings.
        gson = builder.create();
        addItemType(Indicators_Data, R.layout.item_box_detail_indiacators_data);
        addItemType(Indicators_Control_title, R.layout.item_box_detail_indiacators_control_title);
        addItemType(Indicators_Control_Content, R.layout.item_box_detail_indiacators_control_content);
        addItemType(Indicators_Control_ContentSwitch, R.layout.item_box_detail_indiacators_control_content_switch);
        addItemType(Strategy_content, R.layout.item_box_detail_strategy_content);
        addItemType(Strategy_Title, R.layout.item_box_detail_strategy_title);
        addItemType(Indicators_SeekBar, R.layout.item_box_detail_indiacators_seekbar);
        addItemType(Indicators_Increment, R.layout.item_box_detail_indiacators_increment);
    }

    /**
     * id goes into every request body and bundle, state gates the control rows and the seek bar
     * overlay, and boxId is only used in the report address.
     */
    public void setId(String id, int state, String boxId, boolean boxWrite) {
        this.id = id;
        this.boxId = boxId;
        this.state = state;
        this.boxWrite = boxWrite;
    }

    /**
     * A full rebind is needed because any row of data, control or increment type may match a port
     * in the new readings.
     */
    public void setCallBackMQTTBean(CallBackMQTTBean callBackMQTTBean) {
        this.callBackMQTTBean = callBackMQTTBean;
        notifyDataSetChanged();
    }

    public void setCacheCallBackMQTTBean(CallBackMQTTBean cacheCallBackMQTTBean) {
        this.cacheCallBackMQTTBean = cacheCallBackMQTTBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_box_detail;
    }

    /**
     * A new ButterKnife wrapper is made on every bind, and every listener is set again. Each
     * listener captures the position of this bind, so changes to the list must be followed by a
     * rebind. onTypeItemClick is used without a null check and must be set before any tap.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The row's own type picks the branch, and holder.getLayout() gives the inflated root that
        // the per-type holder binds its views from.
        int type = getDataList().get(position).getItemType();
        View rootView = holder.getLayout();

        switch (type) {
            case Indicators_Data:
                IndicatorsDataViewHolder indicatorsDataViewHolder = new IndicatorsDataViewHolder(rootView);
                setShowIndicatorsData(indicatorsDataViewHolder, position, holder);

                // Tapping the title of a data row opens the row's bottom popup through the host,
                // separately from tapping the row body, which selects it.
                indicatorsDataViewHolder.boxDetailShowdataTitle.setOnClickListener(BoxDetailAdapterShowDataTitleClickListener.create(this, position));
                break;

            case Indicators_Control_title:
                IndicatorsControlTitleViewHolder indicatorsControlTitleViewHolder = new IndicatorsControlTitleViewHolder(rootView);
                // A control header row only shows its title and gets no listener.
                indicatorsControlTitleViewHolder.boxdetailTitle.setText(mDataList.get(position).getTitle());
                break;

            case Indicators_Control_Content:
                IndicatorsControlContentViewHolder indicatorsControlContentViewHolder = new IndicatorsControlContentViewHolder(rootView);
                setShowControlData(indicatorsControlContentViewHolder, position, holder);

                indicatorsControlContentViewHolder.boxDetailIndicatorsControlContentTitle.setOnClickListener(BoxDetailAdapterControlTitleClickListener.create(this, position));
                break;
            case Indicators_Control_ContentSwitch:
                IndicatorsControlContentSwitchHolder indicatorsControlContentswitchHolder = new IndicatorsControlContentSwitchHolder(rootView);
                setShowControlSwitchData(indicatorsControlContentswitchHolder, position, holder);

                indicatorsControlContentswitchHolder.boxDetailIndicatorsControlContentswitchTitle.setOnClickListener(BoxDetailAdapterSwitchTitleClickListener.create(this, position));


                break;
            case Strategy_content:
                StrategyContentViewHolder strategyContentViewHolder = new StrategyContentViewHolder(rootView);
                setShowStrategyContentData(strategyContentViewHolder, position, holder);
                break;

            case Indicators_SeekBar:
                myProgress = mDataList.get(position).getShowData().getValue();
                IndicatorsSeekBarViewHolder indicatorsSeekBarViewHolder = new IndicatorsSeekBarViewHolder(rootView);
                setShowSeekBar(indicatorsSeekBarViewHolder, position, holder);
                // Seek bar rows, like data, control and switch rows, open the host's bottom popup
                // from their title.
                indicatorsSeekBarViewHolder.boxDetailSeekbarTitle.setOnClickListener(BoxDetailAdapterSeekBarTitleClickListener.create(this, position));
                break;
            case Indicators_Increment:
                IndicatorsIncrementViewHolder indicatorsIncrementViewHolder = new IndicatorsIncrementViewHolder(rootView);
                setShowIncrement(indicatorsIncrementViewHolder, position, holder);
                break;
            case Strategy_Title:
                StrategyTitleViewHolder strategyTitleViewHolder = new StrategyTitleViewHolder(rootView);
                setShowStrategyTitleData(strategyTitleViewHolder, position, holder);
                break;
        }
    }

    /**
     * These four title handlers all hand the row position and the tapped view to the host's
     * onShowBottomPop; the host, not this adapter, decides what that popup contains.
     */
    void onShowDataTitleClick(int position, View v) {
        onTypeItemClick.onShowBottomPop(position, v);
    }

    void onControlTitleClick(int position, View v) {
        onTypeItemClick.onShowBottomPop(position, v);
    }

    void onSwitchTitleClick(int position, View v) {
        onTypeItemClick.onShowBottomPop(position, v);
    }

    void onSeekBarTitleClick(int position, View v) {
        onTypeItemClick.onShowBottomPop(position, v);
    }


    /**
     * Nothing is bound for a strategy header; the row shows exactly what its layout inflates.
     */
    private void setShowStrategyTitleData(StrategyTitleViewHolder viewHolder, int position, SuperViewHolder holder) {

    }

    /**
     * Draws one reading row: its title, an optional unit, a progress bar scaled to the reading's
     * range and filled from the live value, a highlight when the row is selected, and a tint that
     * follows the warning flag.
     */
    private void setShowIndicatorsData(IndicatorsDataViewHolder viewHolder, final int position, SuperViewHolder holder) {

        //设置标题
        viewHolder.boxDetailShowdataTitle.setText(getDataList().get(position).getShowData().getTitle());
        //判断单位是否为空
        if (!TextUtils.isEmpty(getDataList().get(position).getShowData().getUnit())) {
            // A unit of "." counts as no unit, so the unit view is hidden. A unit such as "V"
            // shows as "/V". An empty unit is hidden as well, although its text is still set to
            // "/" below.
            if (getDataList().get(position).getShowData().getUnit().equals(".")) {
                viewHolder.boxDetailShowdataUnit.setVisibility(View.GONE);
            } else {
                viewHolder.boxDetailShowdataUnit.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.boxDetailShowdataUnit.setVisibility(View.GONE);
        }
        viewHolder.boxDetailShowdataUnit.setText("/" + getDataList().get(position).getShowData().getUnit());

        // The bar spans rangeMax minus rangeMin, with rangeMin as its floor. For a range of 20..80
        // the max is 60 and the min is 20. A span of zero or less, such as 0..0, falls back to a
        // max of 999.
        if (getDataList().get(position).getShowData().getRangeMax() - getDataList().get(position).getShowData().getRangeMin() > 0) {
            viewHolder.boxDetailShowdataFlikerbar.setMaxProgress(getDataList().get(position).getShowData().getRangeMax() - getDataList().get(position).getShowData().getRangeMin());
        } else {
            viewHolder.boxDetailShowdataFlikerbar.setMaxProgress(999);
        }
        viewHolder.boxDetailShowdataFlikerbar.setMinProgress(getDataList().get(position).getShowData().getRangeMin());

        // Every reading whose port matches sets the progress, so if several readings share a port
        // the last one wins. Empty values are skipped. A non-numeric value makes parseDouble
        // throw, because nothing here catches it.
        if (callBackMQTTBean != null) {
            for (int i = 0; i < callBackMQTTBean.getData().size(); i++) {
                if (getDataList().get(position).getShowData().getPort() == callBackMQTTBean.getData().get(i).getPort()) {
                    if (callBackMQTTBean != null && callBackMQTTBean.getData() != null && callBackMQTTBean.getData().size() > 0 && !TextUtils.isEmpty(callBackMQTTBean.getData().get(i).getValue())) {
                        viewHolder.boxDetailShowdataFlikerbar.setProgress((Double.parseDouble(callBackMQTTBean.getData().get(i).getValue())));
                    }
                }
            }
        }

        // A tap on the row body goes to onIndicatorsDataClick to select it; a tap on the warning
        // area goes to onSetWarningClick to open the popup.
        viewHolder.boxDetailIndicatorsData.setOnClickListener(BoxDetailAdapterIndicatorsDataClickListener.create(this, position, viewHolder));
        viewHolder.boxDetailShowdataSetwarningLl.setOnClickListener(BoxDetailAdapterSetWarningClickListener.create(this, position));

        // Only the selected row gets the highlight colour and a visible warning label; other rows
        // use INVISIBLE, so the label's space stays reserved.
        if (getDataList().get(position).isSelectorFirstShowData()) {
            viewHolder.boxDetailIndicatorsData.setBackgroundResource(R.color.boxDetailSelector);
            viewHolder.boxDetailShowdataSetwarning.setVisibility(View.VISIBLE);
        } else {
            viewHolder.boxDetailIndicatorsData.setBackgroundResource(R.color.whiteBG);
            viewHolder.boxDetailShowdataSetwarning.setVisibility(View.INVISIBLE);
        }
        // The warning area is reset to GONE on each bind before being reshown for the selected
        // row, so a reused view does not keep the visibility of the row it showed before.
        viewHolder.boxDetailShowdataSetwarningLl.setVisibility(View.GONE);
        if (getDataList().get(position).isSelectorFirstShowData()) {
            viewHolder.boxDetailShowdataSetwarningLl.setVisibility(View.VISIBLE);
        }
        // One tint is applied to both the warning icon and the bar when the reading's warningFlag
        // is set, and a second tint to both when it is not.
        if (getDataList().get(position).getShowData().isWarningFlag()) {
            viewHolder.boxDetailShowdataSetwarningIv.setColorFilter(0xffdb212c, PorterDuff.Mode.SRC_IN);
            viewHolder.boxDetailShowdataFlikerbar.setProgressColor(0xffdb212c);
        } else {
            viewHolder.boxDetailShowdataSetwarningIv.setColorFilter(0xff14b38a, PorterDuff.Mode.SRC_IN);
            viewHolder.boxDetailShowdataFlikerbar.setProgressColor(0xff14b38a);
        }

    }

    /**
     * Rows whose style type is 3 ignore taps. For other rows, tapping an unselected row first
     * tells the host, then clears the selection on every row and marks this one. With row 2
     * selected, tapping row 5 leaves only row 5 selected. Tapping the already selected row only
     * rebinds.
     */
    void onIndicatorsDataClick(int position, IndicatorsDataViewHolder viewHolder, View v) {
        if (getDataList().get(position).getShowData().getStyleBean().getType() != 3) {
            if (!getDataList().get(position).isSelectorFirstShowData()) {
                onTypeItemClick.onShowDataClick(viewHolder.boxDetailIndicatorsData, position);
                for (int i = 0; i < getDataList().size(); i++) {
                    getDataList().get(i).setSelectorFirstShowData(false);
                }
                getDataList().get(position).setSelectorFirstShowData(true);
            }
            notifyDataSetChanged();

        }
    }

    /**
     * The set-warning entry is offered only if this row's index is in warningIndext, and the
     * deal-alarm entry only if the row's warningFlag is currently set.
     */
    void onSetWarningClick(int position, View v) {
        Log.d("BoxDetailAdapter", "=====");
        setWarningFlag = warningIndext.contains(mDataList.get(position).getShowData().getIndex());
        Log.d("BoxDetailAdapter", "setWarningFlag:" + setWarningFlag);
        showDownPop(v, position, getDataList().get(position).getShowData().isWarningFlag());
    }

    /**
     * Opens the warning settings page for this row. Range bounds travel as strings, so rangeMax 80
     * becomes "80". On return, the host is asked to refresh with flag true for this position.
     */
    private void jumpSetWarningFragment(int position) {
        SetWarningFragment setWarningFragment = new SetWarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("boxId", id);
        bundle.putString("title", getDataList().get(position).getShowData().getTitle());
        bundle.putString("unit", getDataList().get(position).getShowData().getUnit());
        bundle.putString("max", getDataList().get(position).getShowData().getRangeMax() + "");
        bundle.putString("min", getDataList().get(position).getShowData().getRangeMin() + "");
        bundle.putInt("port", getDataList().get(position).getShowData().getPort());
        bundle.putInt("entryIndex", getDataList().get(position).getShowData().getIndex());
        setWarningFragment.setArguments(bundle);
        setWarningFragment.setOnRefresh(() -> onTypeItemClick.onRefresh(true, position));
        boxDetailFragment.start(setWarningFragment);
    }

    /**
     * For a command row, tapping the whole item while the box is online (state 0) asks for
     * confirmation, and a confirmed dialog goes to onFlashSure; offline, a toast is shown instead.
     * The icon shows yes for a live value of "1" and no for any other non-empty value.
     */
    private void setShowControlData(IndicatorsControlContentViewHolder viewHolder, int position, SuperViewHolder holder) {
        viewHolder.boxDetailIndicatorsControlContentTitle.setText(getDataList().get(position).getShowData().getTitle());

        holder.itemView.setOnClickListener(v -> {
            if (state == 0) {
                ControlDialogFragment controlDialogFragment = new ControlDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.control_title));
                bundle.putString("subtitle", mContext.getString(R.string.control_subtitle));
                controlDialogFragment.setArguments(bundle);
                controlDialogFragment.show(boxDetailFragment.getActivity().getFragmentManager(), "controlDialogFragment");
                controlDialogFragment.setOnSure(BoxDetailAdapterFlashSureListener.create(this, position));
            } else {
                Toast.makeText(mContext, "箱体离线,无法操作", Toast.LENGTH_SHORT).show();
            }
        });

        // Any exception while reading live values is logged and swallowed, which leaves the icon
        // as the layout or an earlier bind set it.
        try {
            if (callBackMQTTBean != null && callBackMQTTBean.getData() != null && callBackMQTTBean.getData().size() > 0) {
                for (int i = 0; i < callBackMQTTBean.getData().size(); i++) {
                    if (getDataList().get(position).getShowData().getPort() == callBackMQTTBean.getData().get(i).getPort()) {
                        if (!TextUtils.isEmpty(callBackMQTTBean.getData().get(i).getValue())) {
                            Log.d("BoxDetailAdapter=", callBackMQTTBean.getData().get(i).getValue());
                            if (callBackMQTTBean.getData().get(i).getValue().equals("1")) {
                                viewHolder.box_detail_indicators_control_content_iv.setImageResource(R.mipmap.boxdetail_yes);
                            } else {
                                viewHolder.box_detail_indicators_control_content_iv.setImageResource(R.mipmap.boxdetail_no);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("BoxDetailAdapter==", "====error====");
        }
    }

    /**
     * flag is false when the dialog closes without confirming. A confirmed command posts id, port
     * and index to the flash endpoint and changes no local state; the result is only reported by
     * toast.
     */
    void onFlashSure(int position, boolean flag) {
        if (flag) {
            requestSwtich = new RequestSwtich(id, getDataList().get(position).getShowData().getPort(), getDataList().get(position).getShowData().getIndex());
            String json = gson.toJson(requestSwtich, RequestSwtich.class);
            requestFlash(json);
        }
    }

    /**
     * The switch icon follows the stored value: 0 shows stopped, 1 shows started, and any other
     * number shows the no-state icon.
     */
    private void setShowControlSwitchData(IndicatorsControlContentSwitchHolder switchHolder, int position, SuperViewHolder holder) {
        switchHolder.boxDetailIndicatorsControlContentswitchTitle.setText(getDataList().get(position).getShowData().getTitle());
        int switchState = getDataList().get(position).getShowData().getValue();

        switch (switchState) {
            case 0:
                switchHolder.boxDetailIndicatorsControlContentswitchIv.setImageResource(R.mipmap.switch_stop);
                break;
            case 1:
                switchHolder.boxDetailIndicatorsControlContentswitchIv.setImageResource(R.mipmap.switch_start);
                break;
            default:
                switchHolder.boxDetailIndicatorsControlContentswitchIv.setImageResource(R.mipmap.switch_nostate);
                break;

        }


        // switchState is captured at bind time, so the confirmation sends the opposite of the
        // value shown when the row was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (state == 0) {
                ControlDialogFragment controlDialogFragment = new ControlDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.control_title));
                bundle.putString("subtitle", mContext.getString(R.string.control_subtitle));
                controlDialogFragment.setArguments(bundle);
                controlDialogFragment.show(boxDetailFragment.getActivity().getFragmentManager(), "controlDialogFragment");
                controlDialogFragment.setOnSure(BoxDetailAdapterControlSureListener.create(this, position, switchState));
            } else {
                Toast.makeText(mContext, "箱体离线,无法操作", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the body by string concatenation, with mode set to getAgainstModel(switchState): a
     * shown 0 sends mode 1, a shown 1 sends 0, and any other value also sends 0. The same mode is
     * passed on so that a success can store it into the row.
     */
    void onSwitchSure(int position, int switchState, boolean flag) {
        if (flag) {
            requestSwitch("{\"id\":\"" + id + "\",\"index\":" + getDataList().get(position).getShowData().getIndex() + ",\"port\":" + getDataList().get(position).getShowData().getPort() + ",\"mode\":" + getAgainstModel(switchState) + "}", position, getAgainstModel(switchState));
        }
    }

    /**
     * Binds a slider row whose range runs from rangeMin to rangeMax. On release it posts the new
     * value, and while offline an overlay answers taps with a toast.
     */
    private void setShowSeekBar(IndicatorsSeekBarViewHolder viewHolder, final int position, SuperViewHolder holder) {
        viewHolder.boxDetailSeekbarTitle.setText(getDataList().get(position).getShowData().getTitle());
        viewHolder.boxDetailSeekbar.setRange(getDataList().get(position).getShowData().getRangeMin(), getDataList().get(position).getShowData().getRangeMax());
        // Progress is applied in a runnable posted to a new Handler on the current thread's
        // looper, so it runs after this bind has returned rather than during it.
        new Handler().post(BoxDetailAdapterSeekBarShowRunnable.create(this, position, viewHolder));


        // Offline (state not 0), the overlay view is shown and its click listener shows the
        // offline toast; online, the overlay is removed from layout.
        if (state != 0) {
            viewHolder.boxDetailSeekbarView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.boxDetailSeekbarView.setVisibility(View.GONE);
        }
        viewHolder.boxDetailSeekbarView.setOnClickListener(BoxDetailAdapterSeekBarClickListener.create(this));
        viewHolder.boxDetailSeekbar.correctOffsetWhenContainerOnScrolling();
        viewHolder.boxDetailSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // The number beside the bar follows the drag live; nothing is sent until the
                // finger lifts.
                viewHolder.box_detail_seekbar_value.setText(progress + "");
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                // On release the value is posted with id, port and index and written into the row
                // straight away, before the server answers. A later rebind therefore shows the
                // dragged value whatever the request's outcome.
                requestSwtich = new RequestSwtich(id, getDataList().get(position).getShowData().getPort(), progress, mDataList.get(position).getShowData().getIndex());
                String json = gson.toJson(requestSwtich, RequestSwtich.class);
                requestSeekBar(json);
                mDataList.get(position).getShowData().setValue(progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });

    }

    /**
     * The bar is clamped into the row's range, but the label shows the raw stored value. With a
     * range of 0..100 and a value of 130, the bar sits at 100 and the label reads "130".
     */
    void showSeekBarValue(int position, IndicatorsSeekBarViewHolder viewHolder) {
        if (mDataList.get(position).getShowData().getValue() > getDataList().get(position).getShowData().getRangeMax()) {
            viewHolder.boxDetailSeekbar.setProgress(mDataList.get(position).getShowData().getRangeMax());
        } else if (mDataList.get(position).getShowData().getValue() < getDataList().get(position).getShowData().getRangeMin()) {
            viewHolder.boxDetailSeekbar.setProgress(getDataList().get(position).getShowData().getRangeMin());
        } else {
            viewHolder.boxDetailSeekbar.setProgress(mDataList.get(position).getShowData().getValue());
        }
        viewHolder.box_detail_seekbar_value.setText(mDataList.get(position).getShowData().getValue() + "");
    }

    /**
     * Reached only through the overlay, which is visible only while the box is offline.
     */
    void onSeekBarOverlayClick(View v) {
        Toast.makeText(mContext, "箱体不在线,无法操作", Toast.LENGTH_SHORT).show();
    }

    /**
     * An accumulating reading row: the title gets "/unit" appended when a unit exists, for example
     * "Flow/m3". The value text is the raw string of the last live reading on the same port, and
     * it is left unchanged when no reading matches.
     */
    private void setShowIncrement(IndicatorsIncrementViewHolder viewHolder, int position, SuperViewHolder holder) {

        if (TextUtils.isEmpty(getDataList().get(position).getShowData().getUnit())) {
            viewHolder.boxDetailIncrementTitle.setText(getDataList().get(position).getShowData().getTitle());
        } else {
            viewHolder.boxDetailIncrementTitle.setText(getDataList().get(position).getShowData().getTitle() + "/" + getDataList().get(position).getShowData().getUnit());
        }
        if (callBackMQTTBean != null) {
            for (int i = 0; i < callBackMQTTBean.getData().size(); i++) {
                if (getDataList().get(position).getShowData().getPort() == callBackMQTTBean.getData().get(i).getPort()) {
                    viewHolder.boxDetailIncrementValue.setText(callBackMQTTBean.getData().get(i).getValue());
                }
            }
        }
    }

    /**
     * A fresh bundle and SetStrategyFragment are built on every bind, whether or not they are
     * opened. The selector argument is 1 when the strategy is active and 0 otherwise, and the
     * page's refresh callback reaches onStrategyRefresh for this position.
     */
    private void setShowStrategyContentData(StrategyContentViewHolder viewHolder, final int position, SuperViewHolder holder) {
        viewHolder.boxDetailStrategyContentTitle.setText(getDataList().get(position).getShowData().getTitle());
        Bundle bundle = new Bundle();
        bundle.putInt("strategyIndex", getDataList().get(position).getShowData().getIndex());
        bundle.putString("boxId", id);
        bundle.putString("strategyId", getDataList().get(position).getShowData().getId());
        if (getDataList().get(position).getShowData().isStrategyFlag()) {
            bundle.putInt("selector", 1);
        } else {
            bundle.putInt("selector", 0);
        }
        SetStrategyFragment setStrategyFragment = new SetStrategyFragment();
        setStrategyFragment.setArguments(bundle);
        setStrategyFragment.setOnRefresh(BoxDetailAdapterStrategyRefreshListener.create(this, position));
        // The selector icon and the row body share the fragment built above; the selector first
        // checks whether the strategy is active, while the row body always opens the page.
        viewHolder.boxDetailStrategyContentSelector.setOnClickListener(BoxDetailAdapterStrategyContentClickListener.create(this, position, setStrategyFragment));

        if (getDataList().get(position).getShowData().isStrategyFlag()) {
            viewHolder.boxDetailStrategyContentSelector.setImageResource(R.mipmap.rect_select_yes);
        } else {
            viewHolder.boxDetailStrategyContentSelector.setImageResource(R.mipmap.rect_select_no);
        }
        viewHolder.boxDetailStrategyContent.setOnClickListener(BoxDetailAdapterStrategyRowClickListener.create(this, setStrategyFragment));
    }

    /**
     * Strategy pages refresh the host with flag false, whereas the warning page uses true.
     */
    void onStrategyRefresh(int position) {
        onTypeItemClick.onRefresh(false, position);
    }

    /**
     * A confirmed cancel sends the box id and this row's strategy id; the refresh happens only
     * after the server returns code 0.
     */
    void onCancelStrategySure(int position, boolean flag) {
        if (flag) {
            requestCancelStrategy(id, getDataList().get(position).getShowData().getId(), position);
        }
    }

    void onStrategySelectorRefresh(int position) {
        onTypeItemClick.onRefresh(false, position);
    }

    /**
     * An active strategy asks for confirmation to cancel it. An inactive one opens the page
     * directly and then replaces the refresh listener set at bind with onStrategySelectorRefresh,
     * which refreshes the host in the same way.
     */
    void onStrategySelectorClick(int position, SetStrategyFragment setStrategyFragment, View v) {
        if (getDataList().get(position).getShowData().isStrategyFlag()) {
            DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Content", "是否确认取消该策略");
            deleteDialogFragment.setArguments(bundle);
            deleteDialogFragment.show(boxDetailFragment.getActivity().getFragmentManager(), "deleteDialogFragment");
            deleteDialogFragment.setOnSure(BoxDetailAdapterDeleteSureListener.create(this, position));
        } else {
            boxDetailFragment.start(setStrategyFragment);
            setStrategyFragment.setOnRefresh(BoxDetailAdapterStrategySelectorRefreshListener.create(this, position));
        }
    }

    void onStrategyRowClick(SetStrategyFragment setStrategyFragment, View v) {
        boxDetailFragment.start(setStrategyFragment);
    }

    /**
     * Only one popup at a time: while one is showing, further calls do nothing. A view whose top
     * is below two thirds of the screen gets the popup centred above it; otherwise it drops down
     * below the view.
     */
    public void showDownPop(View view, int itemPosition, boolean dealAlarmFlag) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(mContext)
                    //设置PopupWindow布局
                    .setView(R.layout.popup_down)
                    //设置宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置动画
                    .setAnimationStyle(R.style.AnimTools)
                    //设置PopupWindow的View点击事件
                    .setViewOnclickListener(BoxDetailAdapterPopupViewInterface.create(this, dealAlarmFlag, itemPosition))
                    .setOutsideTouchable(true)

                    //构建出PopupWindow
                    .create();


            //获取点击view的左上角的x，y坐标
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            WindowManager wm1 = boxDetailFragment.getActivity().getWindowManager();
            int mScreenHeigh = wm1.getDefaultDisplay().getHeight();// 屏幕高
            int popupWidth = popupWindow.getWidth();// 布局宽
            int circleHeigh = popupWindow.getHeight();// 窗口高
            // With a screen height of 1920 the threshold is 3840 / 3 = 1280. For a view at (100,
            // 1500) that is 200 wide, and a popup that reports 300 by 400, the popup is placed at
            // (100 + 100 - 150, 1500 - 400) = (50, 1100).
            if (y > mScreenHeigh * 2 / 3) {
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - circleHeigh);
            } else {
                popupWindow.showAsDropDown(view);
            }
        }
    }

    /**
     * Takes the first alarm in warningListBean whose port matches this row and sends its id with
     * the note; if no alarm matches, nothing is sent. setWarningListBean has to have been called
     * first.
     */
    void onDealAlarmSure(int itemPosition, boolean flag, String note) {
        if (flag) {
            for (int i = 0; i < warningListBean.getItems().size(); i++) {
                if (getDataList().get(itemPosition).getShowData().getPort() == warningListBean.getItems().get(i).getPort()) {
                    dealAlarmRequest(warningListBean.getItems().get(i).getId(), note);
                    break;
                }
            }
        }
    }

    /**
     * Acts on the entry's label text, so these strings have to match exactly the labels added in
     * bindDownPopView. Whichever entry is picked, the popup is closed at the end.
     */
    void onDownPopItemClick(PopupAdapter popupAdapter, int itemPosition, View itemView, int position) {
        String title = popupAdapter.getDataList().get(position).getTitle();
        if (title.equals("处理告警")) {
            DealAlarmDialog dealAlarmDialog = new DealAlarmDialog();
            dealAlarmDialog.setOnDealAlarmSure(BoxDetailAdapterAlarmSureListener.create(this, itemPosition));
            dealAlarmDialog.show(boxDetailFragment.getActivity().getFragmentManager(), "dealAlarmDialog");


        }
        if (title.equals("设置告警")) {
            jumpSetWarningFragment(itemPosition);
        }

        if (title.equals("数据报表")) {
            // The report page address is a rewritten form of ApiUrl.BASE_URL carrying the token,
            // boxId, port and index as query values.
            WebViewFragment webViewFragment = new WebViewFragment(ApiUrl.BASE_URL.replace("3390/", "4380/") + "report/entry/daily.html?token=" + ApiUrl.token + "&boxId=" + boxId + "&port=" + mDataList.get(itemPosition).getShowData().getPort() + "&entry=" + mDataList.get(itemPosition).getShowData().getIndex());
            boxDetailFragment.start(webViewFragment);
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Fills the popup list. With write permission, the deal-alarm entry appears when the row has
     * an active warning and the set-warning entry when setWarningFlag allows it. The report entry
     * is always added last. For example, boxWrite true with an active warning and setWarningFlag
     * false gives two entries; boxWrite false gives only the report.
     */
    void bindDownPopView(boolean dealAlarmFlag, int itemPosition, View popupView, int layoutResId) {
        LRecyclerView recyclerView = popupView.findViewById(R.id.pop_recycleivew);
        recyclerView.setLayoutManager(new GridLayoutManager(boxDetailFragment.getContext(), 1));
        PopupAdapter popupAdapter = new PopupAdapter(boxDetailFragment.getContext());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(popupAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        //设置是否上拉和下拉刷新
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        List<PopupBean> data = new ArrayList<>();
        if (boxWrite) {
            if (dealAlarmFlag) {
                data.add(new PopupBean(R.mipmap.dealalarm, "处理告警"));
            }
            if (setWarningFlag) {
                data.add(new PopupBean(R.mipmap.warnning, "设置告警"));
            }
        }
        data.add(new PopupBean(R.mipmap.kind_data, "数据报表"));
        popupAdapter.setDataList(data);
        lRecyclerViewAdapter.setOnItemClickListener(BoxDetailAdapterPopupItemClickListener.create(this, popupAdapter, itemPosition));
    }

    /**
     * Views of the reading row, bound anew from the row root on each bind; each annotated id must
     * exist in the layout registered for Indicators_Data, since ButterKnife fails the bind when a
     * required view is missing.
     */
    class IndicatorsDataViewHolder {
        @BindView(R.id.box_detail_indicators_data)
        LinearLayout boxDetailIndicatorsData;
        @BindView(R.id.box_detail_indicators_data_view)
        LinearLayout linearLayoutData;
        @BindView(R.id.box_detail_showdata_title)
        TextView boxDetailShowdataTitle;
        @BindView(R.id.box_detail_showdata_flikerbar)
        RoundedRectProgressBar boxDetailShowdataFlikerbar;
        @BindView(R.id.box_detail_showdata_title_ll)
        LinearLayout boxDetailShowdataTitleLl;
        @BindView(R.id.box_detail_showdata_flikerbar_ll)
        LinearLayout boxDetailShowdataFlikerbarLl;
        @BindView(R.id.box_detail_showdata_setwarning_ll)
        RelativeLayout boxDetailShowdataSetwarningLl;
        @BindView(R.id.box_detail_showdata_setwarning)
        TextView boxDetailShowdataSetwarning;
        @BindView(R.id.box_detail_showdata_setwarning_iv)
        ImageView boxDetailShowdataSetwarningIv;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.box_detail_showdata_unit)
        TextView boxDetailShowdataUnit;

        IndicatorsDataViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds only the header title of the command group.
     */
    class IndicatorsControlTitleViewHolder {
        @BindView(R.id.boxdetail_title)
        TextView boxdetailTitle;

        IndicatorsControlTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the command row; only the title and the state icon are written by this adapter.
     */
    class IndicatorsControlContentViewHolder {
        @BindView(R.id.box_detail_indicators_control_content_ll)
        LinearLayout boxDetailIndicatorsControlContentLl;
        @BindView(R.id.box_detail_indicators_control_content_title)
        TextView boxDetailIndicatorsControlContentTitle;
        @BindView(R.id.box_detail_indicators_control_content_SwitchButton)
        SwitchButton boxDetailIndicatorsControlContentSwitchButton;
        @BindView(R.id.box_detail_indicators_control_content_iv)
        ImageView box_detail_indicators_control_content_iv;

        @BindView(R.id.line)
        View line;

        IndicatorsControlContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Static, so it keeps no reference to the adapter, unlike the other holders.
     */
    static class IndicatorsControlContentSwitchHolder {
        @BindView(R.id.box_detail_indicators_control_contentswitch_title)
        TextView boxDetailIndicatorsControlContentswitchTitle;
        @BindView(R.id.box_detail_indicators_control_contentswitch_iv)
        ImageView boxDetailIndicatorsControlContentswitchIv;
        @BindView(R.id.box_detail_indicators_control_contentswitch_ll)
        LinearLayout boxDetailIndicatorsControlContentswitchLl;
        @BindView(R.id.line)
        View line;

        IndicatorsControlContentSwitchHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the strategy row; the selector icon shows whether the strategy is active.
     */
    class StrategyContentViewHolder {
        @BindView(R.id.box_detail_strategy_content)
        LinearLayout boxDetailStrategyContent;
        @BindView(R.id.box_detail_strategy_iv)
        ImageView boxDetailStrategyIv;
        @BindView(R.id.box_detail_strategy_content_title)
        TextView boxDetailStrategyContentTitle;
        @BindView(R.id.box_detail_strategy_content_selector)
        ImageView boxDetailStrategyContentSelector;
        @BindView(R.id.line)
        View line;

        StrategyContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class StrategyTitleViewHolder {
        @BindView(R.id.box_detail_strategy_title)
        TextView boxDetailStrategyTitle;
        @BindView(R.id.box_detail_strategy_title_ll)
        LinearLayout boxDetailStrategyTitleLl;

        StrategyTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the slider row, including the overlay that blocks it while the box is offline.
     */
    class IndicatorsSeekBarViewHolder {
        @BindView(R.id.box_detail_seekbar_linear)
        LinearLayout boxDetailSeekbarLinear;
        @BindView(R.id.box_detail_seekbar_title)
        TextView boxDetailSeekbarTitle;
        @BindView(R.id.box_detail_seekbar)
        BubbleSeekBar boxDetailSeekbar;
        @BindView(R.id.box_detail_seekbar_view)
        View boxDetailSeekbarView;

        @BindView(R.id.box_detail_seekbar_value)
        TextView box_detail_seekbar_value;

        IndicatorsSeekBarViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the accumulating reading row: a title with its unit and the raw live value.
     */
    class IndicatorsIncrementViewHolder {
        @BindView(R.id.box_detail_increment)
        LinearLayout boxDetailIncrement;
        @BindView(R.id.box_detail_increment_title)
        TextView boxDetailIncrementTitle;
        @BindView(R.id.box_detail_increment_value)
        TextView boxDetailIncrementValue;

        IndicatorsIncrementViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the rename dialog preloaded with the current text; tag travels with the result so that
     * onRenameDialogClick knows what is being renamed.
     */
    public void showEdtextDialog(final String tag, int itemPosition, String ediText) {
        ReGroupNameDialogFragment dialogFragment = new ReGroupNameDialogFragment();
        dialogFragment.setOnDialogClick(BoxDetailAdapterEditTextDialogClickListener.create(this, tag, itemPosition));
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改指标名称");
        bundle.putString("content_text", ediText);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(boxDetailFragment.getActivity().getFragmentManager(), "ReGroupNameDialogFragment");
    }

    /**
     * Only the "index" tag is acted on; a confirmed rename with any other tag is dropped.
     */
    void onRenameDialogClick(String tag, int itemPosition, String title, boolean okFlag) {
        if (okFlag) {
            if (tag.equals("index")) {
                changeIndextName(ApiUrl.BASE_URL + "BoxEntry/rename", title, itemPosition);
            }
        }
    }
    /**
     * Asks before restoring the default name; a confirmed restore posts the clear request with an
     * empty title.
     */
    public void showRecoverIndexName(int itemPosition) {
        DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Content", "是否恢复默认指标名称");
        deleteDialogFragment.setArguments(bundle);
        deleteDialogFragment.setOnSure(BoxDetailAdapterRecoverIndexSureListener.create(this, itemPosition));
        deleteDialogFragment.show(boxDetailFragment.getActivity().getFragmentManager(), "");
    }

    void onRecoverIndexNameSure(int itemPosition, boolean flag) {
        if (flag) {
            changeIndextName(ApiUrl.BASE_URL + "BoxEntry/clear", "", itemPosition);
        }
    }

    /**
     * Sends boxId and strategyId as form parameters. Code 0 refreshes the host with flag false;
     * any other code shows the server's message, and a transport error shows the exception
     * message.
     */
    private void requestCancelStrategy(String boxId, String strategyId, int position) {
        Log.d("BoxDetailAdapter", boxId);
        Log.d("BoxDetailAdapter", strategyId);

        OkGo.post(ApiUrl.BASE_URL + "BoxStrategy/clear").tag(this)
                .params("boxId", boxId)
                .params("strategyId", strategyId)
                .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        if (o.getResult().getCode() == 0) {
                            onTypeItemClick.onRefresh(false, position);
                        } else {
                            Toast.makeText(mContext, o.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 处理告警
     *
     * @param ids 告警id
     * @param note 处理备注
     */
    private void dealAlarmRequest(String ids, String note) {
        // The request bean takes a list of ids, so the single alarm id is wrapped in a one-element
        // list.
        List<String> data = new ArrayList<>();
        data.add(ids);

        RequestClearWarningBean bean = new RequestClearWarningBean(data, note);
        final GsonBuilder builder = new GsonBuilder();
        final Gson gson = builder.create();
        String json = gson.toJson(bean, RequestClearWarningBean.class);
        Log.d("WarningListAdapter", json);
        OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/clear").tag(this)
                .upJson(json)
                .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        Log.d("BoxDetailAdapter==", "o:" + o);
                        // Only code 0 has an effect, lowering the host's alarm count and showing a
                        // toast; other codes and errors leave the screen unchanged.
                        if (o.getResult().getCode() == 0) {
                            onTypeItemClick.reduceAlarm();
                            Toast.makeText(mContext, "处理成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    private void changeIndextName(String url, String title, int itemPosition) {
        if (TextUtils.isEmpty(mDataList.get(itemPosition).getShowData().getPort()+"")) {
            Toast.makeText(mContext, "数据异常,重新登录重新尝试", Toast.LENGTH_SHORT).show();
        } else {
            // A non-empty title is put in the body through gson.toJson, so quotes and backslashes
            // are escaped; a title of a"b is sent as "a\"b". An empty title leaves the field out,
            // which is the body the restore path sends.
            if (!TextUtils.isEmpty(title)) {
                json = "{\"boxId\":\"" + id + "\",\"index\":" + mDataList.get(itemPosition).getShowData().getIndex() + ",\"port\":" + mDataList.get(itemPosition).getShowData().getPort() + ",\"title\":" + gson.toJson(title) + "}";
            } else {
                json = "{\"boxId\":\"" + id + "\",\"index\":" + mDataList.get(itemPosition).getShowData().getIndex() + ",\"port\":" + mDataList.get(itemPosition).getShowData().getPort() + "}";
            }
            Log.d("BoxDetailAdapter", json);
            OkGo.post(url).tag(this)
                    .upJson(json)
                    .execute(new DialogCallback<ChangeIndexNameBean>(HomeActivity.getInstance()) {
                        @Override
                        public void onSuccess(ChangeIndexNameBean s, Call call, Response response) {
                            super.onSuccess(s, call, response);
                            // An empty title in the reply means the name was reset, so the row
                            // falls back to its dataTitle and is marked as not renamed. Otherwise
                            // the server's title is stored and the row is marked as renamed. The
                            // host then receives the final title, and only that row is rebound.
                            if (s.getResult().getCode() == 0) {
                                if (TextUtils.isEmpty(s.getTitle())) {
                                    mDataList.get(itemPosition).getShowData().setTitle(mDataList.get(itemPosition).getShowData().getDataTitle());
                                    mDataList.get(itemPosition).getShowData().setIndexNameFlag(false);
                                } else {
                                    mDataList.get(itemPosition).getShowData().setIndexNameFlag(true);
                                    mDataList.get(itemPosition).getShowData().setTitle(s.getTitle());
                                }
                                onTypeItemClick.onIndexReName(mDataList.get(itemPosition).getShowData().getTitle());
                                notifyItemChanged(itemPosition);
                            } else {
                                Toast.makeText(mContext, s.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.d("BoxDetailAdapter", "e:" + e);

                        }
                    });
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen by
     * onSetWarningClick.
     */
    public void serWarningIndext(List<Integer> warningIndext) {
        this.warningIndext = warningIndext;
    }

    /**
     * Implemented by the host screen. onRefresh gets true from the warning page and false from the
     * strategy paths, and reduceAlarm runs after an alarm has been handled successfully.
     */
    public interface OnTypeItemClick {
        void onShowDataClick(View view, int position);

        void onShowBottomPop(int position, View view);

        void onRefresh(boolean flag, int position);

        void reduceAlarm();

        void onIndexReName(String title);
    }

    public void setOnTypeItemClick(OnTypeItemClick onTypeItemClick) {
        this.onTypeItemClick = onTypeItemClick;
    }

    /**
     * Rebinds every row after storing the alarm list that onDealAlarmSure searches by port.
     */
    public void setWarningListBean(WarningListBean warningListBean) {
        this.warningListBean = warningListBean;
        notifyDataSetChanged();
    }

    /**
     * id is sent both as a request parameter and inside the JSON body. On code 0 the new mode is
     * stored as the row's value and that row is rebound, so the switch icon flips without a
     * refresh. Each UI step checks mContext first.
     */
    public void requestSwitch(String json, final int position, final int model) {
        Log.d("BoxDetailAdapter", json);

        OkGo.post(ApiUrl.BASE_URL + "Box/act/switch").tag(this)
                .params("id", id)
                .upJson(json)
                .execute(new DialogCallback<SwitchBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(SwitchBean o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        if (mContext != null) {
                            if (o.getResult().getCode() == 0) {
                                getDataList().get(position).getShowData().setValue(model);
                                notifyItemChanged(position);
                                Toast.makeText(mContext, "操作成功，请留意相关参数变化", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "操作失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mContext != null) {
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.d("BoxDetailAdapter", e.getMessage()+"");
                            Log.d("BoxDetailAdapter", "e.getCause():"+e.getCause());
                        }

                    }
                });
    }

    /**
     * Fire-and-report: the outcome is only shown as a toast, and no row state is changed.
     */
    public void requestFlash(String json) {
        Log.d("BoxDetailAdapter", "requestFlash" + json);

        OkGo.post(ApiUrl.BASE_URL + "Box/act/flash").tag(this)
                .upJson(json)
                .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        if (mContext != null) {
                            if (o.getResult().getCode() == 0) {
                                Toast.makeText(mContext, "操作成功，请留意相关参数变化。", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "操作失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mContext != null) {
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Inverts a switch state: 0 gives 1, and every other input gives 0, including 1, -1 and 2.
     */
    public int getAgainstModel(int model) {
        int i = 0;
        switch (model) {
            case 0:
                i = 1;
                break;
        }
        return i;
    }

    /**
     * Same reporting as requestFlash; the row's value was already set locally when the slider was
     * released.
     */
    public void requestSeekBar(String json) {
        Log.d("BoxDetailAdapter", "requestSeekBar" + json);

        OkGo.post(ApiUrl.BASE_URL + "Box/act/update").tag(this)
                .upJson(json)
                .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        if (mContext != null) {
                            if (o.getResult().getCode() == 0) {
                                Toast.makeText(mContext, "操作成功，请留意相关参数变化。", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "操作失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mContext != null) {
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * All rows are rebound only when scrolling has stopped. Any other state is just stored.
     */
    public void onScrollStateChanged(int newState) {
        scrollState = newState;
        Log.d("BoxDetailAdapter", "distance:" + scrollState);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyDataSetChanged();
        }
    }

}
