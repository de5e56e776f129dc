/*
 * Shows a help screen: a fixed list of four help topics built in initData, each paired with a page
 * URL under ApiUrl.BASE_URL. Tapping a row starts a WebViewFragment for that row's URL, read back
 * from the adapter's data list by position. The agreement link opens the user licence page the
 * same way, and the back button pops the fragment.
 */
package com.galsalia.port.android.fragment.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.fragment.box_info.BoxInfoBean;
import com.galsalia.port.android.fragment.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    @BindView(R.id.help_rv)
    RecyclerView helpRv;
    @BindView(R.id.help_agree)
    TextView helpAgree;

    private HelpAdapter adapter;


    @Override
    protected void initData() {


        adapter = new HelpAdapter(getContext());
        helpRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each BoxInfoBean holds a display title and the page to open, and the list order here is
        // the on-screen order.
        List<BoxInfoBean> data = new ArrayList<>();

        data.add(new BoxInfoBean("关于EBOX", ApiUrl.BASE_URL + "info/about_box.html"));
        data.add(new BoxInfoBean("关于数据采集", ApiUrl.BASE_URL + "info/data_collect.html"));
        data.add(new BoxInfoBean("关于设备控制", ApiUrl.BASE_URL + "info/device_control.html"));
        data.add(new BoxInfoBean("关于告警设置", ApiUrl.BASE_URL + "info/alarm.html"));

        adapter.setDataList(data);
        helpRv.setAdapter(adapter);

        // The position comes from HelpAdapter's row listener, so the URL is read from the same
        // list the row title came from.
        adapter.setOnClick((view, pos) -> {
            WebViewFragment webViewFragment = new WebViewFragment(adapter.getDataList().get(pos).getUrl());
            start(webViewFragment);
        });

    }

    @Override
    protected void resume() {
        // Header text "usage and help" is set on every resume.
        title.setText("使用与帮助");
    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound to the view from the base class before it is returned. initData uses
        // helpRv, so it depends on this binding having happened.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.back, R.id.help_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.help_agree:
                // The licence page sits at a fixed path under BASE_URL, separate from the list
                // entries.
                WebViewFragment webViewFragment = new WebViewFragment(ApiUrl.BASE_URL + "info/user_license.html");
                start(webViewFragment);
                break;
            default:
                break;
        }
    }
}
