/*
 * Hosts two BoxListFragment pages in a ViewPager under a sliding tab strip labelled from mTitles.
 * initData reads "title" and "id" from the fragment arguments and builds both pages from one
 * Bundle carrying that id and the USER type. It attaches the pages through a
 * FragmentStatePagerAdapter on the child fragment manager, then links tabs and pager in both
 * directions. initData writes to the title and right views, so it depends on the ButterKnife
 * binding done in onCreateView. The right text passes groupFlag to setGroup, and back pops the
 * fragment.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list_tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.BoxListFragment;
import com.galsalia.port.android.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 设备列表总Fragment，依托于BoxListFragment
 */
public class BoxGroupTabFragment extends BaseFragment
{
	@BindView(R.id.box_group_list_viewpager)
    ViewPager boxGroupListViewpager;
	@BindView(R.id.box_group_list_tablayout)
    SlidingTabLayout boxGroupListTablayout;

	@BindView(R.id.right_iv)
	ImageView rightIv;
	@BindView(R.id.right)
	TextView right;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.back)
	ImageView back;
	private View mDecorView;
	/**
	 * Tab labels indexed by page position; getPageTitle reads this array with the same position
	 * the adapter counts over mFragments, so both must hold two entries.
	 */
	private String[] mTitles = new String[]{"分组", "未分组"};
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private BoxGroupTabFragment boxGroupTabFragment;
	private static final String right_tv = "分组";
	/**
	 * Value the right-text click hands to setGroup; initData resets it to false.
	 */
	private boolean groupFlag = false;
	private boolean group;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_box_group_list_tab;
	}

	@Override
	protected void initData()
	{
		right.setText(right_tv);
		groupFlag = false;
		// getArguments() must be non-null here; a missing "title" or "id" key yields null, which
		// then reaches the title view and the child bundle.
		String title_string = getArguments().getString("title");
		String id_string = getArguments().getString("id");
		title.setText(title_string);
		// One Bundle instance becomes the arguments of both pages, so both receive the same id and
		// type.
		Bundle bundle = new Bundle();
		bundle.putString("id",id_string);
		bundle.putString("type", BoxListFragment.USER);
		boxGroupTabFragment = this;

		// 分组
		mFragments = new ArrayList<>();
		BoxListFragment groupedListFragment = new BoxListFragment();
		groupedListFragment.setArguments(bundle);
		mFragments.add(groupedListFragment);

		// 不分组
		BoxListFragment ungroupedListFragment = new BoxListFragment();
		ungroupedListFragment.setArguments(bundle);
		mFragments.add(ungroupedListFragment);

		mDecorView = getActivity().getWindow().getDecorView();

		// Re-resolves the pager through ViewFindUtils on the activity's decor view, overwriting
		// the reference ButterKnife bound.
		boxGroupListViewpager = ViewFindUtils.find(mDecorView, R.id.box_group_list_viewpager);
		boxGroupListViewpager.setPageTransformer(true, new CubeOutTransformer());
		// Uses the child fragment manager because the pages are nested inside this fragment; the
		// state adapter may destroy pages and restore their saved state as the user moves away.
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(boxGroupTabFragment.getChildFragmentManager());
		boxGroupListViewpager.setOffscreenPageLimit(0);
		boxGroupListViewpager.setAdapter(myPagerAdapter);
		// 绑定TabLayout与ViewPager
		bindTabsToPager();
		// The lambda reads groupFlag at click time, not at setup time.
		findId(R.id.right).setOnClickListener(v -> { boxGroupTabFragment.setGroup(groupFlag); });
	}

	@Override
	protected void resume() {

	}

	@Override
	protected void destroyView() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this,rootView);
		return rootView;
	}

	@OnClick({R.id.back})
	public void onClick(View view) {
		switch (view.getId())
		{
			case R.id.back:
				pop();
				break;
		}
	}

	/**
	 * Serves pages straight from mFragments, so count and order follow that list.
	 */
	private class MyPagerAdapter extends FragmentStatePagerAdapter
	{

		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position)
		{
			return mFragments.get(position);
		}
	}

	/**
	 * Stores the flag and toasts it, e.g. "group:false" for the value initData sets.
	 */
	public void setGroup(boolean group) {
		this.group = group;
		Toast.makeText(_mActivity,"group:"+group,Toast.LENGTH_SHORT).show();
	}




	//******************************************** 滚动监听 *********************
	private void bindTabsToPager()
	{
		// The tabs take their labels from mTitles directly, the same array getPageTitle reads.
		boxGroupListTablayout.setViewPager(boxGroupListViewpager, mTitles);
		// A tab tap moves the pager; together with the page listener below this keeps tab and page
		// in step.
		boxGroupListTablayout.setOnTabSelectListener(new OnTabSelectListener()
		{
			@Override
			public void onTabSelect(int position)
			{
				boxGroupListViewpager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position)
			{

			}
		});
		// A page change, from a swipe or from setCurrentItem, moves the tab highlight.
		boxGroupListViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				boxGroupListTablayout.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
	}
}
