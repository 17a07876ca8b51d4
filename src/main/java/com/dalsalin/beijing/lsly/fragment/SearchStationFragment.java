/*
 * Lists search results of the "1" kind for MSearchActivity's current search text and opens
 * StationDetailActivity for a tapped row, passing its plant_id. initData fetches on the io thread
 * and replaces the contents of lists on the main thread, and the adapter built over lists then
 * redraws. Fetches happen only when an event with code 7829367 arrives.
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
import com.dalsalin.beijing.lsly.adapters.SearchStationAdapter;
import com.dalsalin.beijing.lsly.bean.SearchStataionEntity;
import com.dalsalin.beijing.lsly.manager.MSearchActivity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchStationFragment extends BaseFragment {

    @BindView(R.id.search_station_tv)
    RecyclerView search_station_tv;

    private SearchStationAdapter adapter;
    /**
     * Backing list for the adapter and for click lookups. It is refilled in place so the adapter
     * keeps the same reference.
     */
    private List<SearchStataionEntity.StationBean> lists=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_search_station, null);
        ButterKnife.bind(this,inflate);

        search_station_tv.setLayoutManager(new LinearLayoutManager(getActivity()));

        search_station_tv.setAdapter(adapter=new SearchStationAdapter(lists));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // StationDetailActivity receives the plant_id that RealTimeFragment later reads
                // back from it.
                startActivity(new Intent(getActivity(), StationDetailActivity.class).putExtra("plant_id",lists.get(position).plant_id));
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
        // Only code 7829367 starts a reload, the same trigger as the other two search fragments.
        if (event.getCode()==7829367){
            initData();
        }
    }

    private void initData() {

        // Empty string when no user_id is stored.
        String id= (String) SPUtils.get(getActivity(),"user_id","");
        // Reads searchStr from the host, so this fragment must sit in MSearchActivity. "1" is the
        // argument this search passes, compared with "2" and "3" in the sibling fragments.
        subscription = new DataManager(getActivity())
                .SearchStationPost(id,((MSearchActivity)getActivity()).searchStr,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchStataionEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the message as a toast and leave the current rows unchanged.
                        ToastUtils.showToast(getActivity(),e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(SearchStataionEntity searchStataionEntity) {
                        if (searchStataionEntity.code==200){
                            // Clear then addAll, followed by a full redraw. A reply with an empty
                            // data list clears the screen.
                            lists.clear();
                            lists.addAll(searchStataionEntity.data);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Non-200 codes go through onError, so the server's msg is what the
                            // user sees.
                            onError(new Throwable(searchStataionEntity.msg));
                        }
                    }
                });
    }
}
