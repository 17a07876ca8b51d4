/*
 * Shows one connected device for the plant that belongs to the host activity. The host must be a
 * DcuDetailActivity, because both the request and the click handler cast getActivity() to it to
 * read plant_id. After ButterKnife binds the views, onCreateView calls initData, which runs the
 * request on an io thread and updates the views on the main thread. Tapping converter_ll opens
 * StationDetailActivity for the same plant_id.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.DeviceDetailConnectEntity;
import com.dalsalin.beijing.lsly.manager.DcuDetailActivity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DcuConnDeviceFragment extends BaseFragment {


    @BindView(R.id.dcu_iv)
    ImageView dcu_iv;
    @BindView(R.id.dcu_name_tv)
    TextView dcu_name_tv;
    @BindView(R.id.dcu_owenr_tv)
    TextView dcu_owenr_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dcu_conn_device, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @OnClick(R.id.converter_ll)
    public void onclick() {
        startActivity(new Intent(getActivity(), StationDetailActivity.class)
                .putExtra("plant_id", ((DcuDetailActivity) getActivity()).plant_id));
    }

    private void initData() {

        // The resulting subscription is kept in the inherited subscription field.
        subscription = new DataManager(getActivity()).deviceDetailConnectPost(
                ((DcuDetailActivity) getActivity()).plant_id, "2", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDetailConnectEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(DeviceDetailConnectEntity deviceDetailConnectEntity) {
                        // Any code other than 200 is passed to onError, so the response's msg is
                        // shown as a toast and loading is dismissed, as for a failed request.
                        if (deviceDetailConnectEntity.code == 200) {
                            dcu_name_tv.setText("逆变器");
                            dcu_owenr_tv.setText(deviceDetailConnectEntity.sd);
                        } else {
                            onError(new Throwable(deviceDetailConnectEntity.msg));
                        }
                    }
                });

    }
}
