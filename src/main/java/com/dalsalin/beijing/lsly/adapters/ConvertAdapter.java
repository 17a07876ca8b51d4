/*
 * Binds SelectData items into a caller-supplied layout: a 1-based row number, labelled text fields
 * and a picture. The layout must contain every view id used here.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.SelectData;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;

import java.util.List;

public class ConvertAdapter extends BaseQuickAdapter<SelectData, BaseViewHolder> {
    public ConvertAdapter(@LayoutRes int layoutResId, @Nullable List<SelectData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectData item) {
        // Layout position plus one gives a 1-based number, so the first row shows "1".
        helper.setText(R.id.number_tv,(helper.getLayoutPosition()+1)+"");
        helper.setText(R.id.person_tv,"电站负责人："+item.getName());
        // Each field gets a fixed Chinese prefix and unit suffix. A null getter value would show
        // as the text "null" because of string concatenation.
        helper.setText(R.id.power_tv,"当前功率值："+item.getCurrent_power()+"瓦");
        helper.setText(R.id.eletric_tv,"当日发电量："+item.getPeak_power()+"度");
        helper.setText(R.id.total_eletric_tv,"累计发电量："+item.getTotal_energy()+"度");
        helper.setText(R.id.address_tv,"地址："+item.getCity());
        ImageView convert_list_iv = helper.getView(R.id.convert_list_iv);
        // Loads the item's image URL into the picture with no placeholder, as the method name
        // loadRectImageNoHolder suggests.
        CustomBindAdapter.loadRectImageNoHolder(convert_list_iv,item.getImage_url());
    }
}
