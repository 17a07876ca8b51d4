/*
 * Shows every app button in two four-column grids, the upper one from topTitles and the lower one
 * from bottomTitles, each backed by its own AllButtonAdapter. The title bar gets a back action, a
 * title, and a blue "编辑" label whose clicks go to onClick.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.AllButtonAdapter;

import java.util.Arrays;

public class AllButtonActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bottom_button_rv)
    RecyclerView bottom_button_rv;
    AllButtonAdapter bottomAdapter;
    @BindView(R.id.top_button_rv)
    RecyclerView top_button_rv;
    AllButtonAdapter topAdapter;
    /**
     * Eight titles fill two full rows of the four-column grid.
     */
    String[] topTitles = {"电站", "设备", "报警", "建站意向", "扫一扫", "WiFi配置", "设备控制", "全部"};
    /**
     * Fourteen titles make four rows: three full rows of four, and two buttons in the last row.
     */
    String[] bottomTitles = {"电站", "设备", "报警", "建站意向", "蓝牙检测", "WiFi配置", "设备控制", "采集器充值 ", "参数比较 ", "产品库 ", "微逆组网 ", "工单", "固件升级 ", "扫一扫"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_button);
        ButterKnife.bind(this);
        setBack();
        setTitleName("全部应用");
        // Passing this activity as the listener means taps on the right-hand label arrive in
        // onClick, which tells views apart by id.
        setRightTitleName("编辑", this, R.color.color_blue);
        top_button_rv.setLayoutManager(new GridLayoutManager(this, 4));
        top_button_rv.setAdapter(topAdapter = new AllButtonAdapter(Arrays.asList(topTitles)));
        bottom_button_rv.setLayoutManager(new GridLayoutManager(this, 4));
        bottom_button_rv.setAdapter(bottomAdapter = new AllButtonAdapter(Arrays.asList(bottomTitles)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
