/*
 * Prescription management screen with tabs backed by a ViewPager. init finds the tab layout and
 * pager, adds the search menu and sets up the adapter. Each page is a
 * SinglePrescriptionListFragment built from that tab's entry in tabNamePoss and titled with the
 * same index in tabNames. The search menu item opens the prescription search screen.
 */
package com.jd.dh.app.ui.prescription.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.ui.BaseToolbarActivity;
import com.jd.dh.app.ui.prescription.fragment.SinglePrescriptionListFragment;

public class PrescriptionManageActivity extends BaseToolbarActivity {
    /**
     * Tab titles. getCount uses this array's length, so tabNamePoss needs at least as many
     * entries.
     */
    String[] tabNames = new String[]{"全部", "审核中", "未通过", "已通过"};
    /**
     * Value handed to each tab's fragment, matched by index: tab 0 gets 0, tab 1 gets 2, tab 2
     * gets 4 and tab 3 gets 3.
     */
    int[] tabNamePoss = new int[]{0, 2, 4, 3};
    
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_prescription_manage;
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.title_prescription_manage;
    }

    @Override
    public void init(@Nullable Bundle saveInstance) {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        toolbar.inflateMenu(R.menu.search_topright);
        initTabLayout();
    }

    private void initTabLayout() {
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    /**
     * The toolbar is the support action bar, which clears the menu inflated in init when it builds
     * its own; so the search item is inflated here too.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_topright, menu);
        return true;
    }

    /**
     * The MenuItem argument is not used; any call opens the search screen through Navigater.
     */
    public void toSearch(MenuItem menuItem) {
        Navigater.gotoRxSearch(this);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter{

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // held by the FragmentManager.
            return SinglePrescriptionListFragment.instance(tabNamePoss[position]);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }
    }
}
