/*
 * Loads one power station's details and shows them in four text fields plus a list of sixteen
 * values, inside a fragment hosted by StationDetailActivity. onCreateView binds the views, stops
 * the list from scrolling by itself, then calls initData. initData posts the host's plant_id with
 * "3" and a user id, on an io thread, and handles the reply on the main thread. A reply with code
 * 200 fills the views, and any other code is sent to the observer's onError, which shows a toast.
 * An event with code 6710886 runs the same request again.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.OtherInfoAdapter;
import com.dalsalin.beijing.lsly.bean.StatiionInfoEntity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import java.util.Arrays;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationInfoFragment extends BaseFragment {
    @BindView(R.id.other_rv)
    RecyclerView other_rv;
    /**
     * Replaced by a new adapter on every successful reply, so it always belongs to the latest
     * data.
     */
    private OtherInfoAdapter adapter;
    @BindView(R.id.station_address_tv)
    TextView station_address_tv;
    @BindView(R.id.station_name_tv)
    TextView station_name_tv;
    @BindView(R.id.station_phone_tv)
    TextView station_phone_tv;
    @BindView(R.id.station_timeArea_tv)
    TextView station_timeArea_tv;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_info, null);
        // Must run before other_rv is used and before initData, because onNext writes straight
        // into these bound fields.
        ButterKnife.bind(this, view);
        // Vertical scrolling is turned off, so the list never scrolls by itself; any scrolling has
        // to come from the layout around it.
        other_rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        initData();
        return view;
    }

    /**
     * Returning true opts this fragment into the base class's event delivery, which is what lets
     * receiveEvent below be called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only this one code reloads the data; every other event is ignored.
        if (6710886 == event.getCode()) {
            initData();
        }
    }

    //请求接口
    private void initData() {
        showLoading();
        // The id stays "" unless user_status is stored as "user", so other users are sent an empty
        // uid.
        String uid = "";
        // SPUtils.get returns the stored value or the default "", so a missing key compares
        // unequal to "user".
        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            uid = (String) SPUtils.get(getActivity(), "user_id", "");
        }
        // The cast needs the host activity to be a StationDetailActivity, or it throws
        // ClassCastException; the subscription is kept so the base class can cancel it.
        subscription = new DataManager(getActivity()).stationInfoPost(((StationDetailActivity) getActivity()).plant_id,
                "3", uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatiionInfoEntity>() {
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
                    public void onNext(StatiionInfoEntity statiionInfoEntity) {
                        // Only code 200 counts as success; the message of any other reply comes
                        // from msg.
                        if (statiionInfoEntity.code == 200) {
                            //电站地址
                            station_address_tv.setText(statiionInfoEntity.adress);
                            //联系人
                            station_name_tv.setText(statiionInfoEntity.stationname);
                            //联系电话
                            station_phone_tv.setText(statiionInfoEntity.mobile);
                            //时区
                            station_timeArea_tv.setText(statiionInfoEntity.timezone);
                            // The order of this array is the row order the adapter receives, so
                            // the first entry, station_type, is row 0, and so on through all
                            // sixteen.
                            String[] contents = new String[]{
                                    statiionInfoEntity.station_type,//分布情况
                                    statiionInfoEntity.grid_type,///上网方式
                                    statiionInfoEntity.peak_power,//总装机量
                                    statiionInfoEntity.azimuth,//方位角
                                    statiionInfoEntity.dipangle,//倾角
                                    statiionInfoEntity.avgpowercost,//电力公司补贴
                                    statiionInfoEntity.descost,//度电成本
                                    statiionInfoEntity.countrysubsidy,//国家补贴
                                    statiionInfoEntity.provsubsidy,//省补贴
                                    statiionInfoEntity.citysubsidy,//市补贴
                                    statiionInfoEntity.areasubsidy, //区补贴
                                    statiionInfoEntity.constructioncost, //建设成本
                                    statiionInfoEntity.constructionsubsidy,//建设补贴
                                    statiionInfoEntity.loanratio,//贷款比例
                                    statiionInfoEntity.annualinterestrate,//贷款年利率
                                    statiionInfoEntity.repaymentmode};//还款方式
                            // Arrays.asList gives a fixed-size list backed by the array, so the
                            // adapter cannot add or remove rows through it.
                            other_rv.setAdapter(adapter = new OtherInfoAdapter(Arrays.asList(contents)));
                        } else {
                            // Calls this observer's own onError directly, so the failure message
                            // in msg is toasted and the loading dialog dismissed, just as for a
                            // network error.
                            onError(new Throwable(statiionInfoEntity.msg));
                        }
                    }
                });
    }
}
