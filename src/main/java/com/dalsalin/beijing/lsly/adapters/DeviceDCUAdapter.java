/*
 * Binds collector device entries into item_device_dcu rows. Each row shows the serial number with
 * a prefix, the name, three status counts and the creation time.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.DeviceEntity;

import java.util.List;

public class DeviceDCUAdapter extends BaseQuickAdapter<DeviceEntity.DeviceBean,BaseViewHolder> {
    public DeviceDCUAdapter(@Nullable List<DeviceEntity.DeviceBean> data) {
        super(R.layout.item_device_dcu,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceEntity.DeviceBean item) {
        // The heading uses sn, where the inverter list uses sd. A row of this type is labelled by
        // serial number.
        helper.setText(R.id.item_collec_tv,"采集器 "+item.sn);
        helper.setText(R.id.item_name_tv,item.name);
        helper.setText(R.id.item_all_tv,item.all);
        helper.setText(R.id.item_warn_tv,item.police);
        // all, police and offline go straight into setText with no prefix or unit.
        helper.setText(R.id.item_off_tv,item.offline);
        helper.setText(R.id.item_time_tv,item.create_time);
    }
}
