// Stand-in for the 360 app store's UpdateHelper: there is never an update.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;

public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int color) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void autoUpdate(String packageName, boolean b, long autoTipTime) {
    }
}
