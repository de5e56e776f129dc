/*
 * Sends the all-box-list screen's two POST requests through OkGo and passes parsed replies back to
 * the presenter given to the constructor. request sends projId as a form parameter, while add
 * sends a caller-built JSON string as the raw body. Both callbacks are DialogCallback instances
 * built on HomeActivity.getInstance(), so HomeActivity must already exist when either method runs.
 * Replies arrive asynchronously, after the method has returned.
 */
package com.galsalia.port.android.fragment.all_box_list.model;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.fragment.all_box_list.presenter.IAllBoxListPresenter;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AllBoxListModel extends BaseModel<IAllBoxListPresenter> {
    public AllBoxListModel(IAllBoxListPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * Posts projId to Box/list. Code 9 opens the login screen instead of reaching the presenter.
     */
    public void request(String projId) {
        // Tagging with this model groups the request under the model instance, so OkGo can find or
        // cancel it by that tag.
        OkGo.post(ApiUrl.BASE_URL + "Box/list")
                .tag(this)
                .params("projId", projId)
                .execute(new DialogCallback<AllBoxListBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(AllBoxListBean allBoxListBean, Call call, Response response) {
                        // The parent's success handling runs before the result code is examined.
                        super.onSuccess(allBoxListBean, call, response);
                        // code 9: session expired, go back to login
                        if (allBoxListBean.getResult().getCode() == ApiUrl.noToken) {
                            HomeActivity.homeActivity.startLogin();
                        } else {
                            mIPresenter.showData(allBoxListBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only go to DialogCallback, and the presenter gets no call, so
                        // the view receives nothing.
                        super.onError(call, response, e);
                    }
                });
    }

    public void add(String json) {
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup/add")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<AddBoxBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(AddBoxBean addBoxBean, Call call, Response response) {
                        super.onSuccess(addBoxBean, call, response);
                        // Only code 0 reaches the presenter. Any other code ends here, without a
                        // login redirect.
                        if (addBoxBean.getResult().getCode() == 0) {
                            mIPresenter.showAddBox(addBoxBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // String.valueOf turns a null message into the text null for the log.
                        Log.d("AllBoxListModel", String.valueOf(e.getMessage()));
                    }
                });
    }
}
