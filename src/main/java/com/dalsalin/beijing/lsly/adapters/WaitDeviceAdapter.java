/*
 * Binds each WaitDetailBean into an item_wait_device row. The row shows type, model, the needed
 * and installed counts, and a check image whose visibility follows need_status.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.WaitStationDetailEntity;

import java.util.List;

public class WaitDeviceAdapter extends BaseQuickAdapter<WaitStationDetailEntity.WaitDetailBean , BaseViewHolder> {
    public WaitDeviceAdapter(@Nullable List<WaitStationDetailEntity.WaitDetailBean> data) {
        super(R.layout.item_wait_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitStationDetailEntity.WaitDetailBean item) {
        helper.setText(R.id.item_type_tv,item.type);
        // brand and spec are joined with no separator, so "AB" and "100" show as "型号：AB100".
        helper.setText(R.id.item_brand_tv,"型号：" + item.brand + item.spec);
        helper.setText(R.id.item_need_count_tv,"所需数量：" + item.need_num);
        helper.setText(R.id.item_fact_count_tv,"已安装数量：" + item.num);
        // The check image is visible only when need_status equals "2". Any other value hides it.
        helper.setVisible(R.id.item_choose_iv,item.need_status.equals("2"));
    }
}
