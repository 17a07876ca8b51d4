package com.dalsalin.beijing.lsly;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.dalsalin.beijing.lsly.service.LocationService;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the open screens (so logout can close them all) and the shared location service.
 */
public class BaseApplication extends Application {

    public static BaseApplication baseApplication;
    public static LocationService locationService;
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        locationService = new LocationService(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        x.Ext.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // A copy, because each finished screen removes itself in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
