/*
 * Shows three fixed left-menu entries in an LRecyclerView and turns a tap into a MenuClick event
 * posted on the default EventBus. onCreateView binds menuRv, which initData then uses, so the bind
 * has to happen first. The adapter is wrapped in an LRecyclerViewAdapter, which supplies item
 * clicks and pull-to-refresh. The posted task code is chosen by row position, so the order of the
 * data.add calls must match the switch.
 */
package com.galsalia.port.android.fragment.menuleft.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.custom_view.refresh.CustomerReFreshHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuLeftFragment extends BaseFragment {
    @BindView(R.id.menu_rv)
    LRecyclerView menuRv;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private MenuLeftAdapter adapter;
    /**
     * These task codes are what MenuClick carries, one for each row in the order of the data list.
     */
    public static final int BACK_POP = 1;
    public static final int HELP = 2;
    public static final int SETTING = 3;
    @Override
    protected void initData() {

        adapter = new MenuLeftAdapter(getContext());
        menuRv.setLayoutManager(new LinearLayoutManager(getContext()));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // Rows are hard-coded, so the list never changes after this point.
        List<MenuLeftBean> data=new ArrayList();
        data.add(new MenuLeftBean(R.mipmap.menu_pro_list,"项目列表"));
        data.add(new MenuLeftBean(R.mipmap.menu_help,"使用与帮助"));
        data.add(new MenuLeftBean(R.mipmap.menu_set,"设置"));
        adapter.setDataList(data);
        // For example, tapping the third row (position 2) posts MenuClick(SETTING), that is task
        // 3. Any position outside 0 to 2 posts nothing.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            switch (position){
                case 0:
                    EventBus.getDefault().post(new MenuClick(BACK_POP));
                    break;
                case 1:
                    EventBus.getDefault().post(new MenuClick(HELP));
                    break;
                case 2:
                    EventBus.getDefault().post(new MenuClick(SETTING));
                    break;
            }
        });
        // The custom header is set before the adapter is attached.
        menuRv.setRefreshHeader(new CustomerReFreshHeader(getContext()));
        menuRv.setAdapter(lRecyclerViewAdapter);
        // A pull ends the refresh straight away without reloading, since there is nothing to
        // fetch.
        menuRv.setOnRefreshListener( () ->menuRv.refreshComplete(10));
    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menuleft;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * MenuClick is an inner, non-static class, so each event holds a reference to the fragment
     * that posted it.
     */
    public class MenuClick{
        private int task;

        public MenuClick(int task) {
            this.task = task;
        }

        public int getTask() {
            return task;
        }

        public void setTask(int task) {
            this.task = task;
        }
    }

}
