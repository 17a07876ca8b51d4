/*
 * Lists the current user's device-control entries page by page, with pull-to-refresh and
 * load-more. initData(page) calls controlPost with the user_id stored through SPUtils. Page 1
 * replaces lists and later pages append to it, and the adapter shows that same list. Each response
 * sets current_page and total, and onLoadMoreRequested uses them to decide whether to fetch
 * another page. Refresh and load-more switch each other off while a request runs, and resetRefresh
 * turns both back on when it ends.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.DeviceControlAdapter;
import com.dalsalin.beijing.lsly.bean.ControlEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceControlActivity extends BaseActivity implements View.OnClickListener,
	SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	
	@BindView(R.id.control_rv)
	RecyclerView control_rv;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refresh_layout;
	private DeviceControlAdapter adapter;
	/**
	 * Shared with the adapter and changed in place, followed by notifyDataSetChanged, never
	 * reassigned.
	 */
	private List<ControlEntity.ControlBean> lists = new ArrayList<>();
	/**
	 * All three are 0 until the first successful response, so an earlier load-more request falls
	 * through to loadMoreEnd(false).
	 */
	private int current_page, total, per_page;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_control);
		ButterKnife.bind(this);
		setBack();
		setTitleName("设备控制");
		control_rv.setLayoutManager(new LinearLayoutManager(this));
		control_rv.setAdapter(adapter = new DeviceControlAdapter(lists));
		adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
		refresh_layout.setOnRefreshListener(this);
		adapter.setOnLoadMoreListener(this, control_rv);
		// Setting the spinner by hand does not fire onRefresh, so the first load is started
		// directly below.
		refresh_layout.setRefreshing(true);
		initData(1);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}
	}
	
	private void initData(final int page) {
		// SPUtils.get returns the stored user_id or the "" default, cast to String.
		subscription = new DataManager(this).controlPost((String) SPUtils.get(this,
			"user_id", ""), page).subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()).subscribe(new Observer<ControlEntity>() {
			
			@Override
			public void onCompleted() {
				resetRefresh();
			}
			
			@Override
			public void onError(Throwable e) {
				resetRefresh();
				ToastUtils.showToast(DeviceControlActivity.this, e.getMessage());
			}
			
			@Override
			public void onNext(ControlEntity entity) {
				if (entity.code == 200) {
					// Page size is fixed at 10 here, not read from the response.
					per_page = 10;
					current_page = entity.page;
					total = entity.pagecont;
					// Page 1 serves both first load and pull-to-refresh, so it drops old rows. For
					// example, with 20 rows from pages 1 and 2, a refresh leaves only the rows of
					// the new page 1.
					if (page == 1) {
						lists.clear();
					}
					lists.addAll(entity.data);
					adapter.notifyDataSetChanged();
				} else {
					onError(new Throwable(entity.msg));
				}
				
			}
		});
	}
	
	/**
	 * Runs from both onCompleted and onError, so however the request ends the spinner stops, both
	 * gestures work again and the load-more footer is reset.
	 */
	private void resetRefresh() {
		refresh_layout.setRefreshing(false);
		adapter.setEnableLoadMore(true);
		refresh_layout.setEnabled(true);
		adapter.loadMoreComplete();
	}
	
	@Override
	public void onRefresh() {
		// Stops load-more while page 1 reloads; resetRefresh enables it again.
		adapter.setEnableLoadMore(false);
		initData(1);
	}
	
	@Override
	public void onLoadMoreRequested() {
		refresh_layout.setEnabled(false);
		// Fewer rows than one page means no further page is expected, so loading ends and
		// loadMoreEnd(true) hides the end view. For example, 7 rows stop here, while 20 rows with
		// current_page 2 and total 3 request page 3.
		if (adapter.getData().size() < per_page) {
			adapter.loadMoreEnd(true);
			refresh_layout.setEnabled(true);
		} else {
			// total holds entity.pagecont and is compared against current_page as a page count.
			if (current_page < total) {
				initData(current_page + 1);
			} else {
				adapter.loadMoreEnd(false);
				refresh_layout.setEnabled(true);
			}
		}
	}
	
	
}
