/*
 * Settings screen offering navigation to the password, feedback and about screens, logout, a
 * hidden server-address editor, and an update action that downloads two configuration sets into
 * the local greenDAO database. Taps on the title are counted to reveal the editor, and saving the
 * editor stores the text under BaseUrlKey and then logs out. Logout posts to Terminal/logout, and
 * on success it removes the stored Authorization value, resets the JPush alias and opens
 * LoginActivity. The update action fires the AlarmScript/config and Entry/config requests
 * together. Each successful response wipes and refills its own tables and sets a flag on
 * AppContext.
 */
package com.galsalia.port.android.fragment.menuleft.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.fragment.feedback.FeedbackFragment;
import com.galsalia.port.android.fragment.forget_password.ForgetPassword;
import com.galsalia.port.android.fragment.project_list.model.I_Config;
import com.galsalia.port.android.fragment.project_list.model.WarningConfigBean;
import com.galsalia.port.android.greendao_bean.DataIndexConfigBean;
import com.galsalia.port.android.greendao_bean.DataIndexConfigItemBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigItemBean;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.utils.JSONUtils;
import com.galsalia.port.android.utils.SPUtil;

import greendao.DaoSession;

import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.setting_password)
    LinearLayout settingPassword;
    @BindView(R.id.setting_updata)
    LinearLayout settingUpdata;
    @BindView(R.id.setting_feedback)
    LinearLayout settingFeedback;
    @BindView(R.id.setting_about)
    LinearLayout settingAbout;
    @BindView(R.id.setting_logout)
    TextView settingLogout;
    @BindView(R.id.my_self_ll)
    LinearLayout mySelfLl;
    @BindView(R.id.setting_et)
    EditText settingEt;
    @BindView(R.id.setting_btn)
    Button settingBtn;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Counts title taps since initData last reset it. The save button hides the editor but leaves
     * the count alone, so once it is above 12 the next tap shows the editor again.
     */
    private int clickCount=0;
    @Override
    protected void initData() {
        clickCount=0;
        mySelfLl.setVisibility(View.INVISIBLE);
        // Prefilled with the address currently in use, so the user edits that address.
        settingEt.setText(ApiUrl.BASE_URL);
        // addWarningConfig uses this field without fetching the session itself, so initData must
        // have run before an AlarmScript/config response arrives.
        daoSession = AppContext.getDaoSession();

    }

    @Override
    protected void resume() {
        // Set on every resume, so the title is restored each time this screen comes back into
        // view.
        title.setText("设置");
    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * One handler serves seven ids and dispatches on the view id. setting_password has its own
     * handler further down.
     */
    @OnClick({R.id.title, R.id.back
            , R.id.setting_updata, R.id.setting_feedback, R.id.setting_about, R.id.setting_btn,  R.id.setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                // the server address editor is shown only after more than 12 taps on the title
                clickCount++;
                // For example, the 13th tap is the first to show the editor, and taps 1 to 12 keep
                // it hidden.
                if (clickCount>12){
                    mySelfLl.setVisibility(View.VISIBLE);
                }else {
                    mySelfLl.setVisibility(View.INVISIBLE);
                }


                break;
            case R.id.back:
                pop();
                break;

            case R.id.setting_updata:
                // Both requests start without waiting for each other, so their responses may
                // arrive in either order. Only Entry/config reports to the user with a toast.
                configAlarmScript();
                configEntry();
                break;
            case R.id.setting_feedback:
                start(new FeedbackFragment());
                break;
            case R.id.setting_about:
                AboutFragment aboutFragment = new AboutFragment();
                start(aboutFragment);
                break;
            case R.id.setting_btn:
                mySelfLl.setVisibility(View.INVISIBLE);
                // Only the preference is written here. requestLogout still builds its URL from
                // ApiUrl.BASE_URL, which this handler does not change.
                SPUtil.put(getContext(), "BaseUrlKey", settingEt.getText().toString());
                Log.d("SettingFragment", "修改成功,Ip:"+settingEt.getText().toString());
                requestLogout();
                break;
            case R.id.setting_logout:
                requestLogout();
                break;
        }
    }

    private void requestLogout() {
        // Tagging with this fragment lets OkGo requests be cancelled by tag together.
        OkGo.post(ApiUrl.BASE_URL + "Terminal/logout").tag(this)
                .execute(new DialogCallback<Object>(HomeActivity.getInstance()) {
                    @Override
                    public void onSuccess(Object bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);
                        // The stored token is removed before the push alias is reset and the login
                        // screen opened. This fragment itself is neither popped nor finished here.
                        SPUtil.remove(SettingFragment.this.getContext(), "Authorization");
                        setAlias("");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only a log line is written, so the Authorization value stays
                        // stored and no screen change happens.
                        super.onError(call, response, e);
                        Log.d("SettingFragment", String.valueOf(e.getMessage()));
                    }
                });
    }
    private void setAlias(String alias) {
        // The result of the alias change is only logged, and there is no retry.
        JPushInterface.setAliasAndTags(getContext(), alias, null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.d("LoginActivity", s);
            }
        });
    }
    @OnClick(R.id.setting_password)
    public void onClick() {
        start(new ForgetPassword());
    }

    private void configAlarmScript() {
        OkGo.get(ApiUrl.BASE_URL + "AlarmScript/config").tag(this)
                .execute(new DialogCallback<WarningConfigBean>(HomeActivity.getInstance()) {

                    @Override
                    public void onSuccess(WarningConfigBean s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // Only result code 0 stores the warning config. Any other code is dropped
                        // without telling the user, unlike Entry/config.
                        if (s.getResult().getCode() == 0) {
                            addWarningConfig(s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("HomeFragmentModel", e.getMessage());
                    }
                });
    }
    public void configEntry() {

        Log.d("HomeFragmentModel", "configEntry" + ApiUrl.BASE_URL + "Entry/config");
        OkGo.get(ApiUrl.BASE_URL + "Entry/config").tag(this)
                .execute(new DialogCallback<I_Config>(HomeActivity.getInstance()) {

                    @Override
                    public void onSuccess(I_Config s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // The whole response is logged as JSON before its result code is checked.
                        Log.d("JSONUtils.ClassToJson1234323", JSONUtils.ClassToJson(s, I_Config.class));
                        if (s.getResult().getCode() == 0) {
                            // The tables are rewritten before the success toast, so the toast
                            // appears only after the new config is stored.
                            addIConfigData(s);
                            Toast.makeText(_mActivity, "更新成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(_mActivity, s.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        Log.d("HomeFragmentModel", "s.getResult().getCode():" + s.getResult().getCode());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(_mActivity, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private DaoSession daoSession;

    /**
     * Replaces the index config. It deletes every parent and item row, inserts one new parent,
     * then inserts one item per response item linked to that parent through itemId. For example, a
     * response with 5 items leaves 1 parent row and 5 item rows, each holding the parent's id.
     */
    private void addIConfigData(I_Config i_config) {
        Log.d("SettingFragment", "configEntry");
        daoSession = AppContext.getDaoSession();
        daoSession.getDataIndexConfigBeanDao().deleteAll();
        daoSession.getDataIndexConfigItemBeanDao().deleteAll();

        AppContext.entryFlag = true;
        DataIndexConfigBean dataIndexConfigBean = new DataIndexConfigBean();
        // The parent must be inserted before the loop, because greenDAO assigns its id on insert
        // and each item copies getId below.
        daoSession.insert(dataIndexConfigBean);
        for (int i = 0; i < i_config.getItems().size(); i++) {
            DataIndexConfigItemBean dataIndexConfigItemBean = new DataIndexConfigItemBean();
            dataIndexConfigItemBean.setDescription(i_config.getItems().get(i).getDescription());
            dataIndexConfigItemBean.setTitle(i_config.getItems().get(i).getTitle());

            dataIndexConfigItemBean.setUnit(i_config.getItems().get(i).getUnit());
            dataIndexConfigItemBean.setIndex(i_config.getItems().get(i).getIndex());
            dataIndexConfigItemBean.setRangeMax(i_config.getItems().get(i).getRangeMax());
            dataIndexConfigItemBean.setRangeMin(i_config.getItems().get(i).getRangeMin());
            dataIndexConfigItemBean.setType(i_config.getItems().get(i).getType());
            dataIndexConfigItemBean.setItemId(dataIndexConfigBean.getId());
            dataIndexConfigItemBean.setVisible( i_config.getItems().get(i).getVisible());
            // 99 is used when the item has no style
            int type = 99;
            // Style may be absent per item. Only a present style supplies its type.
            if (i_config.getItems().get(i).getStyle() != null) {
                type = i_config.getItems().get(i).getStyle().getType();

            }

            dataIndexConfigItemBean.setStyleType(type);

            daoSession.getDataIndexConfigItemBeanDao().insert(dataIndexConfigItemBean);

        }
        // Reads back what was just written. The table was emptied and given exactly one parent
        // above, so index 0 is that parent, and its items are logged one by one.
        DaoSession daoSession = AppContext.getDaoSession();
        List<DataIndexConfigBean> daoBeen = daoSession.getDataIndexConfigBeanDao().loadAll();
        for (int i = 0; i < daoBeen.get(0).getItems().size(); i++) {
            Log.d("HomeFragmentModel", "__________________________________");
            AppContext.logger.e(JSONUtils.ClassToJson(daoBeen.get(0).getItems().get(i), DataIndexConfigItemBean.class));
        }
    }

    /**
     * Same wipe-and-refill pattern for the warning config: the flag is set first, both tables are
     * emptied, one parent is inserted, then one item per response item points at it through
     * itemId.
     */
    private void addWarningConfig(WarningConfigBean warningConfigBean) {
        Log.d("SettingFragment", "addWarningConfig");
        AppContext.alarmScriptFlag = true;
        daoSession.getDataWarningConfigBeanDao().deleteAll();
        daoSession.getDataWarningConfigItemBeanDao().deleteAll();
        DataWarningConfigBean dataWarningConfigBean = new DataWarningConfigBean();
        // Inserted first so that getId returns the generated id used by every item in the loop.
        daoSession.insert(dataWarningConfigBean);
        for (int i = 0; i < warningConfigBean.getItems().size(); i++) {
            DataWarningConfigItemBean dataWarningConfigItemBean = new DataWarningConfigItemBean();
            dataWarningConfigItemBean.setItemId(dataWarningConfigBean.getId());
            dataWarningConfigItemBean.setIndex(warningConfigBean.getItems().get(i).getIndex());
            dataWarningConfigItemBean.setColor(warningConfigBean.getItems().get(i).getColor());
            dataWarningConfigItemBean.setLevel(warningConfigBean.getItems().get(i).getLevel());
            dataWarningConfigItemBean.setOperator(warningConfigBean.getItems().get(i).getOperator());
            dataWarningConfigItemBean.setOrder(warningConfigBean.getItems().get(i).getOrder());
            dataWarningConfigItemBean.setParamHint(warningConfigBean.getItems().get(i).getParamHint());
            dataWarningConfigItemBean.setParamTitle(warningConfigBean.getItems().get(i).getParamTitle());
            dataWarningConfigItemBean.setTitle(warningConfigBean.getItems().get(i).getTitle());

            dataWarningConfigItemBean.setText(warningConfigBean.getItems().get(i).getText());

            dataWarningConfigItemBean.setEntryIndexes(warningConfigBean.getItems().get(i).getEntryIndexes());
            daoSession.insert(dataWarningConfigItemBean);
        }
    }

}
