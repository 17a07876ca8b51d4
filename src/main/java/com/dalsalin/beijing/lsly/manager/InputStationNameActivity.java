/*
 * Shows the station-name input layout; it only sets the content view, with no title, back handling
 * or data loading.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsalin.beijing.lsly.R;

public class InputStationNameActivity extends BaseActivity {
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_station_name);
	}
}
