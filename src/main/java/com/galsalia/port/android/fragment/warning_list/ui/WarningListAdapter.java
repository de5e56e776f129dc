/*
 * Shows alarm log entries as list rows and lets the user act on each one. onBindItemHolder fills a
 * row from the entry at its position, then picks the time text, status label and button caption
 * from that entry's state. The button opens a note viewer for state 0 and otherwise a handling
 * dialog. Confirming that dialog calls request, which posts the clear and, on success, asks the
 * owner through OnWarningListRefresh to reload the list.
 */
package com.galsalia.port.android.fragment.warning_list.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.dialog_fragment.ControlDialogFragment;
import com.galsalia.port.android.dialog_fragment.DealAlarmDialog;
import com.galsalia.port.android.fragment.warning_list.model.RequestClearWarningBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;
import com.galsalia.port.android.fragment.warning_set.SetWarningFragment;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.utils.TimeUntil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WarningListAdapter extends ListBaseAdapter<WarningListBean.ItemsBean> {

  /**
   * Overwritten with each bound entry's state in onBindItemHolder, so the value given to the
   * constructor lasts only until the first row is bound.
   */
  private int state;
  private WarningListFragment warningListFragment;

  public WarningListAdapter(Context context, int state,
      WarningListFragment warningListFragment) {
    super(context);
    this.state = state;
    this.warningListFragment = warningListFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_warning;
  }

  @Override
  public void onBindItemHolder(SuperViewHolder holder, final int position) {
    // A new holder is bound on every bind call from the row's layout, so its fields always point
    // at this row's views.
    ViewHolder viewHolder = new ViewHolder(holder.getLayout());

    viewHolder.warningLocation.setText(getDataList().get(position).getBoxLocation());
    viewHolder.warningTitle.setText(getDataList().get(position).getBoxTitle());
    // The handled note is only logged here; it is read again when the button is tapped.
    if(!TextUtils.isEmpty(getDataList().get(position).getHandledNote())){
      String note = getDataList().get(position).getHandledNote();
      Log.d("WarningListAdapter2",note);
      Log.d("WarningListAdapter2",position+"position");

    }
    state = getDataList().get(position).getState();
    // The listener keeps the position and reads the list when tapped, so it acts on the entry at
    // that position at tap time, not at bind time.
    viewHolder.warningClear.setOnClickListener((v) -> {
      // For state 0 the dialog only displays the stored note, with a placeholder when the note is
      // null or empty; its confirm handler does nothing.
      if(getDataList().get(position).getState() == 0){
        String note = "未填写";
        if(!TextUtils.isEmpty(getDataList().get(position).getHandledNote())){
          note = getDataList().get(position).getHandledNote();
        }
        ControlDialogFragment controlDialogFragment = new ControlDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "处理备注");
        bundle.putString("subtitle", note);
        controlDialogFragment.setArguments(bundle);
        controlDialogFragment.show(warningListFragment.getActivity().getFragmentManager(), "controlDialogFragment");
        controlDialogFragment.setOnSure((flag)->{

        });
      }else{
        // For any non-zero state the dialog collects a note; only a confirmation with flag true
        // sends the clear request for this entry's id.
        DealAlarmDialog dealAlarmDialog = new DealAlarmDialog();
        dealAlarmDialog.setOnDealAlarmSure((flag,note)->{
          if (flag){
            //发请求
            request(getDataList().get(position).getId(),note);
          }
        });
        dealAlarmDialog.show(warningListFragment.getActivity().getFragmentManager(), "dealAlarmDialog");
      }
    });
    // The unit follows both the current value and the threshold; for example value 85 with unit %
    // shows as the entry title, a colon and 85%.
    String unit = getDataList().get(position).getEntryUnit();
    viewHolder.warningValue
        .setText(getDataList().get(position).getEntryTitle() + ":" + getDataList().get(position).getValue()+ unit);
    viewHolder.warningParam
        .setText("达到/超过告警设置值:" + getDataList().get(position).getParam()+ unit);

    // State 0 shows the span from created to updated time; every other state shows only the
    // created time, both converted from ISO text.
    if (state == 0) {
      viewHolder.warningTime
          .setText(TimeUntil
              .iso2Date(getDataList().get(position).getCreated(), "yyyy-MM-dd HH:mm:ss") + "一"
              + TimeUntil
              .iso2Date(getDataList().get(position).getUpdated(), "yyyy-MM-dd HH:mm:ss"));
    } else {
      viewHolder.warningTime
          .setText(TimeUntil
              .iso2Date(getDataList().get(position).getCreated(), "yyyy-MM-dd HH:mm:ss"));
    }
    //1未确认 0已确认 2 待处理
    if(state == 1) {
      // States 1 and 2 differ only in label text and color and share the quick-handle caption; a
      // state outside 0, 1 and 2 sets neither the label nor the caption.
      viewHolder.warning_state.setVisibility(View.VISIBLE);
      viewHolder.warning_state.setText("未确认");
      viewHolder.warning_state.setTextColor(0xFFFA7676);
      viewHolder.warningClear.setText("快速处理");
    }else if (state == 0){
      viewHolder.warning_state.setVisibility(View.GONE);
      viewHolder.warningClear.setText("查看备注");
    }else if (state == 2){
      viewHolder.warning_state.setVisibility(View.VISIBLE);
      viewHolder.warning_state.setText("待处理");
      viewHolder.warning_state.setTextColor(0xFFFBA164);
      viewHolder.warningClear.setText("快速处理");
    }


  }

  /**
   * Holds one row's views; the constructor has ButterKnife fill each annotated field from the
   * given view.
   */
  static class ViewHolder {

    @BindView(R.id.warning_title)
    TextView warningTitle;
    @BindView(R.id.warning_location)
    TextView warningLocation;
    @BindView(R.id.warning_value)
    TextView warningValue;
    @BindView(R.id.warning_param)
    TextView warningParam;
    @BindView(R.id.warning_time)
    TextView warningTime;
    @BindView(R.id.warning_clear)
    Button warningClear;
    @BindView(R.id.warning_state)
    TextView warning_state;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Sends one id as a single-element list to BoxAlarmLog/clear. On result code 0 it asks the owner
   * to refresh and shows a toast; any other code shows the server's message. The refresh listener
   * must be set before the first clear succeeds, since it is called without a null check.
   */
  private void request(String ids, String note){
    List<String> idList = new ArrayList<>();
    idList.add(ids);
    RequestClearWarningBean requestClearWarningBean = new RequestClearWarningBean(idList,note);
    Gson gson = new GsonBuilder().create();
    String requestJson = gson.toJson(requestClearWarningBean,RequestClearWarningBean.class);
    // The response is parsed as the warning-set screen's Callback type, which supplies the result
    // code and message read below.
    OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/clear")
        .tag(this)
        .upJson(requestJson)
        .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {
          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
          }

          @Override
          public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
            super.onSuccess(o, call, response);
            Log.d("WarningListAdapter","o:" + o);
            // Nothing here edits the local list, so the row's displayed state changes only through
            // the owner's refresh.
            if (o.getResult().getCode() == 0) {
              onWarningListRefresh.onRefresh();
              Toast.makeText(mContext,"已确认", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(mContext, o.getResult().getMessage(), Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  private OnWarningListRefresh onWarningListRefresh;

  public void setOnWarningListRefresh(
      OnWarningListRefresh onWarningListRefresh) {
    this.onWarningListRefresh = onWarningListRefresh;
  }

  /**
   * The callback takes no arguments, so the receiver learns only that some clear succeeded, not
   * which entry.
   */
  public interface OnWarningListRefresh {
    void onRefresh();
  }

}
