/*
 * Binds network type option strings. The option at selPosition gets white text on the
 * button_blue_bg background; every other option gets dark text on the button_blue_line_bg outline.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class NetTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Starts at 1, so the second option is selected at first. A caller that changes it must notify
     * the adapter for the rows to restyle.
     */
    public int selPosition = 1;

    public NetTypeAdapter(@Nullable List<String> data) {
        super(R.layout.item_net_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.net_type_tv,item);
        // Text colour and background are both set in each branch, so recycled rows never keep the
        // styling of a previous selection.
        if(selPosition == helper.getAdapterPosition()){
            helper.setTextColor(R.id.net_type_tv, ContextCompat.getColor(helper.itemView.getContext(),R.color.white));
            helper.setBackgroundRes(R.id.net_type_tv,R.drawable.button_blue_bg);
        }else{
            helper.setTextColor(R.id.net_type_tv, ContextCompat.getColor(helper.itemView.getContext(),R.color.color333333));
            helper.setBackgroundRes(R.id.net_type_tv,R.drawable.button_blue_line_bg);
        }
    }
}
