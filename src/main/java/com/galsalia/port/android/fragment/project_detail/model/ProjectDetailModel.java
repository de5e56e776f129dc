/*
 * Sends the project detail network requests through OkGo, posting the project id to server
 * endpoints. Each request is tagged with this model instance, so OkGo can cancel them by that tag.
 * Results are reported back through the presenter handed to the constructor, held in the inherited
 * mIPresenter. Callbacks use DialogCallback bound to the HomeActivity instance.
 */
package com.galsalia.port.android.fragment.project_detail.model;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.fragment.project_detail.presenter.IProjectDetailPresenter;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectDetailModel extends BaseModel<IProjectDetailPresenter> {

    public ProjectDetailModel(IProjectDetailPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * On success, hands the parsed box group bean to the presenter and then checks for an expired
     * token. On failure, it passes the exception message to checkData.
     */
    public void request(String projId) { //获取箱体组（联动模块）的相关信息。
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup/list")
                .tag(this)
                .params("projId", projId)
                .execute(new DialogCallback<CBBoxGroupBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(CBBoxGroupBean cbBoxGroupBean, Call call, Response response) {
                        super.onSuccess(cbBoxGroupBean, call, response);
                        // Runs before the token check, so the view still receives the bean when
                        // the result code reports an expired session.
                        mIPresenter.showData(cbBoxGroupBean);
                        if (cbBoxGroupBean.getResult().getCode() == ApiUrl.noToken) { //登录过期
                            HomeActivity.homeActivity.startLogin();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The message is passed on as-is, so checkData can receive null when the
                        // exception has no message.
                        mIPresenter.checkData(e.getMessage());
                    }
                });
    }

    /**
     * Posts the project id to the alarm log total endpoint and receives the response body as a
     * plain String.
     */
    public void requestBoxAlarmLogTotal(String projId) {
        OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/total")
                .tag(this)
                .params("projId", projId)
                .execute(new DialogCallback<String>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
