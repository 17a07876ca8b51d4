/*
 * Binds station entries into item_station_list rows: a progress ring driven by garden_up, a
 * picture with a placeholder, a 1-based row number and text fields. garden_up is used twice, as a
 * number for the ring and as raw text in station_unkonw_tv.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.StationNewEntity;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.weight.RoundProgress;

import java.util.List;

public class MStationListAdapter extends BaseQuickAdapter<StationNewEntity.StationNewBean,BaseViewHolder> {
    public MStationListAdapter(@Nullable List<StationNewEntity.StationNewBean> data) {
        super(R.layout.item_station_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationNewEntity.StationNewBean item) {
        RoundProgress roud_view = helper.getView(R.id.roud_view);
        // garden_up is a percentage string such as "45%". The sign is stripped and 45 is passed to
        // the progress ring; an empty value clears it.
        if(!TextUtils.isEmpty(item.garden_up)){
            String count = item.garden_up.replace("%", "");
            try {
                roud_view.setProgerss(Float.parseFloat(count));
            } catch (NumberFormatException e) {
                // A value that does not parse as a float, once the sign is removed, sets the ring
                // to 0 instead of failing the bind.
                roud_view.setProgerss(0);
                e.printStackTrace();
            }
        } else {
            // This reset is needed because holders are recycled; without it, a row with no value
            // would keep the previous row's progress.
            roud_view.setProgerss(0);
        }

        ImageView station_iv = helper.getView(R.id.station_iv);
        // ic_station_holder stands in while image_url loads.
        CustomBindAdapter.loadRectIResHolder(station_iv,R.mipmap.ic_station_holder,item.image_url);
        // Adapter position plus one gives 1-based numbering, so the first row shows "1".
        helper.setText(R.id.item_station_num_tv,(helper.getAdapterPosition()+1)+"");
        helper.setText(R.id.station_username_tv,item.name);
        helper.setText(R.id.station_address_tv,item.address);
        helper.setText(R.id.station_power_tv,item.current_power);
        helper.setText(R.id.station_total_tv,item.total_energy);
        helper.setText(R.id.station_time_tv,item.create_time);
        // Shows garden_up exactly as received, sign included, unlike the stripped number given to
        // the ring.
        helper.setText(R.id.station_unkonw_tv,item.garden_up);
        helper.setText(R.id.station_count_tv,item.garden_down);
    }
}
