/*
 * Builds the home tab: a banner carousel, a weather strip and a three-column grid of shortcut
 * buttons that open station, device, alarm and map screens. The stored "user_status" value is read
 * in onCreateView and again on each grid click. When it equals "user", the search bar is hidden,
 * the grid gets five titles instead of six, and several positions open different screens.
 * onCreateView binds the views, sets up the grid and the refresh listener, then calls initData.
 * initData requests banner and weather data once and fills the carousel and weather views on the
 * main thread.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.ButtonAdapter;
import com.dalsalin.beijing.lsly.bean.BannerEntity;
import com.dalsalin.beijing.lsly.bean.LocalImageHolderView;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.manager.DeviceControlActivity;
import com.dalsalin.beijing.lsly.manager.InstallListActivity;
import com.dalsalin.beijing.lsly.manager.MSearchActivity;
import com.dalsalin.beijing.lsly.manager.ManagerDeviceActivity;
import com.dalsalin.beijing.lsly.manager.ManagerFeedbackActivity;
import com.dalsalin.beijing.lsly.manager.ManagerMapActivity;
import com.dalsalin.beijing.lsly.manager.ManagerWarningActivity;
import com.dalsalin.beijing.lsly.manager.PowerStationActivity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManagerHomeFragment extends BaseFragment{


    @BindView(R.id.banner)
    ConvenientBanner banner;//轮播图
    @BindView(R.id.search_bar_fl)
    FrameLayout search_bar_fl;
    @BindView(R.id.home_rv)
    RecyclerView home_rv;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refresh_view;
    @BindView(R.id.home_empty_iv)
    ImageView home_empty_iv;

    @BindView(R.id.weather_ll)
    LinearLayout weather_ll;
    @BindView(R.id.weather_location_tv)
    TextView weather_location_tv;
    @BindView(R.id.wendu_tv)
    TextView wendu_tv;
    @BindView(R.id.weather_tv)
    TextView weather_tv;
    @BindView(R.id.weather_iv)
    ImageView weather_iv;
    /**
     * Button labels chosen in onCreateView; grid position i shows titles[i], and the click switch
     * relies on that order.
     */
    String[] titles;
    private ButtonAdapter adapter;

    /**
     * Backing list handed to the banner; initData clears and refills it in place on each code-200
     * reply, so the carousel shows only the latest set.
     */
    List<BannerEntity.BannerBean> banners = new ArrayList<>();
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,null);
        // Binding must come before any access to the @BindView fields below; until then they are
        // null.
        ButterKnife.bind(this,view);


        // SPUtils.get falls back to "", so with no stored status the account is treated as a
        // non-"user" role and the search bar stays visible.
        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            search_bar_fl.setVisibility(View.GONE);
        }

        // The two label sets differ from index 3 on: "user" gets 事件 and 电站地图 at 3 and 4, while
        // other roles get 报警电站, 安装电站 and 电站地图 at 3, 4 and 5.
        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            titles = new String[] {"电站列表","电站设备","设备控制","事件","电站地图"};
        } else {
            titles = new String[] {"电站列表","电站设备","设备控制","报警电站","安装电站","电站地图"};
        }

        // Three columns, so six labels fill two rows and five leave one empty cell.
        home_rv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        home_rv.setAdapter(adapter = new ButtonAdapter(Arrays.asList(titles),getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the grid index into titles, so each case must match both arrays. For
                // example, a "user" tap on position 4 (电站地图) opens the map with the stored
                // plant_id, while for other roles position 4 (安装电站) opens the install list. Case 5
                // only exists in the six-label set.
                switch (position){
                    case 0:
                        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
                            // A "user" goes straight to a station detail screen with an empty
                            // plant_id extra instead of the station list.
                            startActivity(new Intent(getActivity(), StationDetailActivity.class).putExtra("plant_id", ""));
                        } else {
                            startActivity(new Intent(getActivity(), PowerStationActivity.class));
                        }

                        break;
                    case 1:
                        startActivity(new Intent(getActivity(),ManagerDeviceActivity.class));

                        break;
                    case 2:
                        startActivity(new Intent(getActivity(),DeviceControlActivity.class));
                        break;
                    case 3:
                        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
                            startActivity(new Intent(getActivity(), ManagerFeedbackActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), ManagerWarningActivity.class));
                        }

                        break;
                    case 4:
                        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
                            String plant_id = (String) SPUtils.get(getActivity(), "plant_id", "");
                            startActivity(new Intent(getActivity(), ManagerMapActivity.class).putExtra("plant_id", plant_id));
                        } else {
                            startActivity(new Intent(getActivity(),InstallListActivity.class));
                        }

                        break;
                    case 5:
                        startActivity(new Intent(getActivity(),ManagerMapActivity.class));
                        break;
                    case 7:
                        ToastUtils.showToast(getActivity(),"应用开发中...");
                        break;
                    default:
                        ToastUtils.showToast(getActivity(),"应用开发中...");
                        break;
                }
            }
        });


        //刷新
        refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner right away; initData is not called again here, so a pull does
                // not reload anything.
                refresh_view.setRefreshing(false);
            }
        });
        // Runs once per view creation; the banner request is kept in the inherited subscription
        // field.
        initData();
        return view;
    }

    /**
     * Wired to the search bar by the binding class; since the bar is GONE for "user", only other
     * roles reach the search screen.
     */
    @OnClick(R.id.search_bar_fl)
    public void Onclik(){
        startActivity(new Intent(getActivity(),MSearchActivity.class));
    }
    private void initData(){
        DataManager dataManager = new DataManager(getActivity());
        // The request runs on the io scheduler and results are observed on the main thread,
        // because onNext writes straight to views.
        subscription = dataManager.bannerPost()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors, including the non-200 replies routed here from onNext, are dropped:
                    // no message is shown, and the banner and weather views keep what they had.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BannerEntity bannerEntity) {
                        if (bannerEntity.code == 200) {
                            // Clear then addAll replaces the previous banner list, so a second
                            // successful reply does not duplicate pages.
                            banners.clear();
                            banners.addAll(bannerEntity.banner);
                            // Pages are rebuilt on each successful reply; the carousel
                            // auto-advances every 3000 ms and loops back to the first page after
                            // the last.
                            banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, banners)
                                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                                    .setPageIndicator(new int[]{R.drawable.manager_banner_no_sel_bg, R.drawable.manager_banner_sel_bg})
                                    //设置指示器的方向
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

                                    //设置自动切换（同时设置了切换时间间隔）
                                    .startTurning(3000)
                                    .setCanLoop(true);

                            // The weather row and the empty placeholder image are mutually
                            // exclusive: a weathermodule shows the row and hides the image,
                            // otherwise the reverse.
                            if (null != bannerEntity.weathermodule) {
                                weather_ll.setVisibility(View.VISIBLE);
                                home_empty_iv.setVisibility(View.GONE);
                                wendu_tv.setText(bannerEntity.weathermodule.temperature);
                                weather_tv.setText(bannerEntity.weathermodule.weather);
                                // The icon path is relative, so the server base from
                                // HttpConnector.server() is prefixed before loading.
                                CustomBindAdapter.loadRectImageNoHolder(weather_iv, HttpConnector.server() +bannerEntity.weathermodule.img);
                                // Concatenating with "" turns the stored city value into text;
                                // with nothing stored, the label is empty.
                                weather_location_tv.setText(""+SPUtils.get(getActivity(),"sp_city",""));
                            } else {
                                home_empty_iv.setVisibility(View.VISIBLE);
                                weather_ll.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-200 code is passed to this observer's own onError with the
                            // server's msg.
                            onError(new Throwable(bannerEntity.msg));
                        }
                    }
                });

    }
}
