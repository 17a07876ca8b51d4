/*
 * Binds inverter device entries into item_device_converter rows. Each row gets a fixed prefix, the
 * name, current power in kW, today's energy in kWh and the creation time.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.DeviceEntity;

import java.util.List;

public class DeviceConverterAdapter extends BaseQuickAdapter<DeviceEntity.DeviceBean,BaseViewHolder> {
    public DeviceConverterAdapter(@Nullable List<DeviceEntity.DeviceBean> data) {
        super(R.layout.item_device_converter,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceEntity.DeviceBean item) {
        helper.setText(R.id.item_convert_tv,"逆变器 "+item.sd);
        helper.setText(R.id.item_name_tv,item.name);
        // Units are added by concatenation, so a current_power of 3.5 shows as "3.5kW". A null
        // value shows as "nullkW".
        helper.setText(R.id.item_power_tv,item.current_power+"kW");
        helper.setText(R.id.item_power_total_tv,item.today_energy+"kWh");
        helper.setText(R.id.item_time_tv,"建站时间："+item.create_time);
    }
}
