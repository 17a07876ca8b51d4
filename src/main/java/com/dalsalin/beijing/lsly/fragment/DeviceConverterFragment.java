/*
 * Shows the signed-in user's devices of type 1 as a paged list with pull-to-refresh and load-more.
 * Each request goes through initData, which posts the stored user_id, the type and a page number.
 * On success it clears the shared list for page 1, or appends for later pages, before notifying
 * the adapter. A refresh disables load-more and a load-more disables swipe refresh, and
 * resetRefresh turns both back on when a request completes or fails. Tapping a row opens
 * ConverterDetailActivity with that row's station_id.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.DeviceConverterAdapter;
import com.dalsalin.beijing.lsly.bean.DeviceEntity;
import com.dalsalin.beijing.lsly.manager.ConverterDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceConverterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        ,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.device_converter_rv)
    RecyclerView device_converter_rv;

    private DeviceConverterAdapter adapter;
    /**
     * This is the list object the adapter displays, and the click handler reads it by position, so
     * each change to it is followed by a notify call.
     */
    private List<DeviceEntity.DeviceBean> lists = new ArrayList<>();
    private DataManager dataManager;

    /**
     * Paging state from the last successful response: per_page is set to 10, current_page to the
     * server's page and total to its pagecont.
     */
    private int per_page;
    private int current_page;
    private int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_converter, null);
        ButterKnife.bind(this, view);
        device_converter_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        device_converter_rv.setAdapter(adapter = new DeviceConverterAdapter(lists));
        adapter.setEmptyView(inflater.inflate(R.layout.item_empty_view, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), ConverterDetailActivity.class)
                        .putExtra("station_id",lists.get(position).station_id));
            }
        });
        adapter.setOnLoadMoreListener(this, device_converter_rv);
        refresh_layout.setOnRefreshListener(this);

        dataManager = new DataManager(getActivity());
        initData(1);
        return view;
    }

    private void initData(final int page) {
        // Defaults to an empty string when no user_id has been saved.
        String uid = (String) SPUtils.get(getActivity(), "user_id", "");

        subscription = dataManager.devicePost(uid, 1, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceEntity>() {
                    @Override
                    public void onCompleted() {
                        resetRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        resetRefresh();
                    }

                    @Override
                    public void onNext(DeviceEntity deviceEntity) {
                        if (deviceEntity.code == 200){
                            per_page = 10;
                            current_page = deviceEntity.page;
                            total = deviceEntity.pagecont;
                            if (page == 1){
                                // Page 1 comes from the first load or a refresh, so the old rows
                                // are replaced instead of duplicated.
                                lists.clear();
                            }
                            lists.addAll(deviceEntity.data);
                            adapter.notifyDataSetChanged();
                        }else {
                            // The existing items are kept; onError shows the server's msg and
                            // resets the refresh state.
                            onError(new Throwable(deviceEntity.msg));
                        }
                    }
                });
    }

    private void resetRefresh() {
        refresh_layout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        refresh_layout.setEnabled(true);
        // Ends the adapter's loading state, so a later scroll can request the next page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        initData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        refresh_layout.setEnabled(false);
        // Fewer rows than one page means there is nothing more to fetch; loadMoreEnd(true) stops
        // loading without showing the end footer.
        if(adapter.getData().size() < per_page){
            adapter.loadMoreEnd(true);
            refresh_layout.setEnabled(true);
        }else {
            // Example: on page 3 of pagecont 5 the next request is page 4; on page 5 of 5 loading
            // ends and the end footer is shown.
            if (current_page < total){
                initData(current_page + 1);
            }else{
                adapter.loadMoreEnd(false);
                refresh_layout.setEnabled(true);
            }
        }
    }
}
