/*
 * Lists a station's inverters and collectors for the station opened in the host
 * StationDetailActivity. initData requests the device data with the activity's plant_id, the fixed
 * value "4", and the user id only when the stored status is "user". The work runs on an io thread
 * and the results arrive on the main thread. Each successful reply rebuilds both adapters. The
 * radio group chooses which adapter the list shows, or hides the list. An event with a matching
 * code reloads the data. The fragment must be hosted by StationDetailActivity, because initData
 * casts the activity to that type.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.StatiionDeviceEntity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MDeviceFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind through MDeviceFragment_ViewBinding, which assigns these fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.device_rg)
    RadioGroup device_rg;
    @BindView(R.id.mdevice_rv)
    RecyclerView mdevice_rv;

    /**
     * Both adapters stay null until onNext builds them from a 200 reply.
     */
    StationDeviceAdapter deviceAdapter;
    StationCollectAdapter collectAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mdevice, null);
        // Must run before the listener setup below, which uses both bound views.
        ButterKnife.bind(this, view);
        mdevice_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        device_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // device_rb and day_rb hide the list. converter_rb shows the inverter adapter
                    // and dau_rb shows the collector adapter.
                    case R.id.device_rb:
                        mdevice_rv.setVisibility(View.GONE);
                        break;
                    case R.id.converter_rb:
                        mdevice_rv.setVisibility(View.VISIBLE);
                        mdevice_rv.setAdapter(deviceAdapter);
                        break;
                    case R.id.day_rb:
                        mdevice_rv.setVisibility(View.GONE);
                        break;
                    case R.id.dau_rb:
                        mdevice_rv.setVisibility(View.VISIBLE);
                        mdevice_rv.setAdapter(collectAdapter);
                        break;
                    default:
                        break;
                }
            }
        });
        initData();
        return view;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver events to receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // 设备列表刷新事件
        if (6710886 == event.getCode()) {
            initData();
        }
    }

    private void initData() {
        showLoading();
        String uid = "";
        // For any stored status other than "user", including the "" default, uid is sent as "".
        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            uid = (String) SPUtils.get(getActivity(), "user_id", "");
        }
        // The request is kept in subscription. The activity cast throws ClassCastException if
        // another activity hosts this fragment.
        subscription = new DataManager(getActivity()).stationDevicePost(((StationDetailActivity) getActivity()).plant_id, "4", uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatiionDeviceEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(StatiionDeviceEntity statiionDeviceEntity) {
                        if (statiionDeviceEntity.code == 200) {
                            // Each load builds new adapters and shows the list of the checked
                            // radio button.
                            deviceAdapter = new StationDeviceAdapter(statiionDeviceEntity.data_inverter);
                            collectAdapter = new StationCollectAdapter(statiionDeviceEntity.data_collector);
                            deviceAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null));
                            collectAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null));
                            // The adapter is chosen to match the current radio button, so a reload
                            // keeps the list the user had selected.
                            mdevice_rv.setAdapter(device_rg.getCheckedRadioButtonId() == R.id.dau_rb ? collectAdapter : deviceAdapter);
                        } else {
                            // A non-200 reply is passed to this observer's own onError, which
                            // hides the loading view and toasts the server message.
                            onError(new Throwable(statiionDeviceEntity.msg));
                        }
                    }
                });
    }

    /**
     * Each inverter row shows the inverter's sd value and its current_power.
     */
    public class StationDeviceAdapter extends BaseQuickAdapter<StatiionDeviceEntity.InverterBean, BaseViewHolder> {

        public StationDeviceAdapter(@Nullable List<StatiionDeviceEntity.InverterBean> data) {
            super(R.layout.item_station_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StatiionDeviceEntity.InverterBean item) {
            helper.setText(R.id.device_num_tv, item.sd);
            helper.setText(R.id.device_power_tv, item.current_power);
        }
    }

    /**
     * Each collector row shows the collector's sn value and its all, alert and offline counts.
     */
    public class StationCollectAdapter extends BaseQuickAdapter<StatiionDeviceEntity.CollectorBean, BaseViewHolder> {

        public StationCollectAdapter(@Nullable List<StatiionDeviceEntity.CollectorBean> data) {
            super(R.layout.item_station_collect, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StatiionDeviceEntity.CollectorBean item) {
            helper.setText(R.id.collect_num_tv, item.sn);
            helper.setText(R.id.collect_all_tv, item.all);
            helper.setText(R.id.collect_warn_tv, item.alert);
            helper.setText(R.id.collect_off_tv, item.offline);
        }
    }
}
