package com.dalsalin.beijing.lsly.baidu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.manager.BaseActivity;

/**
 * Stand-in for turn-by-turn navigation, a host service that is not rebuilt here.
 * Shows the route's start (own fix, "sLng"/"sLat") and end ("lng"/"lat"), bd09ll doubles.
 */
public class BNDemoMainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bn_demo_main);
        setBack();
        setTitleName("导航");
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.bn_route_tv)).setText("起点：" + bundle.getDouble("sLng") + "," + bundle.getDouble("sLat")
                + "\n终点：" + bundle.getDouble("lng") + "," + bundle.getDouble("lat"));
    }
}
