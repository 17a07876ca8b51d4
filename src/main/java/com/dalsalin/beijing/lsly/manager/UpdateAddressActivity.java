/*
 * Edits the user's province, city, area and detailed address. onCreate shows the values saved in
 * SPUtils, joined after a leading country label with "--". Tapping the address row opens
 * MAddressDialog, whose result replaces that text. Confirm splits the text back on "--", checks
 * all four parts and the detail, then posts them with the user id. On code 200 it saves the new
 * values under the same keys onCreate reads and closes. showPickerView, initJsonData and parseData
 * build and show a three-level picker from a bundled JSON asset.
 */
package com.dalsalin.beijing.lsly.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.JsonBean;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.dialogs.MAddressDialog;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.JsonFileReader;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateAddressActivity extends BaseActivity {
    @BindView(R.id.address_station_tv)
    TextView address_station_tv;
    @BindView(R.id.address_detail_et)
    EditText address_detail_et;
    /**
     * First picker level; initJsonData replaces it with the parsed provinces, and the picker shows
     * each one by its getPickerViewText.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        ButterKnife.bind(this);
        setBack();
        setTitleName("修改地址");
        String prov= (String) SPUtils.get(this,"sp_province","");
        String city= (String) SPUtils.get(this,"sp_city","");
        String area= (String) SPUtils.get(this,"sp_area","");
        String detail=(String) SPUtils.get(this,"user_address","");
        address_detail_et.setText(detail);
        // The confirm handler parses this exact layout, so any text placed in this view must keep
        // the country label at index 0 and the "--" separators between the parts.
        address_station_tv.setText("中国--"+prov+"--"+city+"--"+ area);
    }

    @OnClick({R.id.address_ll,R.id.confirm_tv})
    public void Onclick(View view){
        switch (view.getId()) {
            case R.id.address_ll:
                new MAddressDialog(this){
                    @Override
                    protected void onConfirm(String address) {
                        address_station_tv.setText(address);
                    }
                }.show();
                break;
            case R.id.confirm_tv:
                // All spaces are removed from both texts, so names and the detail are sent and
                // saved without any spaces.
                String address = address_station_tv.getText().toString().replaceAll(" ", "");
                String detail = address_detail_et.getText().toString().replaceAll(" ", "");
                String uid = (String) SPUtils.get(this, "user_id", "");
                // For "country--P--C--A" this gives four parts; index 0 is never sent.
                String[] addressArr = address.split("--");
                // split drops trailing empty parts, so a missing area shortens the array
                if (addressArr.length < 4 || TextUtils.isEmpty(addressArr[1])) {
                    ToastUtils.showToast(this, "请选择省市区");
                    return;
                }
                // Catches an empty city between separators: "country--P----A" splits to four parts
                // with an empty one at index 2, because split keeps empty middle parts.
                if (TextUtils.isEmpty(addressArr[2])) {
                    ToastUtils.showToast(this, "请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(addressArr[3])) {
                    ToastUtils.showToast(this, "请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.showToast(this, "请输入详细信息");
                    return;
                }
                // addressArr and detail are read again inside the observer, so they must stay
                // effectively final.
                subscription = new DataManager(this)
                        .updateAddressPost(
                                addressArr[1], addressArr[2], addressArr[3], detail,uid
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NomalEntity>() {
                            @Override
                            public void onCompleted() {
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                                ToastUtils.showToast(UpdateAddressActivity.this, e.getMessage());
                            }

                            @Override
                            public void onNext(NomalEntity nomalEntity) {
                                // Saving under the keys onCreate reads makes the next visit show
                                // the new address. Any other code goes through onError, which only
                                // dismisses loading and shows the message.
                                if (nomalEntity.code == 200) {
                                    SPUtils.put(UpdateAddressActivity.this,"sp_province",addressArr[1]);
                                     SPUtils.put(UpdateAddressActivity.this,"sp_city",addressArr[2]);
                                    SPUtils.put(UpdateAddressActivity.this,"sp_area",addressArr[3]);
                                    SPUtils.put(UpdateAddressActivity.this,"user_address",detail);
                                    ToastUtils.showToast(UpdateAddressActivity.this, nomalEntity.msg);
                                    finish();
                                } else {
                                    onError(new Throwable(nomalEntity.msg));
                                }
                            }
                        });
                break;
        }
    }


    private void showPickerView() {// 弹出选择器

        // The three positions index parallel lists: options2Items.get(p) holds the cities of
        // province p, and options3Items.get(p).get(c) holds the areas of city c. initJsonData must
        // have filled them before the picker is shown.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String prov = options1Items.get(options1)
                        .getPickerViewText();
                String city = options2Items.get(options1).get(options2);
                String area = options3Items.get(options1).get(options2).get(options3);
                address_station_tv.setText("中国--"+prov+"--"+city+"--"+ area);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();
        // The three lists are passed as one linked set, so their nested sizes must match level by
        // level.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Reads province_data.json and keeps the parsed provinces as the first level. For each
     * province it appends one city list and one list of area lists, in the same order, so that
     * index p lines up across all three levels.
     */
    private void initJsonData() {// 解析数据
        String JsonData = JsonFileReader.getJson(this, "province_data.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null ||
                        jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
              /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Converts each object in the JSON array to a JsonBean with Gson. Any exception is printed,
     * and the beans parsed so far are returned, so unparsable input yields a shorter or empty list
     * instead of a throw.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
