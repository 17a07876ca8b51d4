/*
 * Collects a fault report: the user enters a description and picks one picture, then submit sends
 * the description, the stored user id and the picture encoded as a string to the server. The
 * picture grid adapter calls back on add and delete taps; an add tap checks camera and storage
 * permissions, asking for them if needed, before opening the image selector, whose result replaces
 * the chosen paths. picList is shared with the adapter and the selector configuration, so it is
 * changed in place and the adapter is notified afterwards.
 */
package com.dalsalin.beijing.lsly.manager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.adapters.AddRecipePictureAdapter;
import com.dalsalin.beijing.lsly.bean.NomalEntity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.Glide.GlideLoader;
import com.dalsalin.beijing.lsly.utils.PictureUtil;
import com.dalsalin.beijing.lsly.utils.PictureUtil2;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManagerFeedbackActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks,
        AddRecipePictureAdapter.SubmitOnclickListener {
    @BindView(R.id.problem_et)
    EditText problem_et;
    @BindView(R.id.feedback_rv)
    RecyclerView feedback_rv;
    /**
     * Paths of the chosen pictures; the adapter and the selector get this same instance, so it is
     * cleared and refilled, never reassigned.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Files converted from picList on each submit; cleared before refilling and on every new
     * selection.
     */
    private ArrayList<File> fileLists = new ArrayList<>();
    private AddRecipePictureAdapter pictureAdapter;
    //是否有照相权限
    private boolean hasPermission;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_feedback);
        ButterKnife.bind(this);
        setBack();
        setTitleName("事件");
        // Four pictures per row.
        feedback_rv.setLayoutManager(new GridLayoutManager(this, 4));
        pictureAdapter = new AddRecipePictureAdapter(this,picList);
        feedback_rv.setAdapter(pictureAdapter);
    }
    @OnClick({R.id.submit_tv})
    public void onclick(View v) {
        switch (v.getId()){
            case R.id.submit_tv:
                // All spaces are removed before the empty check, so a text of only spaces is
                // rejected, and the stripped text is what gets sent; example: " a b " becomes
                // "ab".
                String problem = problem_et.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(problem)){
                    ToastUtils.showToast(this,"请输入故障原因");
                    return;
                }
                if (picList.size() == 0){
                    ToastUtils.showToast(this,"请选择一张图片");
                    return;
                }
                // Cleared so a repeated submit does not keep files from earlier tries; a path
                // whose conversion throws IOException is logged and skipped.
                fileLists.clear();
                for (String path : picList){
                    try {
                        String newPath = PictureUtil2.bitmapToPath(path);
                        fileLists.add(new File(newPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // User id from shared preferences under "user_id", or an empty string when none is
                // stored.
                String uid = (String) SPUtils.get(this, "user_id", "");
                showLoading();
                try {
                    // Only the first picture is encoded and sent. The conversion runs here, before
                    // subscribing; if it throws, the catch below hides the loading view and shows
                    // the message. The request runs on the io scheduler and its results arrive on
                    // the main thread.
                    subscription = new DataManager(this).feedbackPost(uid,problem, PictureUtil.bitmapToString(PictureUtil2.bitmapToPath(picList.get(0))))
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
                                    ToastUtils.showToast(ManagerFeedbackActivity.this,e.getMessage());
                                }

                                @Override
                                public void onNext(NomalEntity nomalEntity) {
                                    // Code 200 is success: its message is shown and the screen
                                    // closes; any other code passes the server message to onError,
                                    // which hides loading and shows it.
                                    if (nomalEntity.code == 200) {
                                        ToastUtils.showToast(ManagerFeedbackActivity.this, nomalEntity.msg);
                                        finish();
                                    } else {
                                        onError(new Throwable(nomalEntity.msg));
                                    }
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.showToast(this, e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, cancelled results and empty data are ignored.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Copied first: the selector may hand back picList itself, filled in place.
                    List<String> pathList = new ArrayList<>(data.getStringArrayListExtra("select_result"));
                    fileLists.clear();
                    for (String path : pathList) {
                        Log.i("ImagePathList", path);
                    }
                    // The new selection replaces the old one instead of being appended.
                    picList.clear();
                    picList.addAll(pathList);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onClickListener(int pos) {
        //照相机
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both permissions are needed; if held, the selector opens at once, otherwise opening
        // waits for onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            hasPermission = true;
            choosePic();
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限", 9527, perms);
            hasPermission = false;
        }

    }
    @Override
    public void onClickDeleterlistener(int pos) {
        // pos is the adapter position of the tapped picture; later paths shift down by one.
        picList.remove(pos);
        pictureAdapter.notifyDataSetChanged();
    }
    public void choosePic() {
        // Multi-select with a maximum of one keeps picList at one path or none, which is why
        // submit uses only its first element.
        ImageConfig imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.color_blue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.color_blue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .mutiSelect()
                // 最多选择照片数量
                .mutiSelectMaxSize(1)
                // 显示拍照按钮
                .showCamera()
                // 已选择的图片路径
                .pathList(picList)
                // 拍照后存放的图片路径
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);
    }
    //拍照权限
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the selector as soon as the requested permissions are granted, whatever the
        // request code.
        hasPermission = true;
        choosePic();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 9527){
            ToastUtils.showToast(this, "没有相机权限");
            hasPermission = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);

    }
}
