package com.jd.dh.app.ui.inquiry.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.dh.R;
import com.jd.dh.app.ui.BaseToolbarFragment;
import com.jd.dh.common.widget.CenterTitleToolbar;

/**
 * @description
 * 消息列表中最近联系人界面
 */
public class RecentConversationListFragment extends BaseToolbarFragment {
    CenterTitleToolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tabTv1;
    TextView tabTv2;
    TextView tabTv3;
    TextView tabNum1;
    TextView tabNum2;
    TextView tabNum3;
    String[] tabNames = {"待接诊", "进行中", "已结束"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_conversation,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.base_toolbar);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
    }

    @Override
    protected CenterTitleToolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.app_main_tab_inquiry;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initTabLayout();
        setUnreadNum(156,87,5);
    }

    private void initTabLayout() {
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_layout);
        }
        tabTv1 = tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
        tabTv2 = tabLayout.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
        tabTv3 = tabLayout.getTabAt(2).getCustomView().findViewById(android.R.id.text1);
        tabNum1 = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.item_tab_unread_num);
        tabNum2 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.item_tab_unread_num);
        tabNum3 = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.item_tab_unread_num);
        tabTv1.setTextColor(Color.BLACK);
        tabTv2.setTextColor(Color.GRAY);
        tabTv3.setTextColor(Color.GRAY);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0){
                    tabTv1.setTextColor(Color.BLACK);
                    tabTv2.setTextColor(Color.GRAY);
                    tabTv3.setTextColor(Color.GRAY);
                }else if (i == 1){
                    tabTv1.setTextColor(Color.GRAY);
                    tabTv2.setTextColor(Color.BLACK);
                    tabTv3.setTextColor(Color.GRAY);
                }else {
                    tabTv1.setTextColor(Color.GRAY);
                    tabTv2.setTextColor(Color.GRAY);
                    tabTv3.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void setUnreadNum(int unReadNum1,int unReadNum2,int unReadNum3){
        if (unReadNum1 <= 0){
            tabNum1.setVisibility(View.INVISIBLE);
        }else {
            tabNum1.setText(unReadNum1 > 99?"...":"" + unReadNum1);
        }
        if (unReadNum2 <= 0){
            tabNum2.setVisibility(View.INVISIBLE);
        }else {
            tabNum2.setText(unReadNum2 > 99?"...":"" + unReadNum2);
        }
        if (unReadNum3 <= 0){
            tabNum3.setVisibility(View.INVISIBLE);
        }else {
            tabNum3.setText(unReadNum3 > 99?"...":"" + unReadNum3);
        }
    }

    @Override
    protected void onVisiable() {

    }

    class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SingleRecentConversationListFragment.instance(position);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }
    }
}
