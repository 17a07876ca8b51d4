/*
 * Shows devices on two swipeable pages, inverters and collectors, each backed by its own fragment,
 * with a TabLayout bound to the ViewPager so tabs and pages move together. The titles array gives
 * both the tab labels and the page count, and the fragments array must line up with it by
 * position.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.fragment.DeviceConverterFragment;
import com.dalsalin.beijing.lsly.fragment.DeviceDCUFragment;
import com.dalsalin.beijing.lsly.utils.TabLayoutHelper;

public class ManagerDeviceActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.device_vp)
    ViewPager device_vp;
    String[] titles = {"逆变器","采集器"};
    Fragment[] fragments;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_device);
        ButterKnife.bind(this);
        setBack();
        setTitleName("设备");
        // setupWithViewPager later removes these tabs and rebuilds them from getPageTitle.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        // Posted so the helper runs after layout, when the tab views exist and have sizes.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setIndicator (tabLayout, 60, 60);
            }
        });
        DeviceConverterFragment converterFragment = new DeviceConverterFragment();
        DeviceDCUFragment dcuFragment = new DeviceDCUFragment();
        fragments = new Fragment[]{converterFragment,dcuFragment};
        // The adapter reads the fragments field, so the array must be assigned before the adapter
        // is set.
        device_vp.setAdapter(new DevicePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(device_vp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }

    }

    private class DevicePagerAdapter extends FragmentPagerAdapter{
        public DevicePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1; FragmentPagerAdapter calls this only when no
            // fragment for that position is attached yet.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count comes from titles, so a title without a matching fragment would index past
            // the fragments array in getItem.
            return titles.length;
        }
    }
}
