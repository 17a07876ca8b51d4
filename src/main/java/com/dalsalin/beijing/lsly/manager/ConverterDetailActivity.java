/*
 * Shows one device's detail screen. onCreate sets the layout, binds the nine TextViews and reads
 * the station_id extra into code. initData then makes a single deviceDetailPost request on the io
 * scheduler and handles the result on the main thread. There onNext copies the entity's brand,
 * status, temperature, runtime and power totals into the views.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.DeviceDetailEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConverterDetailActivity extends BaseActivity {

	@BindView(R.id.brand_tv)
	TextView brand_tv;
	@BindView(R.id.convert_state_tv)
	TextView convert_state_tv;
	@BindView(R.id.convert_temperature_tv)
	TextView convert_temperature_tv;
	@BindView(R.id.convert_runtime_tv)
	TextView convert_runtime_tv;
	@BindView(R.id.power_out_tv)
	TextView power_out_tv;
	@BindView(R.id.power_day_tv)
	TextView power_day_tv;
	@BindView(R.id.power_month_tv)
	TextView power_month_tv;
	@BindView(R.id.power_year_tv)
	TextView power_year_tv;
	@BindView(R.id.power_total_tv)
	TextView power_total_tv;
	private String[] titles = {"发电", "历史"};
	private String code = "";
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_converter_detail);
		setBack();
		setTitleName("逆变器");
		// Binding must follow setContentView so the ids resolve, and must happen before any
		// observer callback writes to these fields.
		ButterKnife.bind(this);
		// getStringExtra gives null when the extra is absent, replacing the "" default, and that
		// value is sent to deviceDetailPost unchanged.
		code = getIntent().getStringExtra("station_id");
		initData();
	}
	
	private void initData() {
		// The two "1" arguments are passed through unchanged; the result is kept in the inherited
		// subscription field.
		subscription = new DataManager(this).deviceDetailPost(code, "1",
			"1").subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceDetailEntity>() {
			@Override
			public void onCompleted() {
				dismissLoading();
			}
	
			@Override
			public void onError(Throwable e) {
				dismissLoading();
				ToastUtils.showToast(ConverterDetailActivity.this, e.getMessage());
			}
	
			@Override
			public void onNext(DeviceDetailEntity entity) {
				// Only code 200 fills the views. Any other code reuses onError, so the loading
				// indicator is dismissed and entity.msg is toasted.
				if (entity.code == 200) {
					brand_tv.setText(entity.brand);
					convert_state_tv.setText(entity.equipmentstatus);
					convert_temperature_tv.setText(entity.temperature);
					convert_runtime_tv.setText(entity.runtime);
					power_out_tv.setText(entity.power);
					power_day_tv.setText(entity.daypower);
					power_month_tv.setText(entity.monthpower);
					power_year_tv.setText(entity.yearpower);
					power_total_tv.setText(entity.totalpower);
				} else {
					onError(new Throwable(entity.msg));
				}
			}
		});
	}
}
