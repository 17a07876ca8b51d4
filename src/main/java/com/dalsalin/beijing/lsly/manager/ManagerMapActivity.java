/*
 * Shows a station map: each station point fetched from the server becomes a marker, tapping a
 * marker selects it, and the Go button starts navigation. Navigation starts only after a station
 * is selected and a device location has arrived. The shared bundle collects the destination
 * (lng/lat) from marker taps and the start point (sLng/sLat) from the location listener, and
 * goToStation forwards it to BNDemoMainActivity only when isChooseStation and isLocation are both
 * true. Fixes come from the application-wide locationService: the listener is registered in
 * onCreate and unregistered in onDestroy, and the service starts only while both permissions are
 * held and stops in onPause.
 */
package com.dalsalin.beijing.lsly.manager;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalsalin.beijing.lsly.BaseApplication;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.baidu.BNDemoMainActivity;
import com.dalsalin.beijing.lsly.bean.MapPointEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.clusterutil.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理员定位页面
 */

public class ManagerMapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Filled by the view binding during ButterKnife.bind, so it is null before that call in
     * onCreate.
     */
    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * First holds the initial center and zoom, then is replaced in onMapLoaded by a zoom-only
     * status.
     */
    MapStatus ms;
    BaiduMap mBaiduMap;

    /**
     * Set by the first marker tap and never cleared, so the coordinates of the last tapped station
     * stay in bundle.
     */
    private boolean isChooseStation;
    /**
     * Becomes true on the first non-null fix that arrives while mMapView is set; goToStation waits
     * for it.
     */
    private boolean isLocation;
    /**
     * Both permissions must be held before locationService is started, here and again in every
     * onResume.
     */
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Replaced on each marker tap; the map shows the newest window.
     */
    private InfoWindow mInfoWindow;
    MyLocationListenner myLocationListenner;
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Written by both the marker listener (lng, lat) and the location listener (sLng, sLat) under
     * separate keys, so the order of the two events does not matter and newer values overwrite
     * older ones.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_map);
        ButterKnife.bind(this);

        setBack();
        setTitleName("电站地图");
        // 地图初始化
        ms = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(10).build();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

        //覆盖物点击
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                // The info window body is a plain TextView on a bubble background that shows the
                // marker title, which onNext builds as a name line and a status line.
                TextView button = new TextView(getApplicationContext());
                button.setBackgroundResource(R.drawable.marker2);
                button.setText(marker.getTitle());
                button.setPadding(30, 10, 30, 50);
                button.setTextColor(Color.WHITE);
                final LatLng ll = marker.getPosition();

                // The window is anchored at the tapped marker's position, and the third argument
                // shifts it vertically from that point.
                mInfoWindow = new InfoWindow(button, ll, -47);

                mBaiduMap.showInfoWindow(mInfoWindow);

                // The tapped station becomes the navigation destination; a later tap overwrites
                // these two keys.
                bundle.putDouble("lng", ll.longitude);
                bundle.putDouble("lat", ll.latitude);
                isChooseStation = true;

                // Returning true reports the tap as handled by this listener.
                return true;
            }
        });
        myLocationListenner = new MyLocationListenner();
        // Registered before start() is called below, so fixes from the service reach this
        // activity; onDestroy removes it again.
        BaseApplication.locationService.registerListener(myLocationListenner);
        //请求数据
        initData();

        // Without both permissions, a request with code 9527 is made; onPermissionsGranted then
        // starts the service, and onPermissionsDenied checks for the same code.
        if (EasyPermissions.hasPermissions(this, authBaseArr)){
            BaseApplication.locationService.start();
        }else {
            EasyPermissions.requestPermissions(this, "地图需要定位权限", 9527, authBaseArr);
        }
    }

    @OnClick(R.id.map_goto_bt)
    public void goToStation(){
        // Two guards: a destination from a marker tap and a start point from a location fix; if
        // either is missing, a toast is shown and nothing starts.
        if (!isChooseStation){
            Toast.makeText(this, "请选择一个电站", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isLocation) {
            Toast.makeText(this, "请等待定位完成", Toast.LENGTH_SHORT).show();
            return;
        }

        // The extras carry the selected station's lng/lat and the latest fix's sLng/sLat.
        startActivity(new Intent(this, BNDemoMainActivity.class).putExtras(bundle));
    }

    /**
     * With a non-empty plant_id in the intent, uid is sent as an empty string; otherwise the
     * stored user_id (default "") is sent together with the null or empty plant_id.
     */
    private void initData() {
        showLoading();
        String plant_id = getIntent().getStringExtra("plant_id");
        String uid;
        if (!TextUtils.isEmpty(plant_id)){
            uid = "";
        }else {
            uid = (String) SPUtils.get(this, "user_id", "");
        }

        // The request runs on the io scheduler and results arrive on the main thread, where
        // overlays and toasts are touched.
        subscription = new DataManager(this).mapPointPost(uid, plant_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MapPointEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showUniqueToast(ManagerMapActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(MapPointEntity mapPointEntity) {
                        // Codes other than 200 go to onError with the server msg, which dismisses
                        // loading and toasts it.
                        if (mapPointEntity.code == 200){
                            //覆盖物
                            List<MyItem> items = new ArrayList<>();
                            List<OverlayOptions> options = new ArrayList<>();
                            for (int i=0; i< mapPointEntity.data.size(); i++){
                                // Points with an empty latitude or longitude are skipped; the
                                // others are parsed with Double.parseDouble.
                                if (!TextUtils.isEmpty(mapPointEntity.data.get(i).latitude) && !TextUtils.isEmpty(mapPointEntity.data.get(i).longitude)){
                                    LatLng latLng = new LatLng(Double.parseDouble(mapPointEntity.data.get(i).latitude),Double.parseDouble(mapPointEntity.data.get(i).longitude));
                                    // Status "2" is drawn as a fault, with the red icon and the
                                    // 运行故障 text; any other status gets the normal icon and 运行正常.
                                    items.add(new MyItem(latLng, mapPointEntity.data.get(i).status.equals("2")));

                                    // The title joins the name and the status across two lines;
                                    // onMarkerClick shows this text in the info window.
                                    OverlayOptions mOptions = new MarkerOptions()
                                            .position(latLng)
                                            .title("电站信息：" + mapPointEntity.data.get(i).name + "\n电站状态：" + (mapPointEntity.data.get(i).status.equals("2") ? "运行故障":"运行正常"))
                                            .icon(mapPointEntity.data.get(i).status.equals("2") ? BitmapDescriptorFactory.fromResource(R.mipmap.map_location_red) : BitmapDescriptorFactory.fromResource(R.mipmap.map_location));
                                    options.add(mOptions);
                                }
                            }
                            // All markers are added in one batch after the loop; if every point is
                            // skipped or data is empty, no markers appear.
                            mBaiduMap.addOverlays(options);

                        }else {
                            onError(new Throwable(mapPointEntity.msg));
                        }
                    }
                });
    }

    /**
     * Cluster item holding a position and a warn flag; getBitmapDescriptor picks the same red or
     * normal icon as the markers in onNext.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private boolean isWarn;

        public MyItem(LatLng latLng, boolean isWarn) {
            mPosition = latLng;
            this.isWarn = isWarn;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return isWarn ? BitmapDescriptorFactory.fromResource(R.mipmap.map_location_red) : BitmapDescriptorFactory.fromResource(R.mipmap.map_location);
        }
    }

    @Override
    protected void onPause() {
        // Location updates stop while the activity is paused, and start again in onResume.
        BaseApplication.locationService.stop();
        // The map view is passed the activity's pause, resume and destroy calls so it can manage
        // its own rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // The service restarts only if permissions are held, so after a denial isLocation stays
        // false and goToStation keeps asking the user to wait.
        if (EasyPermissions.hasPermissions(this, authBaseArr)) {
            BaseApplication.locationService.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The service lives on the application, so this listener must be removed here or it would
        // keep receiving fixes after the screen is gone.
        BaseApplication.locationService.unregisterListener(myLocationListenner);
        mMapView.onDestroy();
        super.onDestroy();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Each fix overwrites sLng/sLat, so navigation starts from the most recent position.
            Log.e("location", "location.getLatitude()" + location.getLatitude() + " " + "location.getLongitude()" + location.getLongitude());
            bundle.putDouble("sLng", location.getLongitude());
            bundle.putDouble("sLat", location.getLatitude());
            isLocation = true;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    // 经度
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            //开启定位图层
            mBaiduMap.setMyLocationEnabled(true);

            MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(null
                    , false, BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_map));
            /* 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
             * customMarker  用户supportMaker
             * enableDirection 是否允许显示方向信息
             * locationMode 定位图层显示方式
             * */
            mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    @Override
    public void onMapLoaded() {
        // Once the map has loaded, it zooms out from the initial level 10 to level 6; this status
        // sets no target.
        ms = new MapStatus.Builder().zoom(6).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Location updates start when EasyPermissions reports the request as granted.
        BaseApplication.locationService.start();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A toast is shown only for the request made in onCreate with code 9527.
        if (requestCode ==9527) {
            ToastUtils.showToast(this, "没有完备的权限, 绿色联源需要定位权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
