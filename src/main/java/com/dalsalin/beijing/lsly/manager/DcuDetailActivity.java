/*
 * Shows a collector's detail screen with a two-tab pager and a header filled from one network
 * request. onCreate builds the tabs and pager over two fixed fragments and reads plant_id and sn
 * from the intent. initData then calls deviceCollectDetailPost with plant_id and writes brand and
 * communication into the header on the main thread. onClick either toasts or opens
 * WarningDetailActivity for the same plant_id.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.DeviceDetailCollectEntity;
import com.dalsalin.beijing.lsly.fragment.DcuConnDeviceFragment;
import com.dalsalin.beijing.lsly.fragment.DcuRealTimeFragment;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DcuDetailActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.brand_tv)
	TextView brand_tv;
	@BindView(R.id.connect_way_tv)
	TextView connect_way_tv;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.dcu_detail_vp)
	ViewPager dcu_detail_vp;
	/**
	 * Sets both the page count and the tab labels, so its length must match the fragments array.
	 */
	private String[] titles = {"实时", "连接设备"};
	private Fragment[] fragments;
	public String plant_id;
	public String sn;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dcu_detail);
		ButterKnife.bind(this);
		setBack();
		// setupWithViewPager removes existing tabs and rebuilds them from the adapter, so these
		// two blank tabs are replaced by ones titled from titles.
		tabLayout.addTab(tabLayout.newTab());
		tabLayout.addTab(tabLayout.newTab());
		DcuRealTimeFragment realTimeFragment = new DcuRealTimeFragment();
		DcuConnDeviceFragment connDeviceFragment = new DcuConnDeviceFragment();
		fragments = new Fragment[]{realTimeFragment, connDeviceFragment};
		// fragments is assigned just above because getItem indexes into it once the adapter is
		// attached.
		dcu_detail_vp.setAdapter(new DcuDetailAdapter(getSupportFragmentManager()));
		tabLayout.setupWithViewPager(dcu_detail_vp);
		// Read before initData sends plant_id; both fields are public and stay null if the extras
		// are missing.
		plant_id = getIntent().getStringExtra("plant_id");
		sn = getIntent().getStringExtra("sn");
		setTitleName("采集器");
		initData();
	}
	
	private void initData() {
		subscription = new DataManager(this).deviceCollectDetailPost(plant_id, "1",
			"2").subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceDetailCollectEntity>() {
			@Override
			public void onCompleted() {
				dismissLoading();
			}
	
			@Override
			public void onError(Throwable e) {
				dismissLoading();
				ToastUtils.showToast(DcuDetailActivity.this, e.getMessage());
			}
	
			@Override
			public void onNext(DeviceDetailCollectEntity entity) {
				// Non-200 codes are routed to onError, which dismisses loading and toasts
				// entity.msg.
				if (entity.code == 200) {
					brand_tv.setText(entity.brand);
					connect_way_tv.setText(entity.communication);
				} else {
					onError(new Throwable(entity.msg));
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_right_iv:
				ToastUtils.showUniqueToast(this, "应用开发中...");
				break;
			case R.id.title_right2_iv:
				// Passes plant_id under the key "id", not sn.
				startActivity(new Intent(this, WarningDetailActivity.class).putExtra("id",
					plant_id));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Serves the two prebuilt fragments by position: 0 is the DcuRealTimeFragment instance and 1
	 * the DcuConnDeviceFragment instance, labelled from titles.
	 */
	private class DcuDetailAdapter extends FragmentPagerAdapter {
		
		public DcuDetailAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// Returns the same stored instance every time; FragmentPagerAdapter calls getItem only
			// when it has no fragment attached for that position.
			return fragments[position];
		}
		
		@Override
		public int getCount() {
			return titles.length;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
	
}
