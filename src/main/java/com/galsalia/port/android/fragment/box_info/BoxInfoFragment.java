/*
 * Shows a box's setting information as a three-row list: the SN, the creation time and the
 * activation time. The values come from the fragment arguments under the keys "sn", "createTime"
 * and "startTime". initData builds the row list and formats both times with TimeUntil.iso2Date as
 * "yyyy-MM-dd HH:mm:ss". resume then creates an adapter over that same list and attaches it to the
 * RecyclerView, so it depends on data having been built first. The back button pops the fragment.
 */
package com.galsalia.port.android.fragment.box_info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.utils.TimeUntil;

import java.util.ArrayList;
import java.util.List;

public class BoxInfoFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.box_info_rv)
    RecyclerView boxInfoRv;

    private BoxInfoAdapter adapter;
    /**
     * Holds the three rows in display order; it is filled in initData and handed to each new
     * adapter in resume.
     */
    private List<BoxInfoBean> data;
    @Override
    protected void initData() {
        title.setText("设置信息");
        // getArguments() is dereferenced directly, so the fragment expects to be created with an
        // argument Bundle.
        String sn = getArguments().getString("sn");
        String createTime = getArguments().getString("createTime");
        String startTime = getArguments().getString("startTime");
        data = new ArrayList<>();

        Log.d("BoxInfoFragment", sn);


        // The label strings are passed as the bean's title, and the values go into the slot the
        // adapter reads with getUrl.
        data.add(new BoxInfoBean("SN:",sn));
        data.add(new BoxInfoBean("创建时间:", TimeUntil.iso2Date(createTime,"yyyy-MM-dd HH:mm:ss")));
        data.add(new BoxInfoBean("激活时间:",TimeUntil.iso2Date(startTime,"yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    protected void resume() {
        // A new adapter and layout manager are made on every resume, each rebinding the same data
        // list.
        adapter = new BoxInfoAdapter(getContext());
        boxInfoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setDataList(data);
        boxInfoRv.setAdapter(adapter);
    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are bound to the layout that super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Bound only to the back view; it calls pop() from BaseFragment to leave this screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        pop();
    }
}
