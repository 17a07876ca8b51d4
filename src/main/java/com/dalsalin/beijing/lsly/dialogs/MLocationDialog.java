/*
 * Shows a bottom-anchored picker for four location levels, each list fetched through DataManager
 * with the stored user id and the code picked one level up. A tap on a row stores its code, writes
 * its name into that level's tab label and requests the next level. A tap on a fourth-level row
 * passes the three stored codes plus that row's code to onConfirm and closes the dialog. All four
 * adapters share one backing list that each response refills, and the RecyclerView is switched to
 * the adapter of the level just loaded so taps reach the right handler. Tapping a tab reloads that
 * level and clears what was picked below it, and the back key reports four empty codes.
 */
package com.dalsalin.beijing.lsly.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.DialogLocationAdapter;
import com.dalsalin.beijing.lsly.bean.ChooseLocationEntitiy;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks province, city, district and village in turn and reports their codes.
 */

public abstract class MLocationDialog extends BaseDialog implements View.OnClickListener {
    RecyclerView dialog_filter_rv;
    /**
     * Tab labels, one per level, that show the picked names and act as buttons to reload their
     * level.
     */
    private final TextView pro_tv;
    private final TextView city_tv;
    private final TextView area_tv;
    private final TextView cun_tv;
    private DialogLocationAdapter cityAdapter;
    private DialogLocationAdapter areaAdapter;
    private DialogLocationAdapter mAdapter;

    /**
     * Backing data for every adapter, replaced in place by each response, so rows read by tap
     * handlers belong to the level currently shown.
     */
    List<ChooseLocationEntitiy.LocationEntitiy> lists = new ArrayList<>();
    /**
     * Codes of the picked province, city and district at indexes 0, 1 and 2; null until first
     * picked and set to an empty string when a higher tab is reopened, both of which
     * TextUtils.isEmpty treats as not picked.
     */
    String[] chooseCode = new String[3];
    private DialogLocationAdapter cunAdapter;
    /**
     * User id read through SPUtils under the key user_id, defaulting to an empty string, and sent
     * with every list request.
     */
    private String uid;

    public MLocationDialog(Context context ) {
        super(context);
        setContentView(R.layout.dialog_mlocation);
        setCanceledOnTouchOutside(false);
        pro_tv = findViewById(R.id.pro_tv);
        city_tv = findViewById(R.id.city_tv);
        area_tv = findViewById(R.id.area_tv);
        cun_tv = findViewById(R.id.cun_tv);
        pro_tv.setOnClickListener(this);
        city_tv.setOnClickListener(this);
        area_tv.setOnClickListener(this);
        cun_tv.setOnClickListener(this);
        dialog_filter_rv = findViewById(R.id.dialog_filter_rv);
        dialog_filter_rv.setLayoutManager(new LinearLayoutManager(context));
        dialog_filter_rv.setAdapter(mAdapter = new DialogLocationAdapter(lists));
        cityAdapter = new DialogLocationAdapter(lists);
        areaAdapter = new DialogLocationAdapter(lists);
        cunAdapter = new DialogLocationAdapter(lists);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code is stored before the request so a later tap on the city tab can reload
                // this province's cities.
                chooseCode[0]=lists.get(position).code;
                initCityData(uid,lists.get(position).code);
                pro_tv.setText(lists.get(position).name);
            }
        });
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseCode[1]=lists.get(position).code;
                initAreaData(uid,lists.get(position).code);
                city_tv.setText(lists.get(position).name);
            }
        });
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseCode[2]=lists.get(position).code;
                initCunData(uid,lists.get(position).code);
                area_tv.setText(lists.get(position).name);
            }
        });
        cunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The village code is not kept in chooseCode; closeDialog passes it straight
                // through.
                cun_tv.setText(lists.get(position).name);
                closeDialog(lists.get(position).code);

            }
        });
        // Read after the listeners are created; they only use it once rows exist, which requires
        // the load started below.
        uid = (String) SPUtils.get(getContext(),"user_id","");

        // Loads the top level with the fixed parent code 0000, the same one the province tab uses.
        initProData(uid,"0000");
    }

    /**
     * Reports the three stored codes in level order followed by the village code, then closes the
     * dialog.
     */
    private void closeDialog(String code) {
        onConfirm(chooseCode[0],chooseCode[1],chooseCode[2],code);
        dismiss();
    }

    /**
     * Consumes only the back key, reporting four empty strings to onConfirm and then closing, so a
     * caller can recognise this case by the empty codes. Any other key returns false without
     * calling Dialog's own handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean isClose = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            onConfirm("", "", "", "");
            dismiss();
            isClose = true;
        }
        return isClose;
    }

    /**
     * Fetches the fourth level for a district code; like the other loaders it subscribes on IO and
     * observes on the main thread, and a failed request leaves the current list and adapter in
     * place.
     */
    private void initCunData(String uid, String code) {
        new DataManager(getContext())
                .cunListPost(uid,code)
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
                        // Refilling the shared list and then switching to cunAdapter makes the
                        // next row tap finish the dialog.
                        lists.clear();
                        lists.addAll(chooseLocationEntitiy.data);
                        dialog_filter_rv.setAdapter(cunAdapter);
                        cunAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAreaData(String uid, String code) {
        new DataManager(getContext())
                .areaListPost(uid,code)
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
                        dialog_filter_rv.setAdapter(areaAdapter);
                        areaAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initCityData(String uid, String code) {
        new DataManager(getContext())
                .cityListPost(uid,code)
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

    /**
     * Used for the first load and by the province tab; it also puts mAdapter back on the list.
     */
    private void initProData(String uid, String code) {
        new DataManager(getContext())
                .proListPost(uid,code)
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

    /**
     * Full display width in pixels, anchored to the bottom. The window is sized and placed as in
     * the address dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();      //宽度设置为屏幕
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    protected abstract void onConfirm(String proCode, String cityCode, String areaCode,String cunCode);


    /**
     * Each lower tab needs the code picked one level up and shows a toast without loading anything
     * when that code is missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pro_tv:
                // Reloads provinces and blanks the lower labels and the city and district codes;
                // chooseCode[0] is kept, so the city tab still works until a new province is
                // picked.
                initProData(uid,"0000");
                city_tv.setText("");
                area_tv.setText("");
                cun_tv.setText("");
                chooseCode[1]="";
                chooseCode[2]="";
                break;
            case R.id.city_tv:
                if (TextUtils.isEmpty(chooseCode[0])){
                    ToastUtils.showToast(getContext(),"请选择省");
                    return;
                }
                // Reloads the cities of the stored province; its own label stays and only lower
                // codes and labels are cleared, so codes P, C and D become P, empty and empty.
                initCityData(uid,chooseCode[0]);
                chooseCode[1]="";
                chooseCode[2]="";
                area_tv.setText("");
                cun_tv.setText("");

                break;
            case R.id.area_tv:
                if (TextUtils.isEmpty(chooseCode[1])){
                    ToastUtils.showToast(getContext(),"请选择市");
                    return;
                }
                // Reloads the districts of the stored city and clears only the district code and
                // the village label.
                initAreaData(uid,chooseCode[1]);

                chooseCode[2]="";
                cun_tv.setText("");
                break;
            case R.id.cun_tv:
                if (TextUtils.isEmpty(chooseCode[2])){
                    ToastUtils.showToast(getContext(),"请选择区");
                    return;
                }
                // Reloads villages without clearing anything, since no village code is stored.
                initCunData(uid,chooseCode[2]);
                break;
        }
    }
}
