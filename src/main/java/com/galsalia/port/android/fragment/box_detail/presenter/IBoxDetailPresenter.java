/*
 * Declares the six result callbacks that BoxDetailPresenter implements and relays to an
 * IBoxDetailView. Each signature matches a view method one to one, so the presenter can pass
 * results through unchanged.
 */
package com.galsalia.port.android.fragment.box_detail.presenter;

import com.galsalia.port.android.fragment.box_detail.model.BoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.SeekbarValueBean;
import com.galsalia.port.android.fragment.box_detail.model.StrategyListBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;

public interface IBoxDetailPresenter {
    void showBoxDetailData(BoxDetailBean boxDetailBean);
    void showStrategyData(StrategyListBean strategyListBean);
    void showData(WarningListBean warningListBean);
    void showClearData();
    /**
     * Takes no argument, so no error detail reaches the presenter through this path.
     */
    void showBoxDetailFail();
    void showSeekBarData(SeekbarValueBean seekbarValueBean);

}
