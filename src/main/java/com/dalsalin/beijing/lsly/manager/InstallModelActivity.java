/*
 * Shows the model details for one install need and lets the user submit a device number, either
 * typed in or scanned as a barcode. The need_id intent extra keys every request. initData fills
 * the text views, clickView posts a typed number, and onActivityResult posts a scanned one.
 * Scanning starts from the title button or the scan icon. Both first check the camera permission;
 * if it is missing they request it, and onRequestPermissionsResult starts the scanner once it is
 * granted. Each submit shows a loading indicator that the request's completion or error dismisses.
 */
package com.dalsalin.beijing.lsly.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.bean.WaitModelEntity;
import com.dalsalin.beijing.lsly.dialogs.WarningDialog;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallModelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.model_type_tv)
    TextView model_type_tv;
    @BindView(R.id.model_brand_tv)
    TextView model_brand_tv;
    @BindView(R.id.model_fact_count_tv)
    TextView model_fact_count_tv;
    @BindView(R.id.number_et)
    EditText number_et;
    /**
     * Request codes that onRequestPermissionsResult and onActivityResult match to tell their
     * callbacks apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 9527;
    private static final int REQUEST_QR_CODE = 9528;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_model);
        setBack();
        setTitleName("详细信息");
        // The right title button uses this activity as its listener, so its taps land in onClick
        // rather than clickView.
        setRightTitleName("扫码", this);
        ButterKnife.bind(this);
        // Views are bound before this call because its callbacks write to them.
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the title button is handled here; other ids fall through.
        switch (v.getId()) {
            case R.id.title_right_tv:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                } else {
                    Intent intent = new Intent();
                    // Asks the ZXing capture activity, named by class, for one-dimensional
                    // barcodes; its result returns to onActivityResult under REQUEST_QR_CODE.
                    intent.putExtra("SCAN_MODE", "ONE_D_MODE");
                    intent.setClassName(this, "com.google.zxing.client.android.CaptureActivity");
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }
                break;
        }
    }

    @OnClick({R.id.add_btn, R.id.scan_iv})
    public void clickView(View v) {
        // The keyboard is hidden for both buttons before the click is handled.
        closeKeybord(number_et, InstallModelActivity.this);
        switch (v.getId()) {
            case R.id.add_btn:
                String number = number_et.getText().toString();
                String need_id = getIntent().getStringExtra("need_id");
                // Empty input shows a prompt and sends no request.
                if (!TextUtils.isEmpty(number)) {
                    showLoading();
                    subscription = new DataManager(this).commitModelPost(need_id, number)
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
                                    ToastUtils.showToast(InstallModelActivity.this, e.getMessage());
                                }

                                @Override
                                public void onNext(NomalEntity nomalEntity) {
                                    // On success the server message is toasted and the screen
                                    // closes. Other codes are routed through onError, so the
                                    // message is toasted and loading is dismissed.
                                    if (nomalEntity.code == 200) {
                                        ToastUtils.showToast(InstallModelActivity.this, nomalEntity.msg);
                                        finish();
                                    } else {
                                        onError(new Throwable(nomalEntity.msg));
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast(this, "请扫码或输入添加设备");
                }
                break;
            case R.id.scan_iv:
                // Same permission check and scan launch as the title button in onClick.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_MODE", "ONE_D_MODE");
                    intent.setClassName(this, "com.google.zxing.client.android.CaptureActivity");
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }
                break;
        }
    }


    /**
     * 获取待上报型号信息
     */
    private void initData() {
        // Fetches the need's model details. On a non-200 code, the server message is toasted and
        // the views are not filled.
        String need_id = getIntent().getStringExtra("need_id");
        subscription = new DataManager(this).waitModelDetailPost(need_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WaitModelEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(InstallModelActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(WaitModelEntity waitModelEntity) {
                        if (waitModelEntity.code == 200) {
                            model_type_tv.setText(waitModelEntity.data.type);
                            // Brand and spec are joined with no separator after the label.
                            model_brand_tv.setText("型号：" + waitModelEntity.data.brand + waitModelEntity.data.spec);
                            model_fact_count_tv.setText("数量：" + waitModelEntity.data.num);
                        } else {
                            onError(new Throwable(waitModelEntity.msg));
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // The length is checked first because the grant array can be empty when the
                // permission request is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_MODE", "ONE_D_MODE");
                    intent.setClassName(this, "com.google.zxing.client.android.CaptureActivity");
                    startActivityForResult(intent, REQUEST_QR_CODE);
                } else {
                    //若用户未授权，则部分功能无法使用
                    Toast.makeText(this, "请去手机设置中给予权限...", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed scan is submitted; cancelled scans and other request codes are ignored.
        if (requestCode == REQUEST_QR_CODE && resultCode == RESULT_OK) {
            String need_id = getIntent().getStringExtra("need_id");
            showLoading();
            // The scanned text is read from the "result" extra of the returned intent.
            subscription = new DataManager(this).commitModel2Post(need_id, data.getStringExtra("result"))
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
                            ToastUtils.showToast(InstallModelActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(NomalEntity nomalEntity) {
                            // Code 200 opens the continue dialog, code 400 shows the server
                            // message, and any other code shows a fixed prompt to enter the number
                            // by hand.
                            if (nomalEntity.code == 200) {
                                // Confirming stays here to add the next one; declining closes the screen.
                                new WarningDialog(InstallModelActivity.this, "提交成功，是否继续?") {
                                    @Override
                                    protected void onConfirm() {
                                    }

                                    @Override
                                    public void cancel() {
                                        // Dismisses the dialog through the normal path first, then
                                        // closes the screen.
                                        super.cancel();
                                        finish();
                                    }
                                }.show();
                            } else if (nomalEntity.code == 400) {
                                onError(new Throwable(nomalEntity.msg));
                            } else {
                                onError(new Throwable("压力山大，请手动输入提交"));
                            }
                        }
                    });

        }
    }


    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        try {
            // Clearing focus is wrapped in a try so a failure there does not stop the keyboard
            // from being hidden.
            mEditText.clearFocus();
        } catch (Exception e) {
        }
        // The method is static, so it takes the context and field it needs. It hides the keyboard
        // using the EditText's window token.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
