/*
 * Shows and edits the signed-in user's avatar and display name. onCreate fills the screen from a
 * PersonalInfoEntity passed in the intent. Tapping the name row opens UpdateNameActivity, whose
 * result comes back as an event with code 8947848 to receiveEvent and then updateName. Tapping the
 * avatar row checks camera and storage permissions and offers camera or album through
 * PictureDialog, and the chosen file reaches photoResult. Both uploads send the stored user_id,
 * run on the io scheduler, report back on the main thread, and on code 200 broadcast an event with
 * code 1192227.
 */
package com.dalsalin.beijing.lsly.manager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.bean.PersonalInfoEntity;
import com.dalsalin.beijing.lsly.dialogs.PictureDialog;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.PictureUtil;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;
import com.dalsalin.beijing.lsly.utils.event.Event;
import com.dalsalin.beijing.lsly.utils.event.EventBusUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateInfoActivity extends BasePictureActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.update_info_iv)
    ImageView update_info_iv;

    @BindView(R.id.update_info_tv)
    TextView update_info_tv;
    /**
     * Created once in onCreate and reused by both upload methods.
     */
    private DataManager dataManager;
    /**
     * Profile copy taken from the intent; updateName writes the new truename into it, so a later
     * tap on the name row passes the current name rather than the one the screen opened with.
     */
    private PersonalInfoEntity personalInfoEntity;
    //权限请求
    boolean hasPermission;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        setBack();
        setTitleName("编辑信息");
        dataManager = new DataManager(this);
        // The extra is required: its photo and truename are read on the next two lines with no
        // null check.
        personalInfoEntity = (PersonalInfoEntity) getIntent().getSerializableExtra("PersonalInfoEntity");
        // The avatar URL is the server base joined to the stored photo path; head_holder shows
        // until the image loads.
        CustomBindAdapter.loadCircleImage(update_info_iv, R.mipmap.head_holder, HttpConnector.server() + personalInfoEntity.photo);
        update_info_tv.setText(personalInfoEntity.truename);
    }

    @OnClick({R.id.name_ll, R.id.head_ll})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.name_ll:
                // Passes the current name so UpdateNameActivity can pre-fill it and skip sending
                // an event when it is unchanged.
                startActivity(new Intent(UpdateInfoActivity.this, UpdateNameActivity.class).putExtra("truename", personalInfoEntity.truename));
                break;
            case R.id.head_ll:
                //申请权限
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Both camera and storage must be held; if either is missing, the set is requested
                // below and the picture dialog is not opened on this tap.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    hasPermission = true;
                    //调用拍照
                    setCrop();
                    // The dialog's two choices map onto the base activity's showCamera and
                    // showAlbum.
                    new PictureDialog(UpdateInfoActivity.this) {

                        @Override
                        protected void onCamera() {
                            showCamera();
                        }

                        @Override
                        protected void onAlbum() {
                            showAlbum();
                        }
                    };
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, "拍照需要摄像头权限",
                            9527, perms);
                    // 9527 above is the same request code that onPermissionsDenied checks before
                    // reporting a refusal.
                    hasPermission = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void photoResult(final String path) {
        showLoading();
        // user_id defaults to an empty string when nothing is stored; the request is still sent.
        dataManager.avatarUpdatePost((String) SPUtils.get(this, "user_id", ""), PictureUtil.bitmapToString(path)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NomalEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showToast(UpdateInfoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(NomalEntity nomalEntity) {
                        // A code other than 200 is routed through onError, so the loading dialog
                        // is dismissed and the server's msg is toasted.
                        if (nomalEntity.code == 200) {
                            ToastUtils.showToast(UpdateInfoActivity.this, nomalEntity.msg);
                            // The local path is shown at once; the event that follows signals that
                            // the profile changed.
                            CustomBindAdapter.loadCircleImage(update_info_iv, R.mipmap.head_holder, path);
                            // notify that the user info has changed
                            EventBusUtil.sendEvent(new Event<>(1192227));
                        } else {
                            onError(new Throwable(nomalEntity.msg));
                        }
                    }
                });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true for receiveEvent to get the name sent by UpdateNameActivity.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // new user name sent by UpdateNameActivity
        if (event.getCode() == 8947848) {
            // The payload is the space-stripped, non-empty name that UpdateNameActivity posted.
            String truename = (String) event.getData();
            updateName(truename);
        }
    }


    /**
     * Posts the new name; the label and personalInfoEntity change only after a 200 reply, so a
     * failed request leaves both showing the old name.
     */
    private void updateName(final String truename) {
        showLoading();
        dataManager.nameUpdatePost((String) SPUtils.get(this, "user_id", ""), truename).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NomalEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showToast(UpdateInfoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(NomalEntity nomalEntity) {
                        if (nomalEntity.code == 200) {
                            ToastUtils.showToast(UpdateInfoActivity.this, nomalEntity.msg);
                            EventBusUtil.sendEvent(new Event<>(1192227));
                            update_info_tv.setText(truename);
                            personalInfoEntity.truename = truename;
                        } else {
                            onError(new Throwable(nomalEntity.msg));
                        }
                    }
                });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only records the grant; the picture dialog opens on the next tap of the avatar row.
        hasPermission = true;
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the request made from the avatar row, code 9527, produces the toast.
        if (requestCode == 9527) {
            ToastUtils.showToast(this, "没有相机权限");
            hasPermission = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
