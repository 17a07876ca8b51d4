/*
 * Shows a paged, pull-to-refresh list of stations waiting for installation, and opens a detail
 * screen for the row the user taps. onCreate binds the views, wires the adapter's item-click and
 * load-more callbacks and the swipe listener, then requests page 1. initData fetches a page on an
 * IO thread and merges it into the shared lists field, which the adapter displays. onRefresh
 * restarts from page 1 and onLoadMoreRequested asks for current_page + 1 while the server reports
 * more pages. Each gesture disables the other, and resetRefresh turns both back on when a request
 * ends.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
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
import com.dalsalin.beijing.lsly.adapters.InstallListAdapter;
import com.dalsalin.beijing.lsly.bean.WaitStationEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 安装列表
 */

public class InstallListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.install_rv)
    RecyclerView install_rv;
    private InstallListAdapter mAdapter;
    /**
     * The adapter is built on this list and it is changed in place, so new rows appear only after
     * notifyDataSetChanged.
     */
    private List<WaitStationEntity.WaitStationBean> lists = new ArrayList<>();
    /**
     * Set to 10 on each successful response; load-more treats fewer rows than this as having no
     * further page.
     */
    private int per_page;
    /**
     * Page number and page count from the last successful response, compared by load-more to
     * decide whether to fetch again.
     */
    private int current_page;
    private int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        ButterKnife.bind(this);
        setBack();
        setTitleName("安装列表");
        install_rv.setLayoutManager(new LinearLayoutManager(this));
        install_rv.setAdapter(mAdapter = new InstallListAdapter(lists));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //去往详情
                startActivity(new Intent(InstallListActivity.this, InstallDetailActivity.class).putExtra("plant_id", lists.get(position).plant_id));
            }
        });
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
        mAdapter.setOnLoadMoreListener(this, install_rv);
        refresh_layout.setOnRefreshListener(this);
        // The first load uses the same path as a refresh, so page 1 replaces whatever the list
        // holds.
        initData(1);
    }

    /**
     * Page 1 replaces the rows and any other page appends. For example, after page 1 with pagecont
     * 3, load-more calls initData(2), which appends rows and sets current_page to 2.
     */
    private void initData(final int page) {
        // The user id comes from shared preferences, with an empty string as the default.
        String uid = (String) SPUtils.get(this, "user_id", "");
        subscription = new DataManager(this).waitStationPost(uid, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WaitStationEntity>() {
                    @Override
                    public void onCompleted() {
                        // Both terminal callbacks reset, so the spinners stop whether the request
                        // succeeds or fails.
                        resetRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetRefresh();
                    }

                    @Override
                    public void onNext(WaitStationEntity waitStationEntity) {
                        if (waitStationEntity.code == 200) {
                            per_page = 10;
                            current_page = waitStationEntity.page;
                            total = waitStationEntity.pagecont;
                            // A refresh reuses the same list, so page 1 must clear the old rows
                            // before adding the new ones.
                            if (page == 1) {
                                lists.clear();
                            }
                            lists.addAll(waitStationEntity.data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code goes to onError, which only resets the spinners; the
                            // rows stay unchanged and no message is shown.
                            onError(new Throwable(waitStationEntity.msg));
                        }
                    }
                });
    }

    /**
     * Stops the pull spinner and the load-more footer, and re-enables the gesture that onRefresh
     * or onLoadMoreRequested disabled.
     */
    private void resetRefresh() {
        refresh_layout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
        refresh_layout.setEnabled(true);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so a page append cannot interleave with the
        // page-1 clear.
        mAdapter.setEnableLoadMore(false);
        initData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until resetRefresh runs or one of the end branches below turns
        // it back on.
        refresh_layout.setEnabled(false);
        // Fewer than 10 rows means everything fit on the first page, so paging ends without
        // showing the end-of-list footer.
        if (mAdapter.getData().size() < per_page) {
            mAdapter.loadMoreEnd(true);
            refresh_layout.setEnabled(true);
        } else {
            // With current_page 2 and total 3, page 3 is fetched; with current_page 3, paging ends
            // and the end footer is shown.
            if (current_page < total) {
                initData(current_page + 1);
            } else {
                mAdapter.loadMoreEnd(false);
                refresh_layout.setEnabled(true);
            }
        }
    }
}
