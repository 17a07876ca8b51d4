/*
 * Shows one warning, fetched by the id extra, and lets the user open navigation to it. Two
 * independent sources fill a shared Bundle: the detail request writes the warning's lng and lat
 * and sets connLocation, while the location listener writes the device's sLng and sLat and sets
 * isLocation. The location service is registered in onCreate, started in onResume, stopped in
 * onStop and unregistered in onDestroy. Tapping the location row starts BNDemoMainActivity with
 * that Bundle only once both flags are true.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dalsalin.beijing.lsly.BaseApplication;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.baidu.BNDemoMainActivity;
import com.dalsalin.beijing.lsly.bean.WarningDetailEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarningDetailActivity extends BaseActivity {
    @BindView(R.id.warning_iv)
    ImageView warning_iv;
    @BindView(R.id.warning_content_tv)
    TextView warning_content_tv;
    @BindView(R.id.warning_code_tv)
    TextView warning_code_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.connect_station_tv)
    TextView connect_station_tv;
    @BindView(R.id.connect_collect_tv)
    TextView connect_collect_tv;
    @BindView(R.id.way_tv)
    TextView way_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.warning_local_tv)
    TextView warning_local_tv;
    /**
     * Set once the location listener has written the device position into bundle.
     */
    private boolean isLocation;
    /**
     * Set once the detail reply has written the warning coordinates into bundle.
     */
    private boolean connLocation;
    WarningDetailEntity warningEntity;
    /**
     * Collects lng/lat from the detail reply and sLng/sLat from the location listener; it is
     * passed whole as extras to BNDemoMainActivity.
     */
    private Bundle bundle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_detail);
        ButterKnife.bind(this);
        setBack();
        setTitleName("报警详情");
        // myListener has a field initializer, so it already exists here, before the body of
        // onCreate runs.
        BaseApplication.locationService.registerListener(myListener);
        // Created before initData so that the reply has a Bundle to write into.
        bundle=new Bundle();
        initData();

    }

    /**
     * a_blank and b_blank are bound as well but fall to the default branch, so tapping them does
     * nothing.
     */
    @OnClick({R.id.warning_local_ll, R.id.a_blank, R.id.b_blank})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.warning_local_ll:
                // navigation needs both the warning position and the own position
                if(connLocation&&isLocation){
                    // A tap before both positions are ready does nothing and shows no message.
                    startActivity(new Intent(WarningDetailActivity.this, BNDemoMainActivity.class).putExtras(bundle));
                }
                break;
            default:
                break;
        }
    }


    private void initData() {
        showLoading();
        DataManager dataManager = new DataManager(this);
        // The warning id comes from the intent extra "id".
        subscription = dataManager.warningDetailPost(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarningDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // e.toString() shows the exception's class name as well as its message.
                        ToastUtils.showToast(WarningDetailActivity.this, e.toString());
                    }

                    @Override
                    public void onNext(WarningDetailEntity warningDetailEntity) {
                        if (warningDetailEntity.code == 200) {
                            warningEntity = warningDetailEntity;
                            warning_content_tv.setText(warningDetailEntity.mes);
                            warning_code_tv.setText(warningDetailEntity.Bit29);
                            type_tv.setText(warningDetailEntity.type);
                            level_tv.setText(warningDetailEntity.level);
                            connect_station_tv.setText(warningDetailEntity.stationname);
                            connect_collect_tv.setText(warningDetailEntity.name);
                            way_tv.setText(warningDetailEntity.proposal);
                            time_tv.setText(warningDetailEntity.time);
                            warning_local_tv.setText(warningDetailEntity.address);
                            // parseDouble throws on a null or non-numeric longitude or latitude;
                            // that happens before connLocation is set, so navigation stays
                            // unavailable.
                            bundle.putDouble("lng",Double.parseDouble(warningDetailEntity.longitude));
                            bundle.putDouble("lat",Double.parseDouble(warningDetailEntity.latitude));
                            CustomBindAdapter.loadRectIResHolder(warning_iv, R.mipmap.ic_img_holder, warningDetailEntity.images);
                            connLocation=true;
                        } else {
                            onError(new Throwable(warningDetailEntity.msg));
                        }
                    }
                });
    }


    /**
     * 定位回调监听
     */
    private MyLocationListener myListener = new MyLocationListener();

    @Override
    protected void onResume() {
        // Location is requested only while the screen is visible: it starts here and stops in
        // onStop.
        BaseApplication.locationService.start();
        super.onResume();
    }

    @Override
    protected void onStop() {
        BaseApplication.locationService.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.locationService.unregisterListener(myListener);
        super.onDestroy();
    }

    /**
     * Receives location fixes from BaseApplication.locationService.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix overwrites the previous sLng and sLat, so navigation uses the latest
            // position received.
            if (null != location) {
                Log.e("location","location.getLatitude()"+location.getLatitude()+" location.getLongitude()"+location.getLongitude());
                bundle.putDouble("sLng",location.getLongitude());
                bundle.putDouble("sLat",location.getLatitude());
                isLocation = true;
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
