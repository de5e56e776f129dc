/*
 * Fills each box list row with a box's title, serial number, location and state, and lets an
 * inactive box be activated through a confirm dialog followed by a POST to the server.
 * onBindItemHolder binds the row's views into a ViewHolder and calls setData, which calls setState
 * to decide which of the state label, activate button and menu icon are shown. The type passed in
 * by the fragment adds a write permission check on the menu icon. After a successful activation,
 * inactiveBox stores the new state in the data list, redraws that row and notifies the OnMenuClick
 * listener.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.dialog_fragment.DeleteDialogFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxListBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.InactiveBean;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.popup.CommonPopupWindow;

import okhttp3.Call;
import okhttp3.Response;

public class BoxListChildAdapter extends ListBaseAdapter<BoxListBean.ItemsBean> implements CommonPopupWindow.ViewInterface {

	/**
	 * State codes matched against the item's getState() in setState; any other value matches no
	 * case and leaves only the menu icon visible.
	 */
	public static final int RUN = 0;
	public static final int OFFLINE = 1;
	public static final int STOP = 2;
	public static final int Inactive = 3;

	/**
	 * equals is called on it in setState, so it must not be null; when it matches
	 * BoxListFragment.SYS, the menu icon depends on write permission.
	 */
	private String type;

	/**
	 * While false, setBigH and setSmallH store the value passed in; once true, both ignore new
	 * values.
	 */
	private boolean firstMeasuredHeight = false;

	private int bigH;
	private int smallH;
	private BoxListFragment boxListFragment;

	public BoxListChildAdapter(Context context, BoxListFragment activity, String type) {
		super(context);
		this.boxListFragment = activity;
		this.type = type;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_boxlist_child;
	}

	@Override
	public void onBindItemHolder(SuperViewHolder holder, final int position) {
		// A new ViewHolder is built on every bind, so the view lookup by id runs each time this
		// row is shown.
		ViewHolder viewHolder = new ViewHolder(holder.getLayout());
		setData(holder, position, viewHolder);

	}

	public interface OnMenuClick {
		void onMenuClick(View v, int position);

		void onMenuInactiveClick(String id, View view, int position);
	}

	/**
	 * The menu click listener calls this without a null check, so it must be set through
	 * setOnMenuClick before a menu icon is tapped; inactiveBox checks it for null.
	 */
	public OnMenuClick onMenuClick;

	private void setData(SuperViewHolder holder, int position, ViewHolder viewHolder) {
		viewHolder.boxNameTv.setText(getDataList().get(position).getTitle());
		viewHolder.boxSnTv.setText(getDataList().get(position).getSerialNo());
		setState(holder, position, viewHolder, getDataList().get(position).getState());
		// The lambda keeps the position from this bind, so it reports the index the row had when
		// it was last bound.
		viewHolder.boxListMenu.setOnClickListener(v -> {
			onMenuClick.onMenuClick(v, position);
		});

		// An empty or null location shows a placeholder string resource instead.
		if (TextUtils.isEmpty(getDataList().get(position).getLocation())) {
			viewHolder.boxLocation.setText(R.string.box_list_noLocation);
		} else {
			viewHolder.boxLocation.setText(getDataList().get(position).getLocation());
		}
	}


	private void setState(SuperViewHolder holder, int position, ViewHolder viewHolder, int state) {
		// Every view is reset first because rows are reused: a row last bound to an Inactive box
		// would otherwise keep its activate button shown and its menu hidden.
		viewHolder.boxStateTv.setVisibility(View.GONE);
		viewHolder.boxListInactive.setVisibility(View.GONE);
		viewHolder.boxListMenu.setVisibility(View.VISIBLE);
		Log.d("BoxListChildAdapter", "state:" + state);
		switch (state) {
			case RUN:
				viewHolder.boxStateTv.setVisibility(View.VISIBLE);
				viewHolder.boxStateTv.setText("在线");
				viewHolder.boxStateTv.setBackgroundResource(R.mipmap.online_state_offline);
				break;
			case OFFLINE:
				viewHolder.boxStateTv.setVisibility(View.VISIBLE);
				viewHolder.boxStateTv.setText("离线");
				viewHolder.boxStateTv.setBackgroundResource(R.mipmap.offline_state_offline);
				break;
			case STOP:
				viewHolder.boxStateTv.setVisibility(View.VISIBLE);
				viewHolder.boxStateTv.setText("停用");
				viewHolder.boxStateTv.setBackgroundResource(R.mipmap.offline_state_offline);
				break;
			// Hides the menu and shows the activate button; a tap opens a confirm dialog, and only
			// a true answer calls inactiveBox with this item's id.
			case Inactive:
				viewHolder.boxListInactive.setVisibility(View.VISIBLE);
				viewHolder.boxListMenu.setVisibility(View.GONE);
				viewHolder.boxListInactive.setVisibility(View.VISIBLE);
				viewHolder.boxListInactive.setOnClickListener(v -> {
					DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putString("Content", "是否确认激活设备?");
					deleteDialogFragment.setArguments(bundle);
					deleteDialogFragment.show(boxListFragment.getActivity().getFragmentManager(), "deleteDialogFragment");
					deleteDialogFragment.setOnSure(flag -> {
						if (flag) {
							inactiveBox(getDataList().get(position).getId(), v, position);
						}
					});
				});

				break;
		}

		// Runs after the switch, so for SYS lists it overrides the menu visibility set above, even
		// for Inactive rows; getBoxWrite() equal to 1 shows the icon, any other value hides it.
		if (type.equals(BoxListFragment.SYS)) {
			//编辑权限，可以操作
			if (getDataList().get(position).getPermission().getBoxWrite() == 1) {
				viewHolder.boxListMenu.setVisibility(View.VISIBLE);
			} else {
				viewHolder.boxListMenu.setVisibility(View.GONE);
			}

		}

	}


	public int getBigH() {
		return bigH;
	}

	public void setBigH(int bigH) {
		if (!firstMeasuredHeight) this.bigH = bigH;
	}

	public int getSmallH() {
		return smallH;
	}

	public void setSmallH(int smallH) {
		if (!firstMeasuredHeight) this.smallH = smallH;
	}


	public void setOnMenuClick(OnMenuClick onMenuClick) {
		this.onMenuClick = onMenuClick;
	}

	/**
	 * Posts the id to Box/activate, tagged with this adapter, using a DialogCallback tied to the
	 * HomeActivity instance. Only a result code of 0 counts as success; on success the item's
	 * state is replaced by the returned one, so a returned 0 redraws the row with the online
	 * label, and then the listener is told. Other codes and errors leave the row as it was.
	 */
	public void inactiveBox(final String id, final View view, final int position) {
		Log.d("BoxListChildAdapter", id);
		PostRequest request = OkGo.post(ApiUrl.BASE_URL + "Box/activate")
				.tag(this)
				.params("id", id);
		request.execute(new DialogCallback<InactiveBean>(HomeActivity.getInstance()) {
			@Override
			public void onSuccess(InactiveBean inactiveBean, Call call, Response response) {
				super.onSuccess(inactiveBean, call, response);
				if (inactiveBean.getResult().getCode() == 0) {
					// position is the index captured when the row was bound, so the update assumes
					// the list has not changed since then.
					getDataList().get(position).setState(inactiveBean.getState());
					notifyItemChanged(position);
					if (onMenuClick != null) {
						onMenuClick.onMenuInactiveClick(id, view, position);
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
			}
		});
	}

	public void showDownPop(View view) {
		// A popup is built and shown only when none exists or the current one is hidden, so taps
		// while it is showing do nothing.
		if (null == popupWindow || !popupWindow.isShowing()) {
			popupWindow = new CommonPopupWindow.Builder(mContext)
					.setView(R.layout.popup_down)
					.setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					.setAnimationStyle(R.style.AnimTools)
					.setViewOnclickListener(this)
					.setOutsideTouchable(true)
					.create();

			popupWindow.showAsDropDown(view);
		}
	}

	CommonPopupWindow popupWindow;

	/**
	 * The adapter registers itself as the popup's view listener but does nothing with the popup's
	 * child view.
	 */
	@Override
	public void getChildView(View view, int layoutResId) {
	}

	/**
	 * Fields are package-private so the binding class can assign and clear them.
	 */
	static class ViewHolder {
		@BindView(R.id.box_state_tv)
		TextView boxStateTv;
		@BindView(R.id.box_name_tv)
		TextView boxNameTv;
		@BindView(R.id.box_list_menu)
		ImageView boxListMenu;
		@BindView(R.id.box_location)
		TextView boxLocation;
		@BindView(R.id.box_sn_tv)
		TextView boxSnTv;
		@BindView(R.id.box_list_view_bg)
		LinearLayout boxListViewBg;
		@BindView(R.id.box_list_inactive)
		TextView boxListInactive;
		@BindView(R.id.item_bg)
		RelativeLayout itemBg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
