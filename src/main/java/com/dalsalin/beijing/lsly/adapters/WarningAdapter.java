/*
 * Binds each WarningBean into one item_warning_list row, copying six of its fields straight into
 * text views with no prefix, unit or formatting.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.WarningEntity;

import java.util.List;

public class WarningAdapter extends BaseQuickAdapter<WarningEntity.WarningBean,BaseViewHolder> {
    public WarningAdapter(@Nullable List<WarningEntity.WarningBean> data) {
        super(R.layout.item_warning_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningEntity.WarningBean item) {
        helper.setText(R.id.question_tv,item.fac);
        // Each field is passed to setText directly, so the row shows it exactly as the bean
        // received it.
        helper.setText(R.id.bit_tv,item.Bit29);
        helper.setText(R.id.warn_type_tv,item.type);
        helper.setText(R.id.warn_level_tv,item.level);
        helper.setText(R.id.warn_name_tv,item.name);
        helper.setText(R.id.warn_time_tv,item.time);
    }
}
