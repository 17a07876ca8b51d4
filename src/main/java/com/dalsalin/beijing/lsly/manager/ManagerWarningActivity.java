/*
 * Lists alarmed stations one page at a time. initData(page) fetches a page for the stored user;
 * page 1 replaces lists and later pages are appended, then the adapter that wraps the same list is
 * notified. Pull-to-refresh and load-more are kept from overlapping: onRefresh turns load-more
 * off, onLoadMoreRequested turns the swipe layout off, and resetRefresh turns both back on when a
 * request ends. Tapping a row opens WarningDetailActivity with that row's station_id and id, and
 * the search icon in the title opens MSearchWarnActivity.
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
import com.dalsalin.beijing.lsly.adapters.WarningAdapter;
import com.dalsalin.beijing.lsly.bean.WarningEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 告警电站
 */

public class ManagerWarningActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.wraning_rv)
    RecyclerView wraning_rv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private WarningAdapter adapter;
    /**
     * The same instance is handed to WarningAdapter, so changing it and calling
     * notifyDataSetChanged updates the rows; it must not be replaced by another list.
     */
    private List<WarningEntity.WarningBean> lists = new ArrayList<>();
    /**
     * Set from pagecont and compared with current_page to decide whether another page can be
     * requested.
     */
    private int total;
    /**
     * Stays 0 until the first successful reply sets it to 10.
     */
    private int per_page;
    private int current_page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_warning);
        ButterKnife.bind(this);

        setBack();
        setTitleName("报警电站");
        setRightImage(R.mipmap.search, this);
        //初始化
        wraning_rv.setLayoutManager(new LinearLayoutManager(this));
        wraning_rv.setAdapter(adapter = new WarningAdapter(lists));
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_view, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ManagerWarningActivity.this, WarningDetailActivity.class)
                        .putExtra("plant_id", lists.get(position).station_id)
                        .putExtra("id", lists.get(position).id));
            }
        });
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, wraning_rv);
        refresh_layout.setOnRefreshListener(this);
        // The first page goes through the same path that a refresh uses.
        initData(1);

    }

    @Override
    public void onClick(View v) {
        // Only the title's search icon is handled; clicks from other views are ignored.
        switch (v.getId()){
            case R.id.title_right_iv:
                startActivity(new Intent(ManagerWarningActivity.this, MSearchWarnActivity.class));
                break;
        }
    }

    private void initData(final int page){
        String uid = (String) SPUtils.get(this, "user_id", "");
        subscription = new DataManager(this).warningPost(uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarningEntity>() {
                    @Override
                    public void onCompleted() {
                        // Refresh and load-more states reset on both success and error. Errors
                        // show their message.
                        resetRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetRefresh();
                        ToastUtils.showToast(ManagerWarningActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(WarningEntity warningEntity) {
                        if (warningEntity.code == 200){
                            // The page size is fixed at 10 here, not read from the reply.
                            per_page = 10;
                            current_page = warningEntity.page;
                            total = warningEntity.pagecont;
                            // Page 1 replaces the rows, so a refresh shows no duplicates; later
                            // pages are appended.
                            if (page == 1) lists.clear();
                            lists.addAll(warningEntity.data);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Non-200 codes go to onError, which resets the refresh state and
                            // toasts the server msg.
                            onError(new Throwable(warningEntity.msg));
                        }
                    }
                });
    }

    /**
     * Stops the spinner, turns both refresh and load-more back on, and ends the pending load-more.
     * It runs whether the request succeeds or fails.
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

    /**
     * Example: with 7 rows (fewer than 10) the list ends at once; with 10 rows on page 1 of 3,
     * page 2 is requested; on page 3 of 3, the list ends. Before any successful reply per_page is
     * 0, so the first check never passes.
     */
    @Override
    public void onLoadMoreRequested() {
        refresh_layout.setEnabled(false);
        if (adapter.getData().size() < per_page) {
            // true hides the end-of-list footer and false shows it; either way the swipe layout is
            // turned back on because no request will call resetRefresh.
            adapter.loadMoreEnd(true);
            refresh_layout.setEnabled(true);
        } else {
            if (current_page < total) {
                initData(current_page + 1);
            } else {
                adapter.loadMoreEnd(false);
                refresh_layout.setEnabled(true);
            }
        }
    }
}
