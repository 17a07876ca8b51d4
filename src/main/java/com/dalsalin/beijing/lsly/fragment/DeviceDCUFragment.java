/*
 * Lists the signed-in user's devices of type 2 with pull-to-refresh and paging. Tapping a row
 * opens DcuDetailActivity with that row's plant_id and sn; DcuRealTimeFragment later reads fields
 * of those names from that activity. initData posts the user_id, the type and a page number. A
 * successful page 1 replaces the rows, a later page is appended, and the adapter is then notified.
 * Each gesture disables the other while its request is pending, and resetRefresh enables both
 * again on completion or error.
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
import com.dalsalin.beijing.lsly.adapters.DeviceDCUAdapter;
import com.dalsalin.beijing.lsly.bean.DeviceEntity;
import com.dalsalin.beijing.lsly.manager.DcuDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceDCUFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        ,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.device_dcu_rv)
    RecyclerView device_dcu_rv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    private DeviceDCUAdapter adapter;
    /**
     * This is the same list object the adapter shows and the click handler indexes by position.
     */
    private List<DeviceEntity.DeviceBean> lists = new ArrayList<>();
    private DataManager dataManager;

    /**
     * Filled only by a successful response: per_page becomes 10, current_page the server's page
     * and total its pagecont.
     */
    private int per_page;
    private int current_page;
    private int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_device_dcu, null);
        ButterKnife.bind(this, view);
        device_dcu_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        device_dcu_rv.setAdapter(adapter = new DeviceDCUAdapter(lists));
        adapter.setEmptyView(inflater.inflate(R.layout.item_empty_view, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both extras come from the clicked row of the shared list.
                startActivity(new Intent(getActivity(), DcuDetailActivity.class)
                        .putExtra("plant_id",lists.get(position).plant_id)
                        .putExtra("sn",lists.get(position).sn));
            }
        });
        adapter.setOnLoadMoreListener(this, device_dcu_rv);
        refresh_layout.setOnRefreshListener(this);

        dataManager = new DataManager(getActivity());
        initData(1);
        return view;
    }

    private void initData(final int page) {
        // Defaults to an empty string when no user_id is stored.
        String uid = (String) SPUtils.get(getActivity(), "user_id", "");

        subscription = dataManager.devicePost(uid, 2, page)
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
                                // Page 1 comes from the first load or a refresh, so it replaces
                                // the old rows.
                                lists.clear();
                            }
                            lists.addAll(deviceEntity.data);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Routed to onError, which shows the server's msg, resets refresh state
                            // and keeps the current rows.
                            onError(new Throwable(deviceEntity.msg));
                        }
                    }
                });
    }

    private void resetRefresh() {
        refresh_layout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        refresh_layout.setEnabled(true);
        // Ends the loading footer's busy state, so another scroll can ask for the next page.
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
        // Fewer rows than one page means there are no more pages; loadMoreEnd(true) ends loading
        // with the end footer hidden.
        if(adapter.getData().size() < per_page){
            adapter.loadMoreEnd(true);
            refresh_layout.setEnabled(true);
        }else {
            // Example: on page 2 of pagecont 4 the next request is page 3; on page 4 of 4 loading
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
