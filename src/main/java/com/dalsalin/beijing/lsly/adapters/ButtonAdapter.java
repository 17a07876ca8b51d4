/*
 * Binds home-screen button labels and picks each icon by row position from an array chosen at
 * construction. The array depends on the stored user_status value: "user" gets five icons without
 * home_botton_05, and anyone else gets six.
 */
package com.dalsalin.beijing.lsly.adapters;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.utils.SPUtils;

import java.util.List;

public class ButtonAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    /**
     * 按钮图标，普通用户不显示第五个图标
     * */
    int[] imgs;

    public ButtonAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.item_button,data);
        // The value read for "user_status" decides the icon set once, at construction. A later
        // change to that preference does not affect an adapter that already exists.
        if(SPUtils.get(context,"user_status","").equals("user")){
            imgs = new int[]{R.mipmap.home_botton_01, R.mipmap.home_botton_02, R.mipmap.home_botton_03,
                    R.mipmap.home_botton_04, R.mipmap.home_botton_06};
        }else{
            imgs = new int[]{R.mipmap.home_botton_01, R.mipmap.home_botton_02, R.mipmap.home_botton_03,
                    R.mipmap.home_botton_04, R.mipmap.home_botton_05, R.mipmap.home_botton_06};
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Icons follow row position, not the label, so the data list must be no longer than imgs
        // (5 or 6 entries). The list order must also match the icon order.
        helper.setImageResource(R.id.item_button_iv,imgs[helper.getAdapterPosition()]);
        helper.setText(R.id.item_button_tv,item);
    }
}
