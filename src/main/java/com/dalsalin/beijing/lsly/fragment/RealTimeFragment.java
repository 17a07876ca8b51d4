/*
 * Shows a station's live power and income figures inside StationDetailActivity. onCreateView
 * inflates and binds the layout, then initData requests the station detail for the host activity's
 * plant_id and writes the reply into the text views on the main thread. The same request runs
 * again when an event with code 6710886 arrives or the error frame is tapped. Each request shows
 * BaseFragment's loading indicator, stores its Subscription in the inherited subscription field,
 * and dismisses the indicator on completion or error.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.StatiionDetailEntity;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealTimeFragment extends BaseFragment
{

  /**
   * Filled by onNext from the station detail reply. The view binding assigns these before initData
   * runs, because the callbacks write to them.
   */
  @BindView(R.id.current_power_tv) TextView current_power_tv;
  @BindView(R.id.full_hour_tv) TextView full_hour_tv;
  @BindView(R.id.total_power_tv) TextView total_power_tv;
  @BindView(R.id.day_power_tv) TextView day_power_tv;
  @BindView(R.id.month_power_tv) TextView month_power_tv;
  @BindView(R.id.year_power_tv) TextView year_power_tv;
  @BindView(R.id.day_income_tv) TextView day_income_tv;
  @BindView(R.id.moneth_income_tv) TextView moneth_income_tv;
  @BindView(R.id.year_income_tv) TextView year_income_tv;
  @BindView(R.id.total_income_tv) TextView total_income_tv;
  /**
   * Shown after any failure and hidden after a code-200 reply. Tapping it retries the request
   * through clickError.
   */
  @BindView(R.id.error_fl) FrameLayout error_fl;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent, so the root's layout params are not resolved against container.
    // ButterKnife.bind must run before initData, or onNext would write to unassigned fields.
    final View inflate = inflater.inflate(R.layout.fragment_real_time, null);
    ButterKnife.bind(this, inflate);
    initData();
    return inflate;
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected void receiveEvent(Event event) {
    // Only event code 6710886 triggers a reload; every other code is ignored.
    if (6710886==event.getCode()){
      initData();
    }
  }

  @OnClick(R.id.error_fl)
  public void clickError(){
     initData();
  }

  private void initData() {
    showLoading();
    // uid stays empty unless the stored user_status equals "user". Example: status "user" with
    // stored user_id "42" sends "42"; any other status sends "".
    String uid = "";
    if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
      uid = (String) SPUtils.get(getActivity(), "user_id", "");
    }

    // Both this line and the request cast the host to StationDetailActivity, so any other host
    // activity throws ClassCastException here.
    Log.e("----",((StationDetailActivity)getActivity()).plant_id+"  "+uid);
    // The network call runs on the io scheduler and the callbacks run on the main thread, which
    // they need because they change views.
    subscription = new DataManager(getActivity())
        .stationDetailPost(((StationDetailActivity) getActivity()).plant_id, "1", uid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<StatiionDetailEntity>() {
          @Override
          public void onCompleted() {
            dismissLoading();
          }

          @Override
          public void onError(Throwable e) {
            dismissLoading();
            ToastUtils.showToast(getActivity(), e.getMessage());
            // The frame stays visible until a later successful reply hides it.
            error_fl.setVisibility(View.VISIBLE);
          }

          @Override
          public void onNext(StatiionDetailEntity statiionDetailEntity) {
            // Any code other than 200 is routed to onError with the server's msg, so a rejected
            // reply is handled the same way as a network failure.
            if (statiionDetailEntity.code == 200) {
              Log.e("----", statiionDetailEntity.toString());
              error_fl.setVisibility(View.GONE);
              // TextUtils.isEmpty treats null and "" alike, so a missing energy value shows
              // "0kWh", and "0h" for daytime. The four income fields below have no such fallback
              // and are shown as received.
              current_power_tv.setText(TextUtils.isEmpty(statiionDetailEntity.current_power) ? "0kWh" : statiionDetailEntity.current_power);
              full_hour_tv.setText(TextUtils.isEmpty(statiionDetailEntity.daytime) ? "0h" : statiionDetailEntity.daytime);
              total_power_tv.setText(TextUtils.isEmpty(statiionDetailEntity.total_energy) ? "0kWh" : statiionDetailEntity.total_energy);
              day_power_tv.setText(TextUtils.isEmpty(statiionDetailEntity.today_energy) ? "0kWh" : statiionDetailEntity.today_energy);
              month_power_tv.setText(TextUtils.isEmpty(statiionDetailEntity.month_energy) ? "0kWh" : statiionDetailEntity.month_energy);
              year_power_tv.setText(TextUtils.isEmpty(statiionDetailEntity.year_energy) ? "0kWh" : statiionDetailEntity.year_energy);
              day_income_tv.setText(statiionDetailEntity.day_amount);
              moneth_income_tv.setText(statiionDetailEntity.month_amount);
              year_income_tv.setText(statiionDetailEntity.year_amount);
              total_income_tv.setText(statiionDetailEntity.total_amount);
            } else {
              onError(new Throwable(statiionDetailEntity.msg));
            }
          }
        });

  }
}
