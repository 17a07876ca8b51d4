/*
 * Lets the user pick one station type from a two-column grid and one grid-connection type from a
 * wrapping flex layout, then moves on to station naming. onCreate must call ButterKnife.bind
 * first, because both RecyclerView fields are null until then. It then gives each list its fixed
 * labels and a click listener that stores the chosen index in that adapter's selPosition. The
 * title-bar button starts InputStationNameActivity with no extras, so neither selection is passed
 * along with it.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.NetTypeAdapter;
import com.dalsalin.beijing.lsly.adapters.StationTypeAdapter;

import java.util.Arrays;

public class StationInfoEditActivity extends BaseActivity {
    @BindView(R.id.station_type_rv)
    RecyclerView station_type_rv;
    @BindView(R.id.net_type_rv)
    RecyclerView net_type_rv;

    private StationTypeAdapter madapter;
    private NetTypeAdapter netAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_info_edit);
        ButterKnife.bind(this);


        // Two columns over four labels gives two rows; vertical scrolling is turned off so the
        // grid never scrolls within its own bounds.
        station_type_rv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        String[] titles = {"家用屋顶", "工业用屋顶", "商业用屋顶", "地面电站"};

        station_type_rv.setAdapter(madapter = new StationTypeAdapter(Arrays.asList(titles)));
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping the row that is already selected does nothing, so a choice can be
                // changed but not cleared. A change rebinds every row, so the old and new rows
                // both pick up the new selPosition.
                if (madapter.selPosition != i) {
                    madapter.selPosition = i;
                    madapter.notifyDataSetChanged();
                }
            }
        });

        String[] netTitles = new String[]{"分布式自发自用余电上网",
                "分布式全额上网",
                "地面全额上网",
                "离网",
                "储能系统"};
        // Flexbox wraps the five labels of uneven length across as many lines as they need, again
        // with no scrolling of its own.
        net_type_rv.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        net_type_rv.setAdapter(netAdapter = new NetTypeAdapter(Arrays.asList(netTitles)));
        netAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Same rule as the station-type list: only a different row changes
                // netAdapter.selPosition and triggers a full rebind.
                if (netAdapter.selPosition != i) {
                    netAdapter.selPosition = i;
                    netAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.title_right_tv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv:
                startActivity(new Intent(this,InputStationNameActivity.class));
                break;
        }
    }
}
