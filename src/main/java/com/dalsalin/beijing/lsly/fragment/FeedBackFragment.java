/*
 * Shows the signed-in user's station details and lets the user send a fault report with an
 * optional picture. onCreateView binds the views and calls initData, which fills the station
 * labels. The picture button opens a dialog whose camera or album choice passes a permission check
 * first, and onActivityResult stores a copy of the chosen picture's path in cropImagePath. The
 * submit button runs updateImage, which posts the typed reason, the stored user id and the picture
 * from cropImagePath, then clears the form when the reply code is 200. cropImagePath and tempFile
 * carry state from the picture steps to the upload.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.yancy.imageselector.utils.FileUtils;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.StationBean;
import com.dalsalin.beijing.lsly.dialogs.PictureDialog;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.Glide.CustomBindAdapter;
import com.dalsalin.beijing.lsly.utils.Glide.GlideLoader;
import com.dalsalin.beijing.lsly.utils.PictureUtil;
import com.dalsalin.beijing.lsly.utils.PictureUtil2;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report grant and denial results here, and
 * OnClickListener so one onClick handles the back, submit and picture views.
 */
public class FeedBackFragment extends com.dalsalin.beijing.lsly.BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "FeedBackFragment";
    /**
     * Passed to ImageSelector and checked in onActivityResult, so album results can be told apart
     * from camera results.
     */
    public static final int REQUEST_CODE = 6678;
    public static final int RC_WRITE_PERM = 5416;
    public static final int RC_CAMERA_PERM = 1555;
    /**
     * The same relative directory is given to ImageSelector for its camera saves and to FileUtils
     * for the camera temp file.
     */
    public static final String IMAGE_PATH = "/ImageSelector/Pictures";
    public static final int MY_CROP_CODE = 1654;
    private TextView weather;
    private EditText reason_et;
    private ImageView choose_pic_iv, title_back_iv, feedback_show_iv;
    private TextView address_tv, status_tv, person_tv, submit_tv, content_tv;
    /**
     * Holds the path of the picture to upload: null before any pick, a copied path after a pick,
     * and "" after a reset.
     */
    private String cropImagePath;
    private int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;//裁剪参数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        weather = view.findViewById(R.id.weather);
        person_tv = view.findViewById(R.id.person_tv);
        status_tv = view.findViewById(R.id.status_tv);
        content_tv = view.findViewById(R.id.content_tv);
        address_tv = view.findViewById(R.id.address_tv);
        choose_pic_iv = view.findViewById(R.id.choose_pic_iv);
        title_back_iv = view.findViewById(R.id.title_back_iv);
        feedback_show_iv = view.findViewById(R.id.feedback_show_iv);
        submit_tv = view.findViewById(R.id.submit_tv);
        reason_et = view.findViewById(R.id.reason_et);
        title_back_iv.setOnClickListener(this);
        choose_pic_iv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // Runs after every view is found, because the station request's callback writes into those
        // views.
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                // The back icon closes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
            case R.id.submit_tv:
                updateImage();
                break;
            case R.id.choose_pic_iv:
                // Only the two choice hooks are supplied here: camera goes to cameraTask and album
                // goes to requestWriteTask, and both check permissions before opening anything.
                new PictureDialog(getContext()) {
                    @Override
                    protected void onCamera() {
                        cameraTask();
                    }

                    @Override
                    protected void onAlbum() {
                        requestWriteTask();
                    }
                };
                break;
            default:
        }
    }

    private void updateImage() {
        // replaceAll(" ", "") removes every plain space, so "   " counts as empty and "a b" is
        // sent as "ab". Tabs and line breaks are kept.
        String reason = reason_et.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(getActivity(), "请输入故障原因");
        } else {
            // Paired with dismissLoading in onFinished, which xUtils calls after success, error or
            // cancel, so the loading view is hidden on every outcome.
            showLoading();
            RequestParams params = new RequestParams(HttpConnector.server() + "api/tool/uploadmes");
            params.addBodyParameter("mes", reason);
            params.addBodyParameter("uid", (String) SPUtils.get(getActivity(), "user_id", ""));
            // cropImagePath stays null until a picture is picked, and is set to "" after a
            // successful upload or a picture that could not be copied.
            params.addBodyParameter("image", PictureUtil.bitmapToString(cropImagePath));
            // onCache returns false, so xUtils does not take a cached reply as the result.
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("test", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt gives 0 when "code" is missing or not a number, so such replies
                        // go to the log branch and the form keeps its contents.
                        if (jsonObject.optInt("code") == 200) {
                            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                            reason_et.setText("");
                            // Puts the add icon back on the picker image so the screen matches the
                            // reset cropImagePath.
                            CustomBindAdapter.loadRectIResHolder(choose_pic_iv, R.mipmap.image_add_icon, "");
                            cropImagePath = "";
                        } else {
                            Log.e("----", result);
                        }
                    } catch (JSONException e) {
                        // Unparsable replies are only printed and the user sees no message, but
                        // onFinished still hides the loading view.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast(getActivity(), "请求错误");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });
        }

    }

    private void initData() {
        showLoading();
        RequestParams params = new RequestParams(HttpConnector.server() + "api/table/station");
        // Only the user id is sent, so the server picks the station from the stored user alone.
        params.addBodyParameter("uid", (String) SPUtils.get(getActivity(), "user_id", ""));
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("test", result);
                StationBean bean = gson.fromJson(result, StationBean.class);
                // Any code other than 200 leaves the labels as the layout set them and only logs
                // the server message.
                if (bean.code == 200) {
                    CustomBindAdapter.loadRectImageNoHolder(feedback_show_iv, bean.image_url);
                    person_tv.setText("电站负责人：" + bean.name);
                    status_tv.setText("电站状态：" + bean.status);
                    // peak_power is shown with "kWp" added, so a value of 30 reads "装机容量：30kWp".
                    content_tv.setText("装机容量：" + bean.peak_power + "kWp");
                    address_tv.setText("电站地址：" + bean.address);
                } else {
                    Log.e("---error--", bean.msg + result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getActivity(), "请求错误");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        // Read again on each resume, so a weather value stored elsewhere while this screen was
        // hidden shows up when the user returns.
        weather.setText((String) SPUtils.get(getActivity(), "sp_weather", ""));
        super.onResume();
    }

    /**
     * When the write permission is granted through the dialog, EasyPermissions calls this method
     * again, so the selector opens without a second tap.
     */
    @AfterPermissionGranted(RC_WRITE_PERM)
    public void requestWriteTask() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the write permission is checked, and the request asks for that one permission too.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // With single select the selector returns one path under "select_result" to
            // onActivityResult, tagged with REQUEST_CODE.
            ImageConfig imageConfig
                    = new ImageConfig.Builder(
                    // GlideLoader 可用自己用的缓存库
                    new GlideLoader())
                    // 修改状态栏颜色
                    .steepToolBarColor(getResources().getColor(R.color.color_theme))
                    // 标题的背景颜色
                    .titleBgColor(getResources().getColor(R.color.color_theme))
                    // 提交按钮字体的颜色
                    .titleSubmitTextColor(getResources().getColor(R.color.white))
                    // 标题颜色
                    .titleTextColor(getResources().getColor(R.color.white))
                    // 开启单选
                    .singleSelect()
                    // 相机保存路径
                    .filePath(IMAGE_PATH)
                    // 请求码
                    .requestCode(REQUEST_CODE)
                    .build();
            ImageSelector.open(this, imageConfig);
        } else {
            EasyPermissions.requestPermissions(this, "需要内存读写权限", RC_WRITE_PERM, perms);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // Both permissions are asked for in one request, and the camera opens only when both are
        // held.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)
                && EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles image capture, and in
            // that case the user gets a toast instead.
            if (cameraIntent.resolveActivity(getContext().getPackageManager()) != null) {
                // Makes the directory and then an empty temp file in it. The file is kept in a
                // field because onActivityResult reads or deletes it after the camera returns.
                FileUtils.createFile(IMAGE_PATH);
                tempFile = FileUtils.createTmpFile(getContext(), IMAGE_PATH);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.example.lsly", tempFile));
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                cameraIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                // The camera writes its output into tempFile through EXTRA_OUTPUT, so the result
                // Intent does not need to carry the picture.
                startActivityForResult(cameraIntent, SHOW_CAMERA);
            } else {
                Toast.makeText(getContext(), "没有相机 ", Toast.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, "需要相机权限", RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and run
        // the annotated method again on a full grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs. Reopening the picker or camera is handled by the @AfterPermissionGranted
        // methods.
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    /**
     * Request code for the camera Intent, distinct from REQUEST_CODE so the two branches in
     * onActivityResult never both match.
     */
    private static final int SHOW_CAMERA = 6163;
    private File tempFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a null Intent leaves the current picture and cropImagePath
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null) {
                ToastUtils.showToast(getActivity(), "图片选择成功");
                // Single select means the first path is the picked picture. The preview is shown
                // before the copy is attempted.
                CustomBindAdapter.loadRectImageNoHolder(choose_pic_iv, pathList.get(0));
                try {
                    // If the copy fails, the preview and cropImagePath go back to no picture, so
                    // the picture sent is never other than the one shown.
                    cropImagePath = PictureUtil2.bitmapToPath(pathList.get(0));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), e.getMessage());
                    CustomBindAdapter.loadRectIResHolder(choose_pic_iv, R.mipmap.image_add_icon, "");
                    cropImagePath = "";
                }
            }
        }
        // The camera branch reads tempFile rather than the Intent, because EXTRA_OUTPUT was used.
        if (requestCode == SHOW_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (tempFile != null) {
                    try {
                        CustomBindAdapter.loadRectImageNoHolder(choose_pic_iv, tempFile.getAbsolutePath());
                        ToastUtils.showToast(getActivity(), "图片选择成功");
                        cropImagePath = PictureUtil2.bitmapToPath(tempFile.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        CustomBindAdapter.loadRectIResHolder(choose_pic_iv, R.mipmap.image_add_icon, "");
                        cropImagePath = "";
                    }
                }
            } else {
                // On cancel or failure the unused temp file is removed, while cropImagePath keeps
                // any earlier picture.
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }
    }

}
