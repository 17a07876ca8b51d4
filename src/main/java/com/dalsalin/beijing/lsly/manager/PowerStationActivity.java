/*
 * Lists power stations page by page in a pull-to-refresh RecyclerView, with a status filter, a
 * location filter and a search screen opened from the three title icons. Opening the screen,
 * pulling, or confirming either filter calls initData(1), which rebuilds the list from the server.
 * Scrolling to the end calls onLoadMoreRequested, which asks initData for the next page while
 * current_page is below total. The request observer updates the shared lists, current_page, total
 * and per_page, and resetRefresh re-enables refresh and load-more when each request ends, whether
 * it succeeds or fails. Tapping a row opens StationDetailActivity with that row's plant_id.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.MStationListAdapter;
import com.dalsalin.beijing.lsly.bean.StationNewEntity;
import com.dalsalin.beijing.lsly.dialogs.MFilterDialog;
import com.dalsalin.beijing.lsly.dialogs.MLocationDialog;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PowerStationActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.station_rv)
    RecyclerView station_rv;
    /**
     * Created once in onCreate and reused; the position it confirms becomes index, which selects
     * the state string in initData.
     */
    MFilterDialog mFilterDialog;

    /**
     * Filter position, 0 until the filter dialog confirms; initData uses it to index a five-entry
     * array, so it must stay within 0–4 or the lookup throws.
     */
    private int index;
    /**
     * Page number and page count from the last successful response; onLoadMoreRequested compares
     * them to decide whether another page exists.
     */
    private int current_page;
    /**
     * Set to 10 on the first successful response and 0 before that, so the short-list check in
     * onLoadMoreRequested cannot fire until a page has arrived.
     */
    private int per_page;
    private int total;
    private int prePosition;


    private MStationListAdapter adapter;
    private List<StationNewEntity.StationNewBean> lists = new ArrayList<>();
    /**
     * Location filter parts, sent with every list request; they start empty and are replaced
     * together when the location dialog confirms.
     */
    public String pro = "";
    public String city = "";
    public String area = "";
    public String cun = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_station);
        ButterKnife.bind(this);
        setBack();
        setTitleName("电站");
        setRightImage(R.mipmap.energy_address, this);
        setRightImage2(R.mipmap.ic_filter, this);
        setRightImage3(R.mipmap.search, this);
        station_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over lists, which the request observer clears and refills before
        // notifying it.
        station_rv.setAdapter(adapter = new MStationListAdapter(lists));
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from lists by adapter position, so lists must stay in step with
                // what the adapter shows.
                startActivity(new Intent(PowerStationActivity.this, StationDetailActivity.class).putExtra("plant_id", lists.get(position).plant_id));
            }
        });
        adapter.setOnLoadMoreListener(this, station_rv);
        refresh_layout.setOnRefreshListener(this);
        // The spinner is started by hand because the first load is not triggered by a pull.
        refresh_layout.setRefreshing(true);
        initData(1);
        // Confirming a filter reloads from page 1, so the new state replaces the rows instead of
        // being appended to them.
        mFilterDialog = new MFilterDialog(this) {
            @Override
            protected void onConfirm(int pos) {
                index = pos;
                initData(1);
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right2_iv:
                mFilterDialog.show();
                break;
            case R.id.title_right3_iv:
                startActivity(new Intent(this, StationSearchActivity.class));
                break;
            case R.id.title_right_iv:
                // A new dialog is built on every tap; confirming stores all four parts before
                // reloading page 1, so the request sees the whole new location.
                new MLocationDialog(this) {
                    @Override
                    protected void onConfirm(String pro, String city, String area, String cun) {
                        PowerStationActivity.this.pro = pro;
                        PowerStationActivity.this.city = city;
                        PowerStationActivity.this.area = area;
                        PowerStationActivity.this.cun = cun;
                        initData(1);
                    }
                }.show();
                break;
        }

    }

    /**
     * Page 1 replaces the list and shows the loading dialog, with load-more off until it returns.
     * Later pages append under the load-more footer only. A new request cancels the one before.
     */
    private void initData(int page) {
        // The filter position maps to the state value sent; position 0 sends an empty string.
        String[] states = {"", "1", "2", "3", "4"};
        Log.e("---------", states[index] + "    " + SPUtils.get(this, "user_id", ""));
        Log.e("----", "省:" + pro + "市" + city + "区" + area + "村" + cun);
        if (page == 1) {
            showLoading();
            adapter.setEnableLoadMore(false);
        }
        unsubscribe();
        subscription = new DataManager(this).stationListPost((String) SPUtils.get(this, "user_id", ""), page, states[index],"中国",pro,city,area,cun)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StationNewEntity>() {
                    @Override
                    public void onCompleted() {
                        resetRefresh();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetRefresh();
                        dismissLoading();
                    }

                    @Override
                    public void onNext(StationNewEntity stationNewEntity) {
                        // Only code 200 changes the list; any other code goes to onError, which
                        // only resets the refresh state and leaves the old rows in place.
                        if (stationNewEntity.code == 200) {
                            per_page = 10;
                            current_page = stationNewEntity.page;
                            total = stationNewEntity.pagecont;
                            // Clearing only after the reply arrives keeps the old rows visible
                            // while page 1 loads, and keeps them if it fails.
                            if (page == 1) {
                                lists.clear();
                            }
                            lists.addAll(stationNewEntity.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            onError(new Throwable(stationNewEntity.msg));
                        }
                    }
                });
    }


    /**
     * Runs after every request: it stops the spinner, re-enables the pull gesture that
     * onLoadMoreRequested turned off, and ends the footer's loading state so the next scroll to
     * the bottom can ask again.
     */
    private void resetRefresh() {
        refresh_layout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        refresh_layout.setEnabled(true);
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        initData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while the next page may load, so a page-1 request cannot start in
        // the middle of an append; each branch below either turns it back on or leaves that to
        // resetRefresh.
        refresh_layout.setEnabled(false);
        // Fewer rows than one page means everything fit on page 1; for example, 7 rows with
        // per_page 10 ends loading and passes true so the end footer is hidden.
        if (adapter.getData().size() < per_page) {
            adapter.loadMoreEnd(true);
            refresh_layout.setEnabled(true);
        } else {
            // For example, current_page 2 and total 5 requests page 3; at current_page 5 loading
            // ends with the end footer shown instead.
            if (current_page < total) {
                initData(current_page + 1);
            } else {
                adapter.loadMoreEnd(false);
                refresh_layout.setEnabled(true);
            }
        }
    }
}
