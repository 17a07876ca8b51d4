/*
 * Signs a user in, or skips the form when a flag saved by SPUtils says to. If the saved
 * user_save_state is true, onCreate starts ManagerActivity and finishes. Otherwise it shows the
 * form, sends taps to onClick, and keeps logintype in step with the role radio group. onClick
 * checks the fields in order and calls login. login sends the name, the encrypted password and
 * logintype through DataManager on an IO thread and handles the reply on the main thread. A
 * code-200 reply stores profile fields through SPUtils and opens ManagerActivity; any other code
 * goes down the same error path as a network failure.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.NewLoginEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.MD5Util;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.ValidateUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText username, password;
    private Button loginBtn;
    private String strName, strPsd;
    private DataManager dataManager;
    private Context mContext;
    private TextView lesspsd;
    private View regView;
    /**
     * Remember-switch state: 0 at start, flipped between 0 and 1 by each tap on login_remember_ll;
     * login turns it into the user_save_state flag.
     */
    private int isRemeber;
    private ImageView remeber_me_iv;
    private LinearLayout login_remember_ll;



    /**
     * Role code sent with every login request: "1" for the user radio button, which is also the
     * default, and "2" for the manager one. Only the radio group listener changes it.
     */
    private String logintype = "1";

    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null until that call.
     */
    @BindView(R.id.user_login_rg)
 RadioGroup user_login_rg;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Written by an earlier successful login; a true value skips the form.
        boolean user_save_state = (boolean) SPUtils.get(this,"user_save_state",false);
        if (user_save_state){
            // Concatenating with "" always yields a String, so a null stored value becomes the
            // text "null" and the switch never receives null.
            String user_status = SPUtils.get(NewLoginActivity.this, "user_status", "") + "";
            switch (user_status) {
                case "user"://普通用户
                    startActivity(new Intent(NewLoginActivity.this, ManagerActivity.class));
                    break;
                default:
                    startActivity(new Intent(NewLoginActivity.this, ManagerActivity.class));
                    break;
            }
            // finish() only asks for the activity to close and returns, so onCreate keeps going
            // and still inflates and binds the layout below.
            finish();
        }
        setContentView(R.layout.activity_new_login);
        // Must come after setContentView so the annotated user_login_rg can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        mContext = this;
        // One DataManager per activity, reused by every login attempt.
        dataManager = new DataManager(this);


        username = findViewById(R.id.user_center_login_username);
        password = findViewById(R.id.user_center_login_password);
        loginBtn = findViewById(R.id.user_center_login_btn);
        regView = findViewById(R.id.reg_view);
        lesspsd = findViewById(R.id.login_less_password);
        remeber_me_iv = findViewById(R.id.remeber_me_iv);
        login_remember_ll = findViewById(R.id.login_remember_ll);

        // Registration opens on top of this screen, which stays in the back stack.
        regView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewRegisterActivity.class);
                startActivity(intent);
            }
        });
        lesspsd.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        login_remember_ll.setOnClickListener(this);

        /**
         * 单选按钮
         */
        user_login_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                // Any other checked id leaves logintype unchanged.
                switch (i) {

                    case R.id.user_rb:
                        logintype = "1";
                        break;

                    case R.id.manager_rb:
                        logintype = "2";
                        break;

                }
            }
        });

}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.login_less_password:
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;
            //记住密码
            case R.id.login_remember_ll:
                // Each tap flips the state and swaps the image; for example 0 becomes 1 and shows
                // swith_button2, and a second tap returns to 0 and swith_button1.
                if (isRemeber == 0) {
                    isRemeber = 1;
                    remeber_me_iv.setImageResource(R.mipmap.swith_button2);
                } else {
                    isRemeber = 0;
                    remeber_me_iv.setImageResource(R.mipmap.swith_button1);
                }
                break;

            case R.id.user_center_login_btn:
                strName = username.getText().toString();
                strPsd = password.getText().toString();
                // Checks run in this order and stop at the first failure with a toast: empty name,
                // name rejected by ValidateUtil.isMobileNO, then empty password. login runs only
                // when all three pass.
                if (TextUtils.isEmpty(strName)) {
                    ToastUtils.showUniqueToast(mContext, "请输入用户名");
                    return;
                }
                if (!ValidateUtil.isMobileNO(strName)) {
                    ToastUtils.showUniqueToast(mContext, "请输入正确用户名");
                    return;
                }
                if (TextUtils.isEmpty(strPsd)) {
                    ToastUtils.showUniqueToast(mContext, "请输入密码");
                    return;
                }
                login(strName, strPsd);
                break;
            default:
                break;
        }
    }
    //登录请求
    private void login(final String username, String password) {
        // The loading indicator is cleared again in onCompleted or onError.
        showLoading();
        // Only the password goes through MD5Util.encrypt; the username is sent as typed. The
        // subscription is kept in the field inherited from BaseActivity.
        subscription = dataManager.newLogin(username, MD5Util.encrypt(password),logintype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewLoginEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showUniqueToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(final NewLoginEntity newLoginEntity) {
                        // Only code 200 counts as success. For any other code the server's msg is
                        // passed to onError, which shows it.
                        if (newLoginEntity.code == 200) {

                            // Stores true when isRemeber is 0 and false when it is 1; onCreate
                            // reads this key on the next start to decide whether to skip the form.
                            SPUtils.put(mContext, "user_save_state", isRemeber == 0 ? true : false);
                            SPUtils.put(NewLoginActivity.this, "user_id", newLoginEntity.data.id);
                            SPUtils.put(NewLoginActivity.this, "user_status", newLoginEntity.userstatus);

                            ToastUtils.showUniqueToast(mContext, "登录成功");
                            SPUtils.put(NewLoginActivity.this, "login_lng", newLoginEntity.data.lng);
                            SPUtils.put(NewLoginActivity.this, "login_lat", newLoginEntity.data.lat);
                            SPUtils.put(NewLoginActivity.this, "USER_SD", newLoginEntity.data.sd);
                            // Saves the name as typed, taken from the final parameter captured by
                            // this callback.
                            SPUtils.put(NewLoginActivity.this, "sp_user_name", username);
                            SPUtils.put(NewLoginActivity.this, "server_phone", newLoginEntity.phone);
                            SPUtils.put(NewLoginActivity.this, "sp_city", newLoginEntity.data.city_cn);
                            SPUtils.put(NewLoginActivity.this, "sp_province", newLoginEntity.data.prov_cn);
                            SPUtils.put(NewLoginActivity.this, "sp_area", newLoginEntity.data.area_cn);
                            SPUtils.put(NewLoginActivity.this, "user_address", newLoginEntity.data.address);
                            SPUtils.put(NewLoginActivity.this, "user_id", newLoginEntity.data.id);
                            SPUtils.put(NewLoginActivity.this, "user_photo", newLoginEntity.data.photo);
                            SPUtils.put(NewLoginActivity.this, "create_time", newLoginEntity.data.create_time);
                            SPUtils.put(NewLoginActivity.this, "plant_id", newLoginEntity.plant_id);
                            SPUtils.put(NewLoginActivity.this, "user_status", newLoginEntity.userstatus);

                            // Every userstatus value, "user" or any other, opens ManagerActivity.
                            switch (newLoginEntity.userstatus) {
                                case "user"://普通用户
                                    startActivity(new Intent(NewLoginActivity.this, ManagerActivity.class));
                                    break;
                                default:
                                    startActivity(new Intent(NewLoginActivity.this, ManagerActivity.class));
                                    break;
                            }

                            // Removes the login screen, so Back from ManagerActivity does not
                            // return here.
                            finish();
                        } else {
                            // Calls this observer's own onError, so the loading indicator is
                            // dismissed and msg is shown as a toast.
                            onError(new Throwable(newLoginEntity.msg));
                        }
                    }
                });
    }

}
