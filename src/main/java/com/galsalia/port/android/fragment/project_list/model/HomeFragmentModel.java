/*
 * Fetches the box project list for the home screen and keeps two server configuration sets (entry
 * indexes and alarm scripts) cached in the greenDAO database. boxProject is the entry point: it
 * reads both cached tables, starts a download for whichever set is flagged as missing or has no
 * rows, then posts the list request. The config downloads are not awaited, so they can finish
 * before or after the list response. Results go back to the presenter through showData or
 * checkData. The daoSession field and the static AppContext flags are shared between boxProject
 * and the asynchronous save methods.
 */
package com.galsalia.port.android.fragment.project_list.model;

import android.support.annotation.Nullable;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.fragment.project_list.presenter.IHomeFragmentPresenter;
import com.galsalia.port.android.greendao_bean.DataIndexConfigBean;
import com.galsalia.port.android.greendao_bean.DataIndexConfigItemBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigItemBean;
import com.galsalia.port.android.http_callback.DialogCallback;

import greendao.DaoSession;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragmentModel extends BaseModel<IHomeFragmentPresenter> {
    /**
     * Assigned in boxProject and addIConfigData; addWarningConfig reads it without fetching it
     * again, so it depends on boxProject having run first.
     */
    private DaoSession daoSession;

    public HomeFragmentModel(IHomeFragmentPresenter presenter) {
        super(presenter);
    }

    public void boxProject() {
        Log.d("HomeFragmentModel", "======");
        Log.d("HomeFragmentModel", "AppContext.entryFlag:" + AppContext.entryFlag);
        Log.d("HomeFragmentModel", "AppContext.alarmScriptFlag:" + AppContext.alarmScriptFlag);
        //查询数据库 首先查询 是否已经下载了配置文件 如果还没下载就调用接口下载
        daoSession = AppContext.getDaoSession();
        // Both config tables are read in full only to test whether they are empty.
        List<DataWarningConfigBean> dataWarningConfigBeen = daoSession.getDataWarningConfigBeanDao().loadAll();
        List<DataIndexConfigBean> dataIndexConfigBeen = daoSession.getDataIndexConfigBeanDao().loadAll();
        // The non-short-circuit | evaluates both operands, but each is a plain boolean, so the
        // result matches ||: a download starts when the flag is false or the table has no rows.
        if (!AppContext.entryFlag | dataIndexConfigBeen.size() == 0) {
            configEntry();
            Log.d("HomeFragmentModel", "xiaza1");
        }
        if (!AppContext.alarmScriptFlag | dataWarningConfigBeen.size() == 0) {
            configAlarmScript();
            Log.d("HomeFragmentModel", "下载");
        }

        // The list request carries the stored token in the Authorization header, and the
        // DialogCallback is tied to the home activity instance.
        OkGo.post(ApiUrl.BASE_URL + "BoxProject/list")
                .tag(this)
                .headers("Authorization", ApiUrl.token)
                .execute(new DialogCallback<BoxProjectBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onAfter(@Nullable BoxProjectBean boxProjectBean, @Nullable Exception e) {
                        super.onAfter(boxProjectBean, e);
                    }

                    @Override
                    public void onSuccess(BoxProjectBean s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // A code-9 response (it carries no items) starts the login instead of
                        // reaching showData.
                        if (s.getResult().getCode() == ApiUrl.noToken) {
                            HomeActivity.homeActivity.startLogin();
                        } else {
                            mIPresenter.showData(s);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("HomeFragmentModel", "e:" + e);
                        // Every network or parse failure reaches the view as the same fixed
                        // message; the exception itself is only logged.
                        mIPresenter.checkData("请求失败");
                    }
                });
    }

    /**
     * Unlike the list request, this GET sends no Authorization header.
     */
    private void configAlarmScript() {
        OkGo.get(ApiUrl.BASE_URL + "AlarmScript/config")
                .tag(this)
                .execute(new DialogCallback<WarningConfigBean>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(WarningConfigBean s, Call call, Response response) {
                        super.onSuccess(s, call, response);

                        // Only a result code of 0 replaces the cached warning config; any other
                        // code leaves the old rows in place.
                        if (s.getResult().getCode() == 0) {
                            addWarningConfig(s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("HomeFragmentModel", String.valueOf(e.getMessage()));
                    }
                });

    }

    public void configEntry() {

        Log.d("HomeFragmentModel", "configEntry" + ApiUrl.BASE_URL + "Entry/config");
        OkGo.get(ApiUrl.BASE_URL + "Entry/config")
                .tag(this)
                .execute(new DialogCallback<I_Config>(HomeActivity.getInstance()){
                    @Override
                    public void onSuccess(I_Config s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // As with the alarm script, the stored index config is rewritten only when
                        // the code is 0.
                        if (s.getResult().getCode() == 0) {
                            addIConfigData(s);
                        }
                        Log.d("HomeFragmentModel", "s.getResult().getCode():" + s.getResult().getCode());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Replaces the index config completely: it clears both tables, inserts one new parent row,
     * then inserts one child row per item.
     */
    private void addIConfigData(I_Config s) {
        Log.d("SettingFragment", "configEntry");
        daoSession = AppContext.getDaoSession();
        daoSession.getDataIndexConfigBeanDao().deleteAll();
        daoSession.getDataIndexConfigItemBeanDao().deleteAll();
        // The flag is set before the rows are written, so a failure inside the loop still leaves
        // it true; the next boxProject then redownloads only if the parent table is empty.
        AppContext.entryFlag = true;
        DataIndexConfigBean dataIndexConfigBean = new DataIndexConfigBean();
        // The parent must be inserted before the loop, because each child stores the parent's id
        // as its itemId.
        daoSession.insert(dataIndexConfigBean);

        for (int i = 0; i < s.getItems().size(); i++) {
            DataIndexConfigItemBean dataIndexConfigItemBean = new DataIndexConfigItemBean();
            dataIndexConfigItemBean.setDescription(s.getItems().get(i).getDescription());
            dataIndexConfigItemBean.setTitle(s.getItems().get(i).getTitle());
            dataIndexConfigItemBean.setUnit(s.getItems().get(i).getUnit());
            dataIndexConfigItemBean.setIndex(s.getItems().get(i).getIndex());
            dataIndexConfigItemBean.setRangeMax(s.getItems().get(i).getRangeMax());
            dataIndexConfigItemBean.setRangeMin(s.getItems().get(i).getRangeMin());
            dataIndexConfigItemBean.setType(s.getItems().get(i).getType());
            dataIndexConfigItemBean.setItemId(dataIndexConfigBean.getId());
            dataIndexConfigItemBean.setVisible(s.getItems().get(i).getVisible());
            // A missing style is stored as styleType 99, so an item whose style is null is saved
            // with 99 instead of failing on getType().
            dataIndexConfigItemBean.setStyleType(s.getItems().get(i).getStyle() == null ? 99 : s.getItems().get(i).getStyle().getType());
            daoSession.getDataIndexConfigItemBeanDao().insert(dataIndexConfigItemBean);
        }

        daoSession = AppContext.getDaoSession();
        daoSession.getDataIndexConfigBeanDao().loadAll();
    }

    /**
     * Mirrors addIConfigData for warning rules: it sets the flag, clears both tables, inserts one
     * parent, then inserts one child per item linked by the parent id.
     */
    private void addWarningConfig(WarningConfigBean warningConfig) {
        AppContext.alarmScriptFlag = true;
        daoSession.getDataWarningConfigBeanDao().deleteAll();
        daoSession.getDataWarningConfigItemBeanDao().deleteAll();
        DataWarningConfigBean dataWarningConfigBean = new DataWarningConfigBean();
        daoSession.insert(dataWarningConfigBean);

        for (int i = 0; i < warningConfig.getItems().size(); i++) {
            DataWarningConfigItemBean dataWarningConfigItemBean = new DataWarningConfigItemBean();
            dataWarningConfigItemBean.setItemId(dataWarningConfigBean.getId());
            dataWarningConfigItemBean.setIndex(warningConfig.getItems().get(i).getIndex());
            dataWarningConfigItemBean.setColor(warningConfig.getItems().get(i).getColor());
            dataWarningConfigItemBean.setLevel(warningConfig.getItems().get(i).getLevel());
            dataWarningConfigItemBean.setOperator(warningConfig.getItems().get(i).getOperator());
            dataWarningConfigItemBean.setOrder(warningConfig.getItems().get(i).getOrder());
            dataWarningConfigItemBean.setParamHint(warningConfig.getItems().get(i).getParamHint());
            dataWarningConfigItemBean.setParamTitle(warningConfig.getItems().get(i).getParamTitle());
            dataWarningConfigItemBean.setTitle(warningConfig.getItems().get(i).getTitle());
            dataWarningConfigItemBean.setText(warningConfig.getItems().get(i).getText());
            dataWarningConfigItemBean.setEntryIndexes(warningConfig.getItems().get(i).getEntryIndexes());
            // Entry indexes are copied as they arrive, so each rule keeps the list of entry
            // indexes it applies to.
            daoSession.insert(dataWarningConfigItemBean);
        }
    }


}
