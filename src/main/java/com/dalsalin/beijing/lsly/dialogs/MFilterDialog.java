/*
 * Bottom sheet of five status labels, built once in the constructor. Each tap moves the adapter's
 * selPos, redraws the list, reports the position to the subclass through onConfirm and then
 * dismisses. onCreate stretches the window to the full screen width and pins it to the bottom.
 */
package com.dalsalin.beijing.lsly.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.DialogFilterAdapter;

import java.util.Arrays;

/**
 * Station status filter. The row position is the status index: 0 all, then 1 to 4 as the
 * server's status codes. The chosen row stays highlighted between shows.
 */
public abstract class MFilterDialog extends BaseDialog {

    public MFilterDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_mfilter);
        RecyclerView rv = findViewById(R.id.dialog_filter_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The label order fixes the positions: reordering or inserting labels changes which index
        // onConfirm reports for each status.
        final DialogFilterAdapter adapter = new DialogFilterAdapter(Arrays.asList("全部", "正常", "报警", "离线", "建设中"));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The highlight moves and is redrawn before onConfirm runs, so it is already
                // current when the subclass reacts.
                adapter.selPos = position;
                adapter.notifyDataSetChanged();
                onConfirm(position);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The display width in pixels makes the sheet span edge to edge; this is done in onCreate,
        // once the dialog's window has been created.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Receives the tapped row, 0 to 4 for the five labels.
     */
    protected abstract void onConfirm(int pos);
}
