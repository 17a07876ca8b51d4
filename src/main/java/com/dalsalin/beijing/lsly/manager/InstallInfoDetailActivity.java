/*
 * Shows a static detail-info screen: it sets the layout, binds the activity, enables back
 * navigation and sets the title, without loading any data.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;

public class InstallInfoDetailActivity extends BaseActivity {
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_install_info_detail);
		ButterKnife.bind(this);
		setBack();
		setTitleName("详细信息");
	}
}
