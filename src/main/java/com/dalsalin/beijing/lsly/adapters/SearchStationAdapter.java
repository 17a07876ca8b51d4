/*
 * Binds each station from a search result into an item_station_list row. The row holds a round
 * progress ring driven by the garden_up percentage, a station image, several text fields and a
 * one-based row number. convert sets the ring first, then the image, then the texts.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.SearchStataionEntity;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.weight.RoundProgress;

import java.util.List;

public class SearchStationAdapter extends BaseQuickAdapter<SearchStataionEntity.StationBean,BaseViewHolder> {

    public SearchStationAdapter(@Nullable List<SearchStataionEntity.StationBean> data) {
        super(R.layout.item_station_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStataionEntity.StationBean item) {
        RoundProgress roud_view = helper.getView(R.id.roud_view);
        // garden_up is a percent string, for example "75%" becomes progress 75.0. An empty or
        // non-numeric value sets it to 0.
        if (!TextUtils.isEmpty(item.garden_up)){
            String count  = item.garden_up.replace("%","");
            try {
                roud_view.setProgerss(Float.parseFloat(count));
            } catch (NumberFormatException e) {
                roud_view.setProgerss(0);
                e.printStackTrace();
            }
        } else {
            roud_view.setProgerss(0);
        }
        ImageView station_iv = helper.getView(R.id.station_iv);
        CustomBindAdapter.loadRectIResHolder(station_iv,R.mipmap.ic_station_holder,item.image_url);
        helper.setText(R.id.station_username_tv,item.name);
        helper.setText(R.id.station_address_tv,item.address);
        helper.setText(R.id.station_power_tv,item.current_power);
        helper.setText(R.id.station_total_tv,item.total_energy);
        helper.setText(R.id.station_time_tv,item.create_time);
        // The same garden_up string that drives the ring is also shown as text, still with its
        // percent sign, for example "75%".
        helper.setText(R.id.station_unkonw_tv,item.garden_up);
        helper.setText(R.id.station_count_tv,item.garden_down);
        // Row numbers start at 1, so adapter position 0 shows "1". Concatenating with "" turns the
        // int into text, so the text overload of setText is used instead of the string-resource
        // one.
        helper.setText(R.id.item_station_num_tv,""+(helper.getAdapterPosition() + 1));
    }
}
