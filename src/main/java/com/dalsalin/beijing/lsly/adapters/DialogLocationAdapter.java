/*
 * Binds each location entry's name into an item_address_list row for a location-picking dialog.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.ChooseLocationEntitiy;

import java.util.List;

public class DialogLocationAdapter extends BaseQuickAdapter<ChooseLocationEntitiy.LocationEntitiy,BaseViewHolder> {
    public DialogLocationAdapter(@Nullable List<ChooseLocationEntitiy.LocationEntitiy> data) {
        super(R.layout.item_address_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseLocationEntitiy.LocationEntitiy item) {
        // Only the name is shown; any other field of the entry is not used in the row.
        helper.setText(R.id.address_tv,item.name);
    }
}
