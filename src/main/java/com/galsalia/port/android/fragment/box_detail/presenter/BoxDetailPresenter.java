/*
 * Relays box detail requests from a view to a BoxDetailModel and passes the model's results back
 * to that view. The constructor attaches the view first and then builds the model, handing it this
 * presenter as the IBoxDetailPresenter it reports to. Each request method forwards to the model,
 * and each show callback forwards to the view only while one is attached. After detachView, any
 * result that arrives is dropped.
 */
package com.galsalia.port.android.fragment.box_detail.presenter;

import android.util.Log;

import com.galsalia.port.android.base.IBasePresenter;
import com.galsalia.port.android.fragment.box_detail.model.BoxDetailBean;
import com.galsalia.port.android.fragment.box_detail.model.BoxDetailModel;
import com.galsalia.port.android.fragment.box_detail.model.SeekbarValueBean;
import com.galsalia.port.android.fragment.box_detail.model.StrategyListBean;
import com.galsalia.port.android.fragment.box_detail.view.IBoxDetailView;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;

public class BoxDetailPresenter implements IBasePresenter<IBoxDetailView>,IBoxDetailPresenter {


    /**
     * Created once in the constructor and never replaced, so every request goes through the same
     * model instance.
     */
    private BoxDetailModel model;
    /**
     * Set by attachView and cleared by detachView; the show callbacks test it for null before use.
     */
    private IBoxDetailView view;

    /**
     * The view is stored before the model is created, so the presenter already holds a view when
     * the model first receives this presenter.
     */
    public BoxDetailPresenter(IBoxDetailView view){
        attachView(view);
        this.model = new BoxDetailModel(this);
    }

    @Override
    public void attachView(IBoxDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void request(String id) {
        model.request(id);
    }

    @Override
    public void showBoxDetailData(BoxDetailBean boxDetailBean) {
        if (view!=null){
            view.showBoxDetailData(boxDetailBean);
            // Runs only when a view is attached and after the view has been given the bean; it
            // reads each port's alarm list just to log its size.
            for (int i = 0; i < boxDetailBean.getPorts().size(); i++) {
                Log.d("BoxDetailPresenter","boxDetailBean.getPorts().get(i).getAlarms().size():"+
                        boxDetailBean.getPorts().get(i).getAlarms().size());
            }
        }
    }

    @Override
    public void showStrategyData(StrategyListBean strategyListBean) {
        if (view!=null){
            view.showStrategyData(strategyListBean);
        }
    }

    @Override
    public void showData(WarningListBean warningListBean) {
        if (view!=null){
            view.showData(warningListBean);
        }
    }

    /**
     * The request body goes to the model as one JSON string, which is then logged as it is.
     */
    public void requestWarningList(String json) {
        model.requestWarningList(json);
        // The JSON is logged after the model call returns, so the log line follows whatever the
        // model does synchronously.
        Log.d("BoxDetailPresenter",json);
    }

    public void clearWarning() {
        model.clearWarning();
    }

    public void requestStrategyList(String json) {
        model.requestStrategyList(json);
    }

    @Override
    public void showClearData() {
        if (view!=null){
            view.showClearData();
        }
    }

    @Override
    public void showBoxDetailFail() {
        if (view!=null){
            view.showBoxDetailFail();
        }
    }

    public void requestSeekBarValue(String json) {
        model.requestSeekBarValue(json);
    }

    @Override
    public void showSeekBarData(SeekbarValueBean seekbarValueBean) {
        if (view!=null){
            view.showSeekBarData(seekbarValueBean);
        }
    }
}
