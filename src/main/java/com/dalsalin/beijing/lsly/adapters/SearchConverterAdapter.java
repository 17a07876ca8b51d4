/*
 * Binds each converter record from a search result into one item_device_converter row, showing its
 * sd value, name, current power, today's energy and creation time.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.SearchConvertEntity;

import java.util.List;

public class SearchConverterAdapter extends BaseQuickAdapter<SearchConvertEntity.ConvertBean,BaseViewHolder> {
    public SearchConverterAdapter(@Nullable List<SearchConvertEntity.ConvertBean> data) {
        super(R.layout.item_device_converter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchConvertEntity.ConvertBean item) {
        helper.setText(R.id.item_convert_tv, "逆变器 " + item.sd);
        helper.setText(R.id.item_name_tv,item.name);
        // Units are appended to the raw values without scaling. For example, a power of 1500 shows
        // as "1500W" and an energy of 3.2 shows as "3.2kWh".
        helper.setText(R.id.item_power_tv,item.current_power + "W");
        helper.setText(R.id.item_power_total_tv,item.today_energy + "kWh");
        helper.setText(R.id.item_time_tv,item.create_time);
    }
}
