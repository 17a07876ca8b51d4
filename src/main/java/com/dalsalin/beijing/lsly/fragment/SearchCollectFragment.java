/*
 * Lists search results of the "3" kind for MSearchActivity's current search text and opens
 * DcuDetailActivity for a tapped row. The adapter is built over the lists field, and initData
 * refills that list in place from the server reply before notifying the adapter. Only an event
 * with code 7829367 starts a fetch, so the list stays empty until that event arrives.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.SearchCollectAdapter;
import com.dalsalin.beijing.lsly.bean.SearchCollectEntity;
import com.dalsalin.beijing.lsly.manager.DcuDetailActivity;
import com.dalsalin.beijing.lsly.manager.MSearchActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCollectFragment extends BaseFragment {

    @BindView(R.id.search_collect_rv)
    RecyclerView search_collect_rv;
    private SearchCollectAdapter adapter;
    /**
     * Backing list shared by the adapter and the click listener. It is cleared and refilled, never
     * replaced, so both keep seeing the same instance.
     */
    private List<SearchCollectEntity.CollectBean> lists=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_search_collect, null);
        ButterKnife.bind(this,inflate);

        // The adapter is created with lists and kept in the adapter field, which initData later
        // notifies.
        search_collect_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        search_collect_rv.setAdapter(adapter=new SearchCollectAdapter(lists));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens DcuDetailActivity with the tapped row's plant_id and sn. The position indexes
                // lists, which is the adapter's backing list.
                startActivity(new Intent(getActivity(), DcuDetailActivity.class).putExtra("plant_id",lists.get(position).plant_id)
                        .putExtra("sn",lists.get(position).sn));
            }
        });
        return inflate;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Code 7829367 also reloads the converter and station search fragments, so one event
        // refreshes all three lists.
        if (event.getCode()==7829367){
            initData();
        }
    }

    private void initData() {

        // The stored user id, or "" when none is saved.
        String id= (String) SPUtils.get(getActivity(),"user_id","");
        // Casts the host to MSearchActivity to read searchStr; any other host throws
        // ClassCastException. The third argument "3" is what separates this search from the
        // converter ("2") and station ("1") searches.
        subscription = new DataManager(getActivity())
                .SearchCollectPost(id,((MSearchActivity)getActivity()).searchStr,"3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchCollectEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getActivity(),e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(SearchCollectEntity searchCollectEntity) {
                        if (searchCollectEntity.code==200){
                            // Clearing and adding keep the adapter's list instance, and
                            // notifyDataSetChanged redraws every row. An empty data list leaves
                            // the view with no rows.
                            lists.clear();
                            lists.addAll(searchCollectEntity.data);
                            adapter.notifyDataSetChanged();
                        }else {
                            // A non-200 reply goes through onError, so the server's msg appears as
                            // a toast and the previous rows are kept.
                            onError(new Throwable(searchCollectEntity.msg));
                        }
                    }
                });
    }
}
