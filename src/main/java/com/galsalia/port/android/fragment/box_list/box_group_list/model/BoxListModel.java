/*
 * Sends the box-group screen's server requests through OkGo and routes each parsed reply back to
 * the presenter given at construction. Each edit method builds one POST to a path under
 * ApiUrl.BASE_URL, while the list method fires the group list and the weather query together.
 * Replies arrive in DialogCallback subclasses tied to HomeActivity's instance. Each reply's result
 * code decides the path: code 0 data goes to a matching show method, and failures go to checkData.
 * The only state kept between calls is the last parsed kind value.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.fragment.box_list.box_group_list.presenter.IBoxListPresenter;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BoxListModel extends BaseModel<IBoxListPresenter> {

    /**
     * Last kind parsed by BoxGroup_listBox. It starts at 0 and is reused whenever a later call
     * passes an empty kind, so the kind sent can come from an earlier call.
     */
    private int kin;

    public BoxListModel(IBoxListPresenter IPresenter) {
        super(IPresenter);
    }


    /**
     * 获取盒子列表
     */
    public void BoxGroup_listBox(String id, String projId, String type, String kind) {
        // Only a non-empty kind replaces kin. Integer.valueOf throws NumberFormatException on
        // non-numeric text before any request goes out, and the log line below also parses type,
        // so a bad type fails here as well.
        if (!TextUtils.isEmpty(kind)) {
            kin = Integer.valueOf(kind);
            Log.d("BoxListModel", "kin:" + kin);
            Log.d("BoxListModel", projId);
            Log.d("BoxListModel", "Integer.valueOf(type):" + Integer.valueOf(type));
        }
        // type is parsed with parseInt while the request is built, so a null or non-numeric type
        // throws before sending. For example, type "3" with kind "" on a first call sends type=3
        // and kind=0. Both requests are tagged with this model in OkGo.
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup/listBox")
                .tag(this)
                .params("projId", projId)
                .params("type", Integer.parseInt(type))
                .params("kind", kin)
                .params("id", id)
                .headers("Authorization", ApiUrl.token)
                .execute(new DialogCallback<BoxListBean>(HomeActivity.getInstance()) {
            @Override
            public void onSuccess(BoxListBean boxListBean, Call call, Response response) {
                super.onSuccess(boxListBean, call, response);
                // Code 0 hands the whole bean to showNoGroup. Any other code is logged, and codes
                // 2 and ApiUrl.noToken are then tested separately; the latter sends the user to
                // login through HomeActivity's static instance.
                if (boxListBean.getResult().getCode() == 0) {
                    mIPresenter.showNoGroup(boxListBean);
                } else {
                    Log.d("BoxListModel", "boxListBean.getResult().getCode():" + boxListBean.getResult().getMessage());
                    if (boxListBean.getResult().getCode() == 2) {
                        // Code 2 gets this fixed text through checkData, the same channel used for
                        // other failures.
                        mIPresenter.checkData("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6682\u65e0\u6b64\u6743\u9650");
                    }
                    if (boxListBean.getResult().getCode() == ApiUrl.noToken) {
                        HomeActivity.homeActivity.startLogin();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport or parse failures pass their exception message, which may be null, on
                // to the presenter.
                mIPresenter.checkData(e.getMessage());

            }
        });

        // 获取天气信息
        OkGo.post(ApiUrl.BASE_URL + "Weather/query")
                .tag(this)
                .params("projId", projId)
                .headers("Authorization", ApiUrl.token)
                .execute(new DialogCallback<WeatherBeanData>(HomeActivity.getInstance()) {
            @Override
            public void onSuccess(WeatherBeanData weatherBeanData, Call call, Response response) {
                super.onSuccess(weatherBeanData, call, response);
                // Weather data is passed on with no result-code check. A failed weather query is
                // only logged, so the view gets no error for it.
                mIPresenter.showWeather(weatherBeanData);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("BoxListModel==", "e:" + e);
            }
        });
    }

    //修改分组名称
    public void changeGroupTitle(String title_string, String id) {

        Log.d("BoxListModel", id);
        // Posts the new group title under "title". Unlike the list and weather requests, no
        // Authorization header is attached.
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup/rename")
                .tag(this)
                .params("id", id)
                .params("title", title_string)
                .execute(new DialogCallback<RenameBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(RenameBean renameBean, Call call, Response response) {
                        super.onSuccess(renameBean, call, response);
                        // Codes 0 and 2 are tested independently. Any other code produces no
                        // presenter callback at all.
                        if (renameBean.getResult().getCode() == 0) {
                            mIPresenter.showRenameGroupData(renameBean);
                        }
                        if (renameBean.getResult().getCode() == 2) {
                            mIPresenter.checkData("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6682\u65e0\u6b64\u6743\u9650");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mIPresenter.checkData(e.getMessage());

                    }
                });

    }

    //删除分组
    public void deleteGroup(String id) {
        Log.d("BoxListModel", "deleteGroup===id" + id);
        // Deletes a group by id alone, again without the Authorization header.
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup/delete")
                .tag(this)
                .params("id", id)
                .execute(new DialogCallback<DeleteGroupBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(DeleteGroupBean deleteGroupBean, Call call, Response response) {
                        super.onSuccess(deleteGroupBean, call, response);
                        // As with renaming, codes other than 0 and 2 reach no presenter method.
                        if (deleteGroupBean.getResult().getCode() == 0) {
                            mIPresenter.showDeleteGroupData(deleteGroupBean);
                        }
                        if (deleteGroupBean.getResult().getCode() == 2) {
                            mIPresenter.checkData("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6682\u65e0\u6b64\u6743\u9650");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("BoxListModel", String.valueOf(e.getMessage()));
                        mIPresenter.checkData(e.getMessage());
                    }
                });

    }

    //从分组中删除盒子
    public void deleteBox(String json) {
        Log.d("BoxListModel", json);

        // Sends the caller-built JSON string as the raw request body instead of form params. Its
        // shape is set by whoever calls deleteBox.
        OkGo.post(ApiUrl.BASE_URL + "BoxGroup/kick")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<DeleteBoxBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(DeleteBoxBean deleteBoxBean, Call call, Response response) {
                        super.onSuccess(deleteBoxBean, call, response);
                        // Unlike the other edits, every nonzero code forwards the server's own
                        // message to checkData.
                        if (deleteBoxBean.getResult().getCode() == 0) {
                            mIPresenter.showDeleteBoxData(deleteBoxBean);
                        } else {

                            mIPresenter.checkData(deleteBoxBean.getResult().getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mIPresenter.checkData(e.getMessage());
                        Log.d("BoxListModel", "BoxGroup_delete_box===" + e.getMessage());
                    }
                });


    }


    //修改监测点名称
    public void changeBoxTitle(String title_string, String id) {

        Log.d("BoxListModel", id);
        // Renames a single box rather than a group, using the same id and title form fields.
        OkGo.post(ApiUrl.BASE_URL + "Box/rename")
                .tag(this)
                .params("id", id)
                .params("title", title_string)
                .execute(new DialogCallback<BoxRenameBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(BoxRenameBean boxRenameBean, Call call, Response response) {
                        super.onSuccess(boxRenameBean, call, response);
                        if (boxRenameBean.getResult().getCode() == 0) {
                            mIPresenter.showRenameBoxData(boxRenameBean);
                        } else if (boxRenameBean.getResult().getCode() == 2) {
                            mIPresenter.checkData("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6682\u65e0\u6b64\u6743\u9650");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mIPresenter.checkData(e.getMessage());

                    }
                });


    }

    //修改监测点位置
    public void changeLocation(String title_string, String id) {

        // The text passed as title_string is sent as the location field.
        OkGo.post(ApiUrl.BASE_URL + "Box/relocate")
                .tag(this)
                .params("id", id)
                .params("location", title_string)
                .execute(new DialogCallback<BoxLocationBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(BoxLocationBean boxLocationBean, Call call, Response response) {
                        super.onSuccess(boxLocationBean, call, response);
                        // Only code 2 gets a message. Other nonzero codes leave the view without
                        // feedback.
                        if (boxLocationBean.getResult().getCode() == 0) {
                            mIPresenter.showReLocationBoxData(boxLocationBean);
                        } else if (boxLocationBean.getResult().getCode() == 2) {
                            mIPresenter.checkData("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6682\u65e0\u6b64\u6743\u9650");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mIPresenter.checkData(e.getMessage());

                    }
                });


    }


}
