/*
 * Binds filter option strings and colours the one at selPos blue, and the rest a dark grey. The
 * adapter does not react to taps itself; whoever changes selPos decides the highlight.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class DialogFilterAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Defaults to 0, so the first option is highlighted until a caller changes it. Assigning it
     * does not redraw rows; the caller must notify the adapter afterwards.
     */
    public int selPos;
    public DialogFilterAdapter(@Nullable List<String> data) {
        super(R.layout.item_filter,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_filter_tv,item);
        // Both colours are set on every bind so a recycled row never keeps a stale highlight.
        if(helper.getAdapterPosition() == selPos){
            helper.setTextColor(R.id.item_filter_tv, ContextCompat.getColor(helper.itemView.getContext(),R.color.color_blue));
        }else{
            helper.setTextColor(R.id.item_filter_tv, ContextCompat.getColor(helper.itemView.getContext(),R.color.color333333));
        }
    }
}
