/*
 * Shows a bottom-anchored list that steps through three location levels, each fetched through
 * DataManager. The constructor loads the top level, a tap on a top-level row loads the second
 * level, and a tap there loads the third. All three adapters read one backing list that each
 * response replaces. The RecyclerView is switched to the adapter of the level just loaded, so the
 * matching tap handler fires. Picked names build up in one string, and a tap on a third-level row
 * hands it to the subclass's onConfirm and closes the dialog.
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
import com.dalsalin.beijing.lsly.adapters.DialogLocationAdapter;
import com.dalsalin.beijing.lsly.bean.ChooseLocationEntitiy;
import com.dalsalin.beijing.lsly.net.conn.DataManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks province, city and district in turn and reports the joined address.
 */

public abstract class MAddressDialog extends BaseDialog {
    /**
     * Single list view reused for every level; only its adapter changes.
     */
    RecyclerView dialog_filter_rv;
    private DialogLocationAdapter cityAdapter;
    private DialogLocationAdapter areaAdapter;
    private DialogLocationAdapter mAdapter;

    /**
     * Backing data shared by all three adapters; each response clears and refills it in place, so
     * whichever adapter is attached sees the current level without being rebuilt.
     */
    List<ChooseLocationEntitiy.LocationEntitiy> lists = new ArrayList<>();
    /**
     * Text of the picked names: a top-level tap resets it and each lower tap appends, so picks A,
     * B and C give 中国--A--B--C.
     */
    private String address;

    public MAddressDialog(Context context ) {
        super(context);
        setContentView(R.layout.dialog_address);
        setCanceledOnTouchOutside(false);
        dialog_filter_rv = findViewById(R.id.dialog_filter_rv);
        dialog_filter_rv.setLayoutManager(new LinearLayoutManager(context));
        dialog_filter_rv.setAdapter(mAdapter = new DialogLocationAdapter(lists));
        cityAdapter = new DialogLocationAdapter(lists);
        areaAdapter = new DialogLocationAdapter(lists);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result is delivered later on the main thread, so lists still holds the
                // tapped row when its name is read on the next line.
                initCityData(lists.get(position).code);
                address= "中国--"+lists.get(position).name;

            }
        });
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initAreaData(lists.get(position).code);
                address= address+"--"+lists.get(position).name;
            }
        });
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                address= address+"--"+lists.get(position).name;
                // onConfirm runs before dismiss, so the subclass receives the address while the
                // dialog is still showing.
                onConfirm(address);
                dismiss();
            }
        });

        initProData();
    }

    /**
     * Fetches the third level for a second-level code; the request runs on the IO scheduler and is
     * observed on the main thread, so the list and adapters are only touched on the UI thread.
     */
    private void initAreaData(String code) {
        new DataManager(getContext())
                .updateAreaPost(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseLocationEntitiy>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChooseLocationEntitiy chooseLocationEntitiy) {
                        // Clearing before adding replaces the previous level outright; an empty
                        // response leaves an empty list.
                        lists.clear();
                        lists.addAll(chooseLocationEntitiy.data);
                        // Switching adapters is what routes the next tap to the third-level
                        // handler.
                        dialog_filter_rv.setAdapter(areaAdapter);
                        areaAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initCityData(String code) {
        new DataManager(getContext())
                .updateCityPost(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseLocationEntitiy>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChooseLocationEntitiy chooseLocationEntitiy) {
                        lists.clear();
                        lists.addAll(chooseLocationEntitiy.data);
                        dialog_filter_rv.setAdapter(cityAdapter);
                        cityAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initProData() {
        new DataManager(getContext())
                .updateProPost()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseLocationEntitiy>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChooseLocationEntitiy chooseLocationEntitiy) {
                        lists.clear();
                        lists.addAll(chooseLocationEntitiy.data);
                        dialog_filter_rv.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Widens the window to the full display width in pixels and anchors it to the bottom of
        // the screen.
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();      //宽度设置为屏幕
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Receives the joined address; it is called only from the third-level tap handler, so closing
     * the dialog any other way reports nothing.
     */
    protected abstract void onConfirm(String address);



}
