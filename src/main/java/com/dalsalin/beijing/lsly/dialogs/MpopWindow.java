/*
 * Full-screen popup showing four labelled shortcuts in a two-column grid. A tap on a shortcut
 * first passes its index and title to the subclass through backMessag, then opens the matching
 * screen or shows a toast, then dismisses the popup. Taps on the hide area or the scan label only
 * dismiss it, and the scan label also shows a toast.
 */
package com.dalsalin.beijing.lsly.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.manager.ManagerDeviceActivity;
import com.dalsalin.beijing.lsly.manager.PowerStationActivity;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

public abstract class MpopWindow extends PopupWindow {

    private final View conentView;
    private final HomePopAdapter adapter;

    @SuppressWarnings("deprecation")
    public MpopWindow(final Context context ) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.pop_home_add, null);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus and outside touch enabled, a touch outside the content or the back key
        // dismisses the popup; older platform versions also need the non-null background set below
        // for that to work.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        FrameLayout hide_fl = conentView.findViewById(R.id.hide_fl);
        RecyclerView pop_rv = conentView.findViewById(R.id.pop_rv);
        TextView scan_tv = conentView.findViewById(R.id.scan_tv);
        // Two columns put the four entries in two rows.
        pop_rv.setLayoutManager(new GridLayoutManager(context, 2));

        // Positions index this array, the icon array in HomePopAdapter and the switch below, so
        // all three must stay in the same order.
        final String[] titles = new String[]{"设备", "工单", "电站", "意向"};
        adapter = new HomePopAdapter(Arrays.asList(titles));
        pop_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Called for every position, including those that only show a toast, and before
                // dismiss.
                backMessag(position,titles[position]);
                switch (position){
                    case 0:
                        context.startActivity(new Intent(context, ManagerDeviceActivity.class));
                        break;
                    case 1:
                        ToastUtils.showToast(context,"应用开发中...");
                        break;
                    case 2:
                        context.startActivity(new Intent(context, PowerStationActivity.class));
                        break;
                    case 3:
                        ToastUtils.showToast(context,"应用开发中...");
                        break;
                }
                dismiss();
            }
        });
        hide_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        scan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ToastUtils.showToast(context,"应用开发中...");
            }
        });
    }


    /**
     * Receives the tapped shortcut's position, 0 to 3, and its title before the popup acts on it.
     */
    public abstract void backMessag(int tag, String title);

    private class HomePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Icons indexed by adapter position, one per title; with four titles positions run 0 to 3,
         * and a header view would shift the index while an extra title would index past the end.
         */
        int[] imgs = new int[]{R.mipmap.home_botton_0,R.mipmap.home_botton_01,R.mipmap.home_botton_02,R.mipmap.home_botton_03};
        public HomePopAdapter(@Nullable List<String> data) {
            super(R.layout.item_home_pop, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.pop_button_tv,item);
            helper.setImageResource(R.id.pop_button_iv,imgs[helper.getAdapterPosition()]);
        }
    }

}
