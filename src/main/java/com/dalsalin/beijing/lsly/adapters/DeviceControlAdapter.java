/*
 * Binds each control entry's sd, sn and name fields into one row of item_control_list.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.ControlEntity;

import java.util.List;

public class DeviceControlAdapter extends BaseQuickAdapter<ControlEntity.ControlBean,BaseViewHolder> {
    public DeviceControlAdapter(@Nullable List<ControlEntity.ControlBean> data) {
        super(R.layout.item_control_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlEntity.ControlBean item) {
        // These fields are read directly, not through getters; each goes into its own text view.
        helper.setText(R.id.item_device_name_tv,item.sd);
        helper.setText(R.id.item_device_sn_tv,item.sn);
        helper.setText(R.id.item_name_tv,item.name);
    }
}
