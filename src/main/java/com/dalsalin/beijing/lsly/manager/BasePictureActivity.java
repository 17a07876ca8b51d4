/*
 * Subclasses call showCamera or showAlbum; an accepted camera or album result passes through
 * picked, which either starts the system crop app or calls photoResult at once, and the crop's own
 * result calls photoResult with cropFile. photoFile and cropFile are the only link between
 * starting a request and handling its result. A cancelled result or a failed album copy ends the
 * flow with no callback.
 */
package com.dalsalin.beijing.lsly.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the album through the system's apps, crops it
 * to a square when setCrop was called, and hands the local file path to photoResult.
 */
public abstract class BasePictureActivity extends BaseActivity {

    /**
     * These codes tell the three results apart in onActivityResult and must not collide with
     * request codes a subclass uses.
     */
    private static final int REQUEST_CAMERA = 3301;
    private static final int REQUEST_ALBUM = 3302;
    private static final int REQUEST_CROP = 3303;
    // The authority FeedBackFragment uses; the manifest's FileProvider declares it.
    private static final String AUTHORITY = "com.example.lsly";

    /**
     * Only setCrop turns this on and nothing turns it off, so cropping stays on for this activity
     * instance.
     */
    private boolean crop;
    private File photoFile;
    private File cropFile;

    public void setCrop() {
        crop = true;
    }

    public void showCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app the user sees a toast and no result is ever delivered.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast(this, "没有相机");
            return;
        }
        // The camera writes into this file through EXTRA_OUTPUT, so its result Intent carries no
        // image and onActivityResult reads photoFile instead.
        photoFile = newFile("camera");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(photoFile));
        // The grant flags let the camera app write to the FileProvider Uri on Android 7 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void showAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    public abstract void photoResult(String path);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers cancel for every request: nothing is called back.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            picked(photoFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The album gives a content Uri; callers need a file path, so it is copied first.
            File file = newFile("album");
            try {
                // Copies in 8 KB chunks until read returns -1; on an IOException the trace is
                // logged, photoResult is not called and a partly written file may remain.
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                picked(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CROP) {
            // cropFile was set in picked right before the crop started.
            photoResult(cropFile.getAbsolutePath());
        }
    }

    /**
     * Crops when asked and a crop app exists; otherwise the picture goes straight to photoResult.
     */
    private void picked(File file) {
        // The Intent is built first so resolveActivity can tell whether any app handles the crop
        // action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri in = uriFor(file);
        intent.setDataAndType(in, "image/*");
        // Without setCrop, or with no crop app installed, the uncropped file's path goes straight
        // to photoResult.
        if (!crop || intent.resolveActivity(getPackageManager()) == null) {
            photoResult(file.getAbsolutePath());
            return;
        }
        cropFile = newFile("crop");
        Uri out = uriFor(cropFile);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // A 1:1 aspect with a 500 by 500 output gives a square picture of that pixel size.
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        // return-data false asks the crop app to write to EXTRA_OUTPUT rather than put a bitmap
        // into the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // The output Uri is granted too by putting it in the ClipData.
        ClipData clip = ClipData.newRawUri("", in);
        clip.addItem(new ClipData.Item(out));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private File newFile(String prefix) {
        // App-specific pictures directory on external storage; getExternalFilesDir returns null
        // when that storage is unavailable, so internal cache is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        // The name is the prefix, the current time in milliseconds and .jpg, so camera, album and
        // crop files are told apart by prefix.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriFor(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
