/*
 * Shows a project's warnings on two swipeable tabs, unprocessed (state 1) and processed (state 0),
 * for the projId passed in the arguments. Each time resume() runs, it builds two new
 * WarningListFragment pages and points their box-detail callbacks at jumpToBoxDetail. It puts the
 * pages in a ViewPager through MyPagerAdapter and requests the first list. bindTabsToPager then
 * links the SlidingTabLayout and the pager in both directions, and each page selection requests
 * that page's list again. The static fields warningTabFragment and showViewFlag give the live
 * instance and its visibility to code outside the class.
 */
package com.galsalia.port.android.fragment.warning_list.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.fragment.box_detail.ui.BoxDetailFragment;
import com.galsalia.port.android.utils.ViewFindUtils;

import java.util.ArrayList;

public class WarningTabFragment extends BaseFragment {

    /**
     * Titles are indexed by page position, so their count must match mFragments (two); a third
     * page with no title would make getPageTitle throw.
     */
    private String[] mTitles = {"未处理", "已处理"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private WarningListFragment warningListFragment_no;
    private WarningListFragment warningListFragment_yes;

    /**
     * Static, so it is shared by every instance: it is set true in resume and when shown, and
     * false when hidden or when the view is destroyed.
     */
    public static boolean showViewFlag;
    public static WarningTabFragment warningTabFragment;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.box_group_list_tablayout)
    SlidingTabLayout boxGroupListTablayout;
    @BindView(R.id.box_group_list_viewpager)
    ViewPager boxGroupListViewpager;
    private View mDecorView;
    private String projId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box_group_list_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // From here until destroyView, the static handle points to this instance.
        warningTabFragment = this;
    }


    @Override
    protected void resume() {
        showViewFlag = true;
        Log.d("WarningTabFragment", "===========来了=========");
        //界面初始化
        title.setText("告警列表");
        // The arguments must be non-null; if the key is absent, projId is null and is passed on as
        // null.
        projId = getArguments().getString("projId");
        /*没有处理*/
        Bundle bundle_no = new Bundle();
        Bundle bundle_yes = new Bundle();
        // The list is rebuilt each time, so pages from an earlier resume are replaced by new
        // fragments with new arguments.
        mFragments = new ArrayList<>();
        warningListFragment_no = new WarningListFragment();
        bundle_no.putInt("state", 1);//没有处理
        bundle_no.putString("projId", projId);//没有处理
        warningListFragment_no.setArguments(bundle_no);
        warningListFragment_no.setOnJumpToBoxDetail(new WarningListFragment.OnJumpToBoxDetail() {
            @Override
            public void onJTBD(String id) {
                jumpToBoxDetail(id);
            }
        });
        mFragments.add(warningListFragment_no);

        /*处理了*/
        warningListFragment_yes = new WarningListFragment();
        bundle_yes.putInt("state", 0);//已处理
        bundle_yes.putString("projId", projId);//已处理
        warningListFragment_yes.setArguments(bundle_yes);
        warningListFragment_yes.setOnJumpToBoxDetail(new WarningListFragment.OnJumpToBoxDetail() {
            @Override
            public void onJTBD(String id) {
                jumpToBoxDetail(id);
            }
        });
        mFragments.add(warningListFragment_yes);

        mDecorView = getActivity().getWindow().getDecorView();
        // This replaces the bound field with the first view that has this id anywhere in the
        // activity window.
        boxGroupListViewpager = ViewFindUtils.find(mDecorView, R.id.box_group_list_viewpager);
        boxGroupListViewpager.setPageTransformer(true, new AccordionTransformer());
        // Pages are added through this fragment's child manager, so they go when it goes.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // ViewPager raises any limit below 1 to 1, so with two pages both stay alive.
        boxGroupListViewpager.setOffscreenPageLimit(0);
        try {
            boxGroupListViewpager.setAdapter(myPagerAdapter);
            // Page 0 is requested here, because setting the adapter does not call onPageSelected
            // for the first page.
            warningListFragment_no.request(1, true, projId);//请求第一个
        } catch (IllegalStateException e) {
            // If this fails, the error is only logged, and the tabs are still bound below.
            Log.e("WarningTabFragment", "error=========");
        }
        // This runs after setAdapter, so the tab layout sees the pager with its pages.
        bindTabsToPager();
        Log.d("WarningTabFragment", "告警列表");
    }


    @Override
    protected void destroyView() {
        // Clearing these stops the static handle and flag from describing this instance once its
        // view is gone.
        warningTabFragment = null;
        showViewFlag = false;
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                pop();
                break;
            }
        }
    }

    /**
     * getItem hands back the instances built in resume rather than new ones, so the callbacks and
     * arguments set there stay in effect.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.d("MyPagerAdapter", "position:" + position);
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    private void bindTabsToPager() {
        boxGroupListTablayout.setViewPager(boxGroupListViewpager, mTitles);
        boxGroupListTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d("WarningTabFragment", "position:" + position);
                // Moving the pager fires onPageSelected below, which does the request and syncs
                // the tab.
                boxGroupListViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.d("WarningTabFragment", "onTabReselect" + position);
            }
        });

        boxGroupListViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("WarningTabFragment", "onPageSelected:" + position);
                // Every selection reloads that list, whether it comes from a swipe or a tab click;
                // page 0 asks for state 1 and page 1 for state 0.
                if (position == 0) {
                    warningListFragment_no.request(1, true, projId);
                } else {
                    warningListFragment_yes.request(0, true, projId);
                }
                // This keeps the tab indicator in step when the user swipes instead of tapping.
                boxGroupListTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void refresh() {
        Log.d("WarningTabFragment", "warningListFragment_no:" + warningListFragment_no);
        Log.d("WarningTabFragment", "warningListFragment_no");
        // The Handler uses the calling thread's looper, and the post defers pushRequest until
        // after the current message. It acts on the instance that the static
        // WarningListFragment.warningListFragment holds at that moment, not on either field here.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                WarningListFragment.warningListFragment.pushRequest();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("WarningTabFragment", "hidden:" + hidden);
        // The flag mirrors visibility: hidden gives false, and shown gives true.
        if (hidden) {
            showViewFlag = false;
        } else {
            showViewFlag = true;
        }
    }

    public void jumpToBoxDetail(String id) {
        BoxDetailFragment boxDetailFragment = new BoxDetailFragment();
        Bundle bundle = new Bundle();
        // The id is stored under the key from the R.string.id resource, so the detail fragment has
        // to read the same key.
        bundle.putString(getString(R.string.id), id);
        boxDetailFragment.setArguments(bundle);
        start(boxDetailFragment);
    }

}
