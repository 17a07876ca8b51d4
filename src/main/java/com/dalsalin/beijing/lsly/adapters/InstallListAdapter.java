/*
 * Binds pending-installation station entries into item_install_list rows, showing name, phone,
 * creation time and address.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.WaitStationEntity;

import java.util.List;

public class InstallListAdapter extends BaseQuickAdapter<WaitStationEntity.WaitStationBean,BaseViewHolder> {
    public InstallListAdapter(@Nullable List<WaitStationEntity.WaitStationBean> data) {
        super(R.layout.item_install_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitStationEntity.WaitStationBean item) {
        // Each field goes into its own text view as-is, with no labels or formatting added here.
        helper.setText(R.id.item_install_name_tv,item.name);
        helper.setText(R.id.item_install_phone_tv,item.phone);
        helper.setText(R.id.item_install_time_tv,item.create_time);
        helper.setText(R.id.item_install_address_tv,item.address);
    }
}
