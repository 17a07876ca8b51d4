/*
 * Collects registration details and submits them to the server. onCreate first loads a
 * province/city/area tree from an assets JSON file into three index-aligned lists for a
 * three-level picker, then finds the form views and sends their taps to onClick. onClick opens the
 * agreement page, shows the picker, requests an SMS code for the entered phone, or validates the
 * form and calls commitReg. A code-200 reply to the SMS request starts a 60-second countdown on
 * the send button, which onDestroy cancels. commitReg posts all fields together with the picked
 * prov, city and area, and closes the screen on a code-200 reply.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.JsonBean;
import com.dalsalin.beijing.lsly.bean.MSmsEntity;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.CommonUtil;
import com.dalsalin.beijing.lsly.utils.CountDownTimerUtils;
import com.dalsalin.beijing.lsly.utils.JsonFileReader;
import com.dalsalin.beijing.lsly.utils.MD5Util;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册界面
 */

public class NewRegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText password, password_commit, name, card, detailed, sd_code, phone, code;
    private TextView address, send_code_text;
    private View back;
    private Button commitBtn;
    private Context mContext;
    private LinearLayout bottom_ll;
    /**
     * Built in onCreate for 60000 ms with 1000 ms ticks on send_code_text. It starts only after a
     * successful SMS request and is cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set only by the picker's select callback; commitReg sends whatever they hold at that moment.
     */
    private String prov, city, area;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        mContext = this;

        // Runs before the views are found, so the option lists are already built when the picker
        // is first tapped.
        initJsonData();
        //密码
        password = findViewById(R.id.reg_password);
        //确认密码
        password_commit = findViewById(R.id.reg_password_commit);
        //真实姓名
        name = findViewById(R.id.reg_name);
        //身份证
        card = findViewById(R.id.reg_card);
        //详细地址
        detailed = findViewById(R.id.reg_detailed);
        //sd码
        sd_code = findViewById(R.id.reg_sd_code);
        //手机号
        phone = findViewById(R.id.reg_phone);
        //返回
        back = findViewById(R.id.reg_back);
        //手机验证码
        code = findViewById(R.id.reg_phone_code);
        //发送验证码
        send_code_text = findViewById(R.id.send_code_text);
        //省市地
        address = findViewById(R.id.reg_address);
        commitBtn = findViewById(R.id.reg_commit_btn);
        bottom_ll = findViewById(R.id.bottom_ll);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        address.setOnClickListener(this);
        send_code_text.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        bottom_ll.setOnClickListener(this);


        mCountDownTimerUtils = new CountDownTimerUtils(send_code_text, 60000, 1000);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //注册协议
            case R.id.bottom_ll:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.web_title_text));
                // The agreement URL is HttpConnector.server() followed by a fixed path;
                // WebNewActivity receives it in the extras together with a title.
                bundle.putString("url", HttpConnector.server() + "newapi/Regweb/index");
                startActivity(new Intent(this, WebNewActivity.class).putExtras(bundle));
                break;
            //省市地
            case R.id.reg_address:
                showPickerView();
                break;
            //提交信息
            case R.id.reg_commit_btn:
                // The nested checks run in this order, and the first failure shows its own toast:
                // empty password, password and confirmation differ, then empty name, ID card,
                // picked-region text, detailed address, SD code and verification code. The phone
                // field is not checked here.
                if (CommonUtil.notEmpty(password.getText().toString())) {
                    if (password.getText().toString().equals(password_commit.getText().toString())) {
                        if (CommonUtil.notEmpty(name.getText().toString())) {
                            if (CommonUtil.notEmpty(card.getText().toString())) {
                                if (CommonUtil.notEmpty(address.getText().toString())) {
                                    if (CommonUtil.notEmpty(detailed.getText().toString())) {
                                        if (CommonUtil.notEmpty(sd_code.getText().toString())) {
                                            // Only emptiness of the code is tested here; whether
                                            // it is correct is decided by the server.
                                            if (!code.getText().toString().equals("")) {
                                                commitReg();
                                            } else {
                                                ToastUtils.showToast(mContext, "请输入正确的验证码");
                                            }
                                        } else {
                                            ToastUtils.showToast(mContext, "SD码为空");
                                        }
                                    } else {
                                        ToastUtils.showToast(mContext, "详细地址为空");
                                    }
                                } else {
                                    ToastUtils.showToast(mContext, "地址为空");
                                }
                            } else {
                                ToastUtils.showToast(mContext, "身份证为空");
                            }
                        } else {
                            ToastUtils.showToast(mContext, "用户名为空");
                        }
                    } else {
                        ToastUtils.showToast(mContext, "两次密码不正确");
                    }
                } else {
                    ToastUtils.showToast(mContext, "密码为空");
                }
                break;
            //发送验证码
            case R.id.send_code_text:
                String phoneStr = phone.getText().toString();
                // Only emptiness is checked before the SMS request; the number's format is not
                // tested.
                if (!TextUtils.isEmpty(phoneStr)) {
                    sendCode(phoneStr);
                } else {
                    ToastUtils.showToast(mContext, "请输入手机号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交信息
     */

    private void commitReg() {
        showLoading();
        String mobile = phone.getText().toString();
        // Sends the confirmation field, which onClick has already required to equal the first
        // password field.
        String password = password_commit.getText().toString();
        String realname = name.getText().toString();
        String idcard = card.getText().toString();
        // These locals shadow the password and address fields inside this method; address here is
        // the detailed-address text, not the picker TextView.
        String address = detailed.getText().toString();
        String sd = sd_code.getText().toString();
        // Sends the picked prov, city and area, a fixed country value and the typed verification
        // code; the password goes through MD5Util.encrypt first.
        subscription = new DataManager(this)
                .registPost(mobile, MD5Util.encrypt(password), realname, idcard, "中国", prov, city, area, address,sd,code.getText().toString())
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
                        ToastUtils.showToast(NewRegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(NomalEntity nomalEntity) {
                        // On code 200 the server message is shown and the screen closes, returning
                        // to whatever opened it. Any other code reuses onError to dismiss loading
                        // and show msg.
                        if (nomalEntity.code == 200) {
                            ToastUtils.showToast(NewRegisterActivity.this, nomalEntity.msg);
                            finish();
                        } else {
                            onError(new Throwable(nomalEntity.msg));
                        }
                    }
                });

    }

    /**
     * 发送验证码
     */

    private void sendCode(String phoneStr) {
        subscription = new DataManager(this)
                .regSmsPost(phoneStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MSmsEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showUniqueToast(NewRegisterActivity.this, e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(MSmsEntity mSmsEntity) {
                        // A code-200 reply shows the server message and starts the countdown on
                        // the send button; any other code goes to onError.
                        if (mSmsEntity.code == 200) {
                            ToastUtils.showUniqueToast(NewRegisterActivity.this, mSmsEntity.msg);
                            mCountDownTimerUtils.start();
                        } else {
                            onError(new Throwable(mSmsEntity.msg));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not keep updating send_code_text after the activity
        // is destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * 省市地选择器
     */
    //省市地
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(p) holds the city names of province p, and options3Items.get(p).get(c)
     * holds the area names of city c in province p. The picker needs both lists to stay
     * index-aligned with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void showPickerView() {
        // The callback receives the selected index at each level and looks the names up by those
        // indices. For example, indices (2, 0, 3) read province 2, its city 0 and that city's area
        // 3; it joins them into the address text and also stores each part separately.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                prov = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                address.setText(tx);
            }
        })

                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();

        // Hands over the three aligned lists built by initJsonData; they are empty if the asset
        // could not be parsed.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Reads province_data.json from the assets folder through JsonFileReader.
        String JsonData = JsonFileReader.getJson(this, "province_data.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, builds a list of city names and a per-city list of area names, adding
        // both at the province's own index so the three levels line up.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // For example, a city with null areas gets [""], so area index 0 always exists
                    // for it.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }


    /**
     * Parses JSON array text into JsonBean objects one element at a time with Gson. Any exception
     * is printed and ends parsing early, and the beans read so far are returned. If the array
     * itself cannot be parsed, the result is an empty list.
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
