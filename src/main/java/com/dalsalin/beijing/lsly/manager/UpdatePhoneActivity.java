/*
 * Phone number change form in two steps. The send button requests an SMS code for the old number
 * typed in; on a 200 reply the number is kept in smsPhone and the countdown on the send button
 * starts. Submit then requires the old number, a successful send, the code and the new number. It
 * posts them with the stored user_id, and a 200 reply closes the screen.
 */
package com.dalsalin.beijing.lsly.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.MSmsEntity;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.CountDownTimerUtils;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.old_phone_et)
    EditText old_phone_et;
    @BindView(R.id.new_phone_et)
    EditText new_phone_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.send_tv)
    TextView send_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    /**
     * Bound to send_tv and started only after a code is sent successfully.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Number of the last successful SMS request; it stays null until then, which the submit check
     * uses to require a code request first.
     */
    private String smsPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        setBack();
        setTitleName("修改手机号");
        // Constructed with 60000L and 1000L; it is not started here.
        mCountDownTimerUtils = new CountDownTimerUtils(send_tv, 60000L, 1000L);
    }


    @OnClick({R.id.send_tv, R.id.submit_tv})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                // replace swaps every space, so "1 2 3" becomes "123".
                String phone = old_phone_et.getText().toString().replace(" ", "");
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showToast(this,"请输入旧手机号");
                }else{
                    sendSms(phone);
                }
                break;
            case R.id.submit_tv:
                String oldPhone = old_phone_et.getText().toString().replace(" ", "");
                String code = code_et.getText().toString().replace(" ", "");
                String newPhone = new_phone_et.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(oldPhone)) {
                    ToastUtils.showToast(this, "请输入旧手机号");
                } else if (TextUtils.isEmpty(smsPhone)) {
                    ToastUtils.showToast(this, "请点击获取验证码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.showToast(this, "请输入新手机号");
                } else {
                    showLoading();
                    DataManager dataManager = new DataManager(this);
                    // Argument order is new phone, old phone, code, then user id.
                    subscription = dataManager.updatePhonePost(newPhone, oldPhone, code, (String) SPUtils.get(this, "user_id", "")).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<NomalEntity>() {
                                @Override
                                public void onCompleted() {
                                    dismissLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showToast(UpdatePhoneActivity.this, e.getMessage());
                                    dismissLoading();
                                }

                                @Override
                                public void onNext(NomalEntity nomalEntity) {
                                    // Other codes go to onError, which toasts the server msg and
                                    // closes the loading dialog.
                                    if (nomalEntity.code == 200) {
                                        ToastUtils.showToast(UpdatePhoneActivity.this, nomalEntity.msg);
                                        finish();
                                    } else {
                                        onError(new Throwable(nomalEntity.msg));
                                    }

                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a code for phone; only a 200 reply records it in smsPhone and starts the countdown,
     * so a failed send starts no countdown and leaves smsPhone unchanged.
     */
    private void sendSms(String phone) {
        showLoading();
        DataManager dataManager = new DataManager(this);
        subscription = dataManager.phoneSmsPost(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MSmsEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UpdatePhoneActivity.this, e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(MSmsEntity mSmsEntity) {
                        if (mSmsEntity.code == 200) {
                            ToastUtils.showToast(UpdatePhoneActivity.this, mSmsEntity.msg);
                            // phone can be captured by the anonymous observer because it is never
                            // reassigned.
                            smsPhone = phone;
                            mCountDownTimerUtils.start();
                        } else {
                            onError(new Throwable(mSmsEntity.msg));
                        }
                    }
                });
    }
}
