/*
 * Fetches one DCU's collected status and shows it as a two-column grid of text values.
 * onCreateView binds the views, sets up the grid and starts initData. The request runs on an IO
 * thread and its result comes back on the main thread. A successful response is flattened into a
 * fixed-order list of twelve strings, ending with the host activity's sn, and given to a new
 * adapter. The subscription is kept in the inherited subscription field. The host must be a
 * DcuDetailActivity, because plant_id and sn are both read from it by cast.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.DcuRealTimeAdapter;
import com.dalsalin.beijing.lsly.bean.DeviceDetailCollectEntity;
import com.dalsalin.beijing.lsly.manager.DcuDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.Arrays;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DcuRealTimeFragment extends BaseFragment {

    @BindView(R.id.real_time_rv)
    RecyclerView real_time_rv;

    private DcuRealTimeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dcu_real_time, null);
        ButterKnife.bind(this, view);
        // With two columns, the twelve values fill six rows.
        real_time_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initData();
        return view;
    }

    private void initData() {
        // The cast throws ClassCastException if another activity hosts this fragment; "1" and "2"
        // are passed to deviceCollectDetailPost unchanged.
        subscription = new DataManager(getActivity())
                .deviceCollectDetailPost(((DcuDetailActivity)getActivity()).plant_id, "1", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailCollectEntity>() {
                    @Override
                    public void onCompleted() {
                        // Runs only on a normal finish; the error path dismisses too, so the
                        // loading state is cleared either way.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(DeviceDetailCollectEntity deviceDetailCollectEntity) {
                        if (deviceDetailCollectEntity.code == 200){
                            // A value's position is its only link to a cell, so reordering this
                            // array changes which cell shows which value; a null field goes into
                            // the list as null.
                            String [] contents = {deviceDetailCollectEntity.thesignal,deviceDetailCollectEntity.worktime,
                                    deviceDetailCollectEntity.uptime,deviceDetailCollectEntity.deviationtime,deviceDetailCollectEntity.dataupcycle,
                                    deviceDetailCollectEntity.collectioncycle,deviceDetailCollectEntity.maxlink,deviceDetailCollectEntity.modecode,
                                    deviceDetailCollectEntity.iccid,deviceDetailCollectEntity.operator,deviceDetailCollectEntity.cstationid,
                                    ((DcuDetailActivity)getActivity()).sn};
                            // A new adapter is built on each success rather than updating an
                            // earlier one.
                            real_time_rv.setAdapter(adapter = new DcuRealTimeAdapter(Arrays.asList(contents)));
                        }else {
                            // A non-200 code goes through onError, which shows the server's msg.
                            // No adapter is set, so the grid stays blank.
                            onError(new Throwable(deviceDetailCollectEntity.msg));
                        }
                    }
                });
    }
}
