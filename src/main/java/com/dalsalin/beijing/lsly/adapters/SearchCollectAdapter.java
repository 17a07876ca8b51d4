/*
 * Binds each collector record from a search result into one item_device_dcu row. Its serial
 * number, name, three status fields and creation time are copied into separate text views.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.SearchCollectEntity;

import java.util.List;

public class SearchCollectAdapter extends BaseQuickAdapter<SearchCollectEntity.CollectBean,BaseViewHolder> {
    public SearchCollectAdapter(@Nullable List<SearchCollectEntity.CollectBean> data) {
        super(R.layout.item_device_dcu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCollectEntity.CollectBean item) {
        // Only the serial number gets a label prefix. The other fields are shown exactly as the
        // bean holds them, with no units or formatting.
        helper.setText(R.id.item_collec_tv, "采集器 " + item.sn);
        helper.setText(R.id.item_name_tv,item.name);
        helper.setText(R.id.item_all_tv,item.all);
        helper.setText(R.id.item_warn_tv,item.police);
        helper.setText(R.id.item_off_tv,item.offline);
        helper.setText(R.id.item_time_tv,item.create_time);
    }
}
