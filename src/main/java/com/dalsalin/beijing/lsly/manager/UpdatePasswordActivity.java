/*
 * Password change form. The submit tap strips spaces from the three fields, checks them in a fixed
 * order and toasts the first failing message. Only when every check passes does it post the MD5 of
 * the old and new passwords with the stored user_id. A 200 reply closes the screen; any other code
 * or error is toasted.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.MD5Util;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePasswordActivity extends BaseActivity {
    @BindView(R.id.old_et)
    EditText old_et;
    @BindView(R.id.new_et)
    EditText new_et;
    @BindView(R.id.confirm_et)
    EditText confirm_et;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        setBack();
        setTitleName("修改密码");
    }


    @OnClick(R.id.submit_tv)
    public void onclick() {
        // replaceAll removes every space, so "ab c 123" is checked and sent as "abc123".
        String oldpass=old_et.getText().toString().replaceAll(" ","");
        String newpass=new_et.getText().toString().replaceAll(" ","");
        String confrimpass=confirm_et.getText().toString().replaceAll(" ","");
        if (TextUtils.isEmpty(oldpass)) {
            ToastUtils.showToast(this, "原密码不能为空");
        } else if (TextUtils.isEmpty(newpass)) {
            ToastUtils.showToast(this, "新密码不能为空");
        } else if (newpass.length()<6) {
            ToastUtils.showToast(this, "密码长度必须大于6位");
        } else if(TextUtils.isEmpty(confrimpass)){
            ToastUtils.showToast(this, "确认密码不能为空");
        } else if (!confrimpass.equals(newpass)) {
            ToastUtils.showToast(this, "两次输入密码不一致");
        } else {
            String uid = (String) SPUtils.get(this, "user_id", "");

            showLoading();
            DataManager dataManager = new DataManager(this);
            // Both passwords go out as MD5Util.encrypt output, not as typed; the subscription is
            // kept in the base activity's field.
            subscription = dataManager.updatePassPost(MD5Util.encrypt(oldpass),MD5Util.encrypt(newpass),uid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NomalEntity>() {
                        @Override
                        public void onCompleted() {
                            dismissLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            ToastUtils.showToast(UpdatePasswordActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(NomalEntity nomalEntity) {
                            // Other codes are passed to onError, so the loading dialog closes and
                            // the server msg is shown.
                            if (nomalEntity.code == 200) {
                                ToastUtils.showToast(UpdatePasswordActivity.this, nomalEntity.msg);
                                finish();
                            } else {
                                onError(new Throwable(nomalEntity.msg));
                            }

                        }
                    });
        }
    }
}
