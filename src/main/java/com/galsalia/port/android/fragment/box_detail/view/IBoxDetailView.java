/*
 * Screen-side contract for box detail, extending IBaseView with six display callbacks that match
 * IBoxDetailPresenter one to one. BoxDetailPresenter calls each of them only while this view is
 * attached.
 */
package com.galsalia.port.android.fragment.box_detail.view;

import com.galsalia.port.android.base.IBaseView;
import com.galsalia.port.android.fragment.box_detail.model.BoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.SeekbarValueBean;
import com.galsalia.port.android.fragment.box_detail.model.StrategyListBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;

public interface IBoxDetailView  extends IBaseView{
    void showBoxDetailData(BoxDetailBean boxDetailBean);

    void showStrategyData(StrategyListBean strategyListBean);

    void showData(WarningListBean warningListBean);

    void showClearData();

    /**
     * Carries no data, so the screen can show only a generic failure state.
     */
    void showBoxDetailFail();

    void showSeekBarData(SeekbarValueBean seekbarValueBean);
}
