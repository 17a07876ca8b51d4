// Stand-in for ImageSelector's picker screen: hands on to the system image picker (and camera, if the config shows it) and returns the chosen path.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.yancy.imageselector.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows no image grid of its own, unlike ImageSelector: it opens the system picker, with a camera
 * choice when showCamera is set, and returns one new path per visit, added to the caller's
 * pathList after the oldest entries are dropped once maxSize is reached; a picked image is first
 * copied to a temp file.
 */
public class ImageSelectorActivity extends Activity {
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("photo");
            photo = path == null ? null : new File(path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (ImageSelector.config.showCamera && (photo = FileUtils.createTmpFile(this, ImageSelector.config.filePath)) != null) {
            // The camera writes through the app's FileProvider (the authority FeedBackFragment uses).
            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "com.example.lsly", photo) : Uri.fromFile(photo);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo", photo == null ? null : photo.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageConfig config = ImageSelector.config;
        String path = null;
        if (resultCode == RESULT_OK && config != null) {
            if (photo != null && photo.length() > 0) {
                path = photo.getAbsolutePath();
            } else if (data != null && data.getData() != null) {
                path = copy(data.getData(), FileUtils.createTmpFile(this, config.filePath));
            }
        }
        if (photo != null && photo.length() == 0) {
            photo.delete();
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            // The list is the caller's own (pathList), changed in place; the oldest goes when it is full.
            ArrayList<String> list = config.pathList;
            while (!list.isEmpty() && list.size() >= config.maxSize) {
                list.remove(0);
            }
            list.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", list));
        }
        finish();
    }

    private String copy(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
