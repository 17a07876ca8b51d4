/*
 * Settings screen whose four entries ButterKnife binds to Onclik. The phone, password and address
 * entries each open their own editing activity. Log-off first asks for confirmation in a
 * WarningDialog. Confirming clears the SPUtils store, asks BaseApplication to finish its
 * activities, and then starts NewLoginActivity.
 */
package com.dalsalin.beijing.lsly.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.BaseApplication;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.dialogs.WarningDialog;
import com.dalsalin.beijing.lsly.utils.SPUtils;

/**
 * 设置
 */

public class PasswordActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Attaches Onclik to the four ids listed in its annotation; it must follow setContentView
        // so those views exist.
        ButterKnife.bind(this);
        setBack();
        setTitleName("设置");
    }

    @OnClick({R.id.update_password_fl, R.id.update_address_fl, R.id.phone_ll,R.id.logoff_tv})
    public void Onclik(View view) {
        switch (view.getId()) {
            //	手机号
            case R.id.phone_ll:

                startActivity(new Intent(PasswordActivity.this, UpdatePhoneActivity.class));
                break;
            //修改密码
            case R.id.update_password_fl:
                startActivity(new Intent(PasswordActivity.this, UpdatePasswordActivity.class));
                break;
            //修改地址
            case R.id.update_address_fl:
                startActivity(new Intent(PasswordActivity.this, UpdateAddressActivity.class));
                break;
            //退出登录
            case R.id.logoff_tv:
               new WarningDialog(this, "退出登录", "确定") {
                    @Override
                    protected void onConfirm() {
                        // Clearing happens before login is started, so NewLoginActivity's onCreate
                        // reads the store only after the clear.
                        SPUtils.clear(PasswordActivity.this);
                        // finishAll runs before startActivity, so the new login screen is started
                        // after the existing screens have been told to close.
                        BaseApplication.baseApplication.finishAll();
                        startActivity(new Intent(PasswordActivity.this, NewLoginActivity.class));
                    }
                }.show();
                break;
            default:
                break;
        }
    }
}
