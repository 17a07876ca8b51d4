// Stand-in for ImageSelector's ImageConfig: the selector's settings; the chosen path goes into the caller's pathList.
package com.yancy.imageselector;

import java.util.ArrayList;

/**
 * The colour settings, the loader and mutiSelect are dropped here, though ImageSelector's own
 * screen uses them; only size, camera, path list, file path and request code are kept.
 */
public class ImageConfig {
    boolean showCamera;
    int maxSize = 1;
    int requestCode = 1002;
    String filePath;
    ArrayList<String> pathList = new ArrayList<>();

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder(ImageLoader loader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelect() {
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder singleSelect() {
            config.maxSize = 1;
            return this;
        }

        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            config.pathList = pathList;
            return this;
        }

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public Builder requestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
