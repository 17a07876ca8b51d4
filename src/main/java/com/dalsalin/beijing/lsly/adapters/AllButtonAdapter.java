/*
 * Binds each string as the label of a button row from item_button, with the label text fixed at
 * 12sp.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;

import java.util.List;

public class AllButtonAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public AllButtonAdapter(@Nullable List<String> data) {
        super(R.layout.item_button,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView item_button_tv = helper.getView(R.id.item_button_tv);
        // TextView.setTextSize(float) reads the value as scaled pixels, so this is 12sp on every
        // bound row.
        item_button_tv.setTextSize(12);
        helper.setText(R.id.item_button_tv,item);
    }
}
