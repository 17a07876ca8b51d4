/*
 * Shows station-type strings as buttons. The item at selPosition gets white text on
 * button_blue_bg, and every other item gets dark text on button_blue_line_bg.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class StationTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Set from outside, and it defaults to 0, so the first item starts selected. convert reads it
     * only when a row is bound, so the caller must refresh the rows after changing it.
     */
    public int selPosition;

    public StationTypeAdapter(@Nullable List<String> data) {
        super(R.layout.item_station_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.station_type_tv,item);
        if (selPosition == helper.getAdapterPosition()){
            helper.setTextColor(R.id.station_type_tv, ContextCompat.getColor(helper.itemView.getContext(),R.color.white));
            helper.setBackgroundRes(R.id.station_type_tv,R.drawable.button_blue_bg);
        }else {
            helper.setTextColor(R.id.station_type_tv,ContextCompat.getColor(helper.itemView.getContext(),R.color.color333333));
            helper.setBackgroundRes(R.id.station_type_tv,R.drawable.button_blue_line_bg);
        }
    }
}
