/*
 * Shows one power station's details: header fields filled from a single detail request, plus four
 * tabs whose fragments are switched in one shared container. The plant_id extra from the launching
 * intent drives the request. initData runs on open, on pull-to-refresh and on a tap on the error
 * view, and its observer fills the header, reveals the map icon and stores the server's plant_id
 * for the map screen. As the page scrolls, the tab bar moves between its place in the scrolling
 * content and a pinned container.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.StatiionDetailEntity;
import com.dalsalin.beijing.lsly.fragment.MDeviceFragment;
import com.dalsalin.beijing.lsly.fragment.MangerChartFragment;
import com.dalsalin.beijing.lsly.fragment.RealTimeFragment;
import com.dalsalin.beijing.lsly.fragment.StationInfoFragment;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;
import com.dalsalin.beijing.lsly.weight.MyScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.station_iv)
    ImageView station_iv;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.station_location_tv)
    TextView station_location_tv;

    @BindView(R.id.wither_tv)
    TextView wither_tv;
    @BindView(R.id.weather_iv)
    ImageView weather_iv;
    @BindView(R.id.wendu_tv)
    TextView wendu_tv;
    @BindView(R.id.sun_rise_tv)
    TextView sun_rise_tv;
    @BindView(R.id.sun_down_tv)
    TextView sun_down_tv;
    @BindView(R.id.station_owener_tv)
    TextView station_owener_tv;

    @BindView(R.id.error_fl)
    FrameLayout error_fl;
    @BindView(R.id.ll_tabView)
    LinearLayout ll_tabView;
    @BindView(R.id.ll_tabTopView)
    LinearLayout ll_tabTopView;
    @BindView(R.id.my_scrollview)
    MyScrollView my_scrollview;
    /**
     * Order matches the tab order, so a tab position indexes straight into this array.
     */
    Fragment[] fragments;
    /**
     * Index of the fragment now shown; it starts at 0 because only the first fragment is added in
     * onCreate.
     */
    private int prePosition;

    /**
     * Starts as the intent extra and is overwritten by each successful response; only the map
     * launch reads the updated value.
     */
    public String plant_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        ButterKnife.bind(this);
        setBack();
        setTitle2Drawable(R.mipmap.delete_fill);
        error_fl.setOnClickListener(this);

        tabLayout.addTab(tabLayout.newTab().setText("实时"));
        tabLayout.addTab(tabLayout.newTab().setText("历史"));
        tabLayout.addTab(tabLayout.newTab().setText("电站信息"));
        tabLayout.addTab(tabLayout.newTab().setText("设备"));
        plant_id = getIntent().getStringExtra("plant_id");
        RealTimeFragment realTimeFragment = new RealTimeFragment();
        MangerChartFragment mangerChartFragment = new MangerChartFragment();
        StationInfoFragment stationInfoFragment = new StationInfoFragment();
        MDeviceFragment mdeviceFragment = new MDeviceFragment();
        fragments = new Fragment[]{realTimeFragment, mangerChartFragment, stationInfoFragment, mdeviceFragment};
        // Only the first tab's fragment is added now; showFragment adds each of the others the
        // first time its tab is chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.station_detail_container_fl, realTimeFragment).show(realTimeFragment).commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        my_scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // ll_tabView's top is its offset inside the scroll content, so once scrollY
                // reaches it the bar would scroll out of view; with a top of 600, scrollY 650
                // moves the bar into ll_tabTopView and scrollY 300 moves it back.
                int mHeight = ll_tabView.getTop();
                if (scrollY > 0 && scrollY >= mHeight) {
                    // The parent check stops each scroll event from moving the bar again; a view
                    // can only be added while it has no parent, so the remove must come before the
                    // add.
                    if (tabLayout.getParent() != ll_tabTopView) {
                        ll_tabView.removeView(tabLayout);
                        ll_tabTopView.addView(tabLayout);
                    }
                } else {
                    if (tabLayout.getParent() != ll_tabView) {
                        ll_tabTopView.removeView(tabLayout);
                        ll_tabView.addView(tabLayout);
                    }
                }
            }
        });
        // Accounts with status "user" do not see the company line.
        if (((String) SPUtils.get(this, "user_status", "")).equals("user")) {
            company_tv.setVisibility(View.GONE);
        }
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling stays blocked until the request ends; both onCompleted and onError turn
                // it back on.
                refresh_layout.setEnabled(false);
                // The event goes out before the reload starts, whether or not the reload then
                // succeeds.
                EventBusUtil.sendEvent(new Event<>(6710886));
                initData();
            }
        });
        initData();
    }

    private void initData() {
        showLoading();
        String uid;
        // Only a "user" account sends its own user id; any other status sends an empty uid.
        if (SPUtils.get(this, "user_status", "").equals("user")) {
            uid = (String) SPUtils.get(this, "user_id", "");
        } else {
            uid = "";
        }
        Log.e("----", plant_id + "  " + uid);
        // The request takes the id from the intent rather than from plant_id, so retries and
        // refreshes ask for the station that was opened even after a response changes the field.
        subscription = new DataManager(this).stationDetailPost(getIntent().getStringExtra("plant_id"), "1", uid)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatiionDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                        refresh_layout.setEnabled(true);
                        refresh_layout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        refresh_layout.setEnabled(true);
                        refresh_layout.setRefreshing(false);
                        ToastUtils.showToast(StationDetailActivity.this, e.getMessage());
                        error_fl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(StatiionDetailEntity statiionDetailEntity) {
                        if (statiionDetailEntity.code == 200) {
                            error_fl.setVisibility(View.GONE);
                            // The map icon is set only after a successful load, so a tap on it
                            // always has a server plant_id to pass.
                            setRightImage(R.mipmap.location_manager, StationDetailActivity.this);
                            setTitleName(statiionDetailEntity.companyuser);
                            station_owener_tv.setText(statiionDetailEntity.station_status);
                            plant_id = statiionDetailEntity.plant_id;
                            CustomBindAdapter.loadRectImageNoHolder(station_iv, statiionDetailEntity.station_img);
                            // The weather image arrives as a path and is prefixed with the server
                            // base, while the station image is loaded as returned.
                            CustomBindAdapter.loadRectImageNoHolder(weather_iv, HttpConnector.server() + statiionDetailEntity.weather_img);
                            company_tv.setText(statiionDetailEntity.company);
                            station_location_tv.setText(statiionDetailEntity.city);
                            wendu_tv.setText(statiionDetailEntity.weather);
                            wither_tv.setText(statiionDetailEntity.air);
                            sun_rise_tv.setText(statiionDetailEntity.morningtime);
                            sun_down_tv.setText(statiionDetailEntity.nighttime);
                        } else {
                            // Other codes reuse onError, so the message is shown as a toast and
                            // the error view appears over the old or empty fields.
                            onError(new Throwable(statiionDetailEntity.msg));
                        }
                    }
                });
    }

    //显示fragment
    private void showFragment(int index) {
        FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();
        // Reselecting the visible tab does nothing. Otherwise the old fragment is hidden, not
        // removed, so it keeps its state; going from tab 0 to tab 3 hides the real-time fragment
        // and, on the first visit, adds the device fragment.
        if (prePosition != index) {
            transcation.hide(fragments[prePosition]);
            if (!fragments[index].isAdded()) {
                transcation.add(R.id.station_detail_container_fl, fragments[index]);
            }
            transcation.show(fragments[index]).commit();
            prePosition = index;
            // Returns to the top so the newly shown tab is seen from its start.
            my_scrollview.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the error view sends the same detail request again.
            case R.id.error_fl:
                initData();
                break;
            case R.id.title_right_iv:
                startActivity(new Intent(this, ManagerMapActivity.class).putExtra("plant_id", plant_id));
                break;
        }
    }
}
