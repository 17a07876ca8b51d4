/*
 * Shows one plant's details and the list from entity.data.need, both loaded by
 * waitStationDetailPost using the plant_id extra. Each successful response replaces lists and
 * fills the name, phone, address and peak-power views. It also attaches a dial action to the phone
 * view. Tapping a row opens InstallModelActivity with that row's id. A pull disables the refresh
 * layout until the observer finishes and enables it again.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.WaitDeviceAdapter;
import com.dalsalin.beijing.lsly.bean.WaitStationDetailEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallDetailActivity extends BaseActivity {

	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refresh_layout;
	@BindView(R.id.install_detail_name_tv)
	TextView install_detail_name_tv;
	@BindView(R.id.install_detail_phone_tv)
	TextView install_detail_phone_tv;
	@BindView(R.id.install_detail_address_tv)
	TextView install_detail_address_tv;
	@BindView(R.id.install_detail_total_tv)
	TextView install_detail_total_tv;
	@BindView(R.id.wait_device_rv)
	RecyclerView wait_device_rv;
	private String plant_id;
	private List<WaitStationDetailEntity.WaitDetailBean> lists = new ArrayList<>();
	private WaitDeviceAdapter mAdapter;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_install_detail);
		ButterKnife.bind(this);
		setBack();
		setTitleName("电站详情");
		plant_id = getIntent().getStringExtra("plant_id");
		// Returning false means this RecyclerView never scrolls vertically on its own.
		wait_device_rv.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		wait_device_rv.setAdapter(mAdapter = new WaitDeviceAdapter(lists));
		mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position matches an element of lists because the adapter is built over that
				// same list.
				startActivity(new Intent(InstallDetailActivity.this,
					InstallModelActivity.class)
					.putExtra("need_id", lists.get(position).id));
			}
		});
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Stays disabled until onCompleted or onError re-enables it, so a second pull
				// cannot start an overlapping request.
				refresh_layout.setEnabled(false);
				initData();
			}
		});
		// The first load does not turn on the refreshing spinner; only a pull shows it.
		initData();
	}
	
	private void initData() {
		subscription = new DataManager(this).waitStationDetailPost(plant_id).subscribeOn(
			Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
			new Observer<WaitStationDetailEntity>() {
				
				@Override
				public void onCompleted() {
					refresh_layout.setRefreshing(false);
					refresh_layout.setEnabled(true);
				}
				
				@Override
				public void onError(Throwable e) {
					refresh_layout.setRefreshing(false);
					refresh_layout.setEnabled(true);
					ToastUtils.showToast(InstallDetailActivity.this, e.getMessage());
				}
				
				@Override
				public void onNext(final WaitStationDetailEntity entity) {
					if (entity.code == 200) {
						// Clears before adding, so every load replaces the rows and a refresh
						// never duplicates them.
						lists.clear();
						lists.addAll(entity.data.need);
						mAdapter.notifyDataSetChanged();
						install_detail_name_tv.setText(entity.data.name);
						install_detail_phone_tv.setText(entity.data.mobile);
						install_detail_address_tv.setText(entity.data.address);
						install_detail_total_tv.setText(entity.data.peak_power);
						// A new listener is attached on each successful load and replaces the
						// previous one, so a tap always uses the latest response's number.
						install_detail_phone_tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A null or empty mobile makes the tap do nothing. Otherwise
								// ACTION_DIAL opens the dialer with the number filled in and does
								// not place the call.
								if (!TextUtils.isEmpty(entity.data.mobile)) {
									Intent intent = new Intent(Intent.ACTION_DIAL);
									Uri data = Uri.parse("tel:" + entity.data.mobile);
									intent.setData(data);
									startActivity(intent);
								}
							}
						});
					} else {
						// Non-200 codes go through onError, which toasts msg and also re-enables
						// the refresh layout.
						onError(new Throwable(entity.msg));
					}
				}
			});
	}
}
