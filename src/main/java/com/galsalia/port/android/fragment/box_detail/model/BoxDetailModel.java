/*
 * Sends the box detail screen's server calls with OkGo and routes the parsed replies. request
 * stores the box id, parses the detail body with Gson and broadcasts it on the default EventBus,
 * redirecting to login on a no-token code. clearWarning posts that stored id, so it needs an
 * earlier request call. The warning-list, strategy-list and seek-bar calls post JSON built by the
 * caller, and their results reach the presenter through mIPresenter only when the result code is
 * 0.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.fragment.box_detail.presenter.IBoxDetailPresenter;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;
import com.galsalia.port.android.fragment.warning_set.SetWarningFragment;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BoxDetailModel extends BaseModel<IBoxDetailPresenter> {
    /**
     * Box id from the latest request call, reused by clearWarning as its boxId parameter.
     */
    private String id;

    public BoxDetailModel(IBoxDetailPresenter presenter) {
        super(presenter);
    }

    public void request(String id){
        this.id = id;
        Log.d("BoxDetailModel", id);
        // Every request is tagged with this model and runs under a DialogCallback bound to
        // HomeActivity's instance.
        OkGo.post(ApiUrl.BASE_URL+"box/detail")
                .tag(this)
                .params("id", id)
                .execute(new DialogCallback<String>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        super.onSuccess(body, call, response);
                        Gson gson = new Gson();
                        BoxDetailBean boxDetailBean = gson.fromJson(body, BoxDetailBean.class);
                        // The detail goes to EventBus subscribers, not to the presenter, and is
                        // posted before the token check, so subscribers also receive no-token
                        // responses.
                        EventBus.getDefault().post(boxDetailBean);

                        // A noToken code sends the user to login through the static HomeActivity
                        // reference.
                        if(boxDetailBean.getResult().getCode() == ApiUrl.noToken){
                            HomeActivity.homeActivity.startLogin();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only this request reports failure to the presenter; the other calls'
                        // onError handlers just call super or log.
                        mIPresenter.showBoxDetailFail();
                    }
                });
    }

    /**
     * Used only to turn the warning response back into JSON for logging.
     */
    private Gson gson;
    private GsonBuilder builder;

    public void requestWarningList(String json) {
        Log.d("WarningListModel", json);
        OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/list")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<WarningListBean>(HomeActivity.getInstance()) {

                    @Override
                    public void onSuccess(WarningListBean o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        Log.d("WarningListModel", "o.getResult().getCode():" + o.getResult().getCode());
                        Log.d("WarningListModel", "o.getResult().getCode():" + o.getResult().getCode());
                        // Non-zero result codes are dropped without telling the presenter.
                        if (o.getResult().getCode() == 0) {
                            mIPresenter.showData(o);
                        }
                        builder = new GsonBuilder();
                        gson = builder.create();
                        String jsonTest = gson.toJson(o, WarningListBean.class);
                        Log.e("WarningListModel==", jsonTest);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * 根据箱子Id情空箱子内所有端口告警
     */
    public void clearWarning() {
        // Uses the id stored by request; before any request call that id is still null.
        OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/boxClear")
                .tag(this)
                .params("boxId", id)
                .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        // Only result code 0 is reported as cleared.
                        if (o.getResult().getCode() == 0) {
                            mIPresenter.showClearData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    public void requestStrategyList(String json) {
        Log.d("BoxDetailModel", json);
        OkGo.post(ApiUrl.BASE_URL + "Strategy/list")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<StrategyListBean>(HomeActivity.getInstance()) {

                    @Override
                    public void onSuccess(StrategyListBean o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        // As with the warning list, only code 0 reaches the presenter.
                        if (o.getResult().getCode() == 0) {
                            mIPresenter.showStrategyData(o);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("BoxDetailModel", "e:" + e);
                    }
                });
    }


    public void requestSeekBarValue(String json) {
        Log.d("BoxDetailModel==", json);
        OkGo.post(ApiUrl.BASE_URL + "Box/act/read")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<SeekbarValueBean>(HomeActivity.getInstance()) {

                    @Override
                    public void onSuccess(SeekbarValueBean o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        // Any other code shows the server's message in a toast on the application
                        // context.
                        if (o.getResult().getCode() == 0) {
                            mIPresenter.showSeekBarData(o);
                        } else {

                            Log.d("BoxDetailModel", o.getResult().getMessage());
                            Log.d("BoxDetailModel", "s.getResult().getCode():" + o.getResult().getCode());
                            Toast.makeText(AppContext.getInstance(), o.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("BoxDetailModel", "e:" + e);
                    }
                });

    }

}
