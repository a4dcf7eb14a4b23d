/*
 * Keeps a static path-to-activity table that init fills from the @Route annotations of the
 * manifest's activities and that Postcard.navigation reads, so init must run first or every
 * navigation only logs.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alibaba's ARouter, whose route table is found by scanning dex files that don't
 * exist on the JVM. init reads the @Route path of each activity the app's manifest declares;
 * build(path).navigation() starts the activity with that path, and an unknown path starts nothing.
 * Only the members this app calls.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static Context appContext;

    private ARouter() {
    }

    /**
     * Builds the route table from the activities the manifest declares for the app's package.
     */
    public static void init(Application application) {
        appContext = application.getApplicationContext();
        routes.clear();
        PackageInfo info;
        try {
            info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info for " + application.getPackageName(), e);
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activity : info.activities) {
            try {
                Class<?> clazz = Class.forName(activity.name, false, application.getClassLoader());
                Route route = clazz.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), clazz);
                }
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "declared activity not found: " + activity.name);
            }
        }
    }

    /**
     * Returns the instance even before init, whereas the library's getInstance throws until init
     * has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /**
     * A navigation to the given route path; nothing happens until navigation() is called.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * One navigation request, as ARouter's Postcard.
     */
    public static final class Postcard {
        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        /**
         * Starts the activity whose @Route path matches, from the application context (so in a new
         * task). An unknown path only logs a warning.
         */
        public void navigation() {
            Class<?> target = routes.get(path);
            if (target == null || appContext == null) {
                Log.w(TAG, "no route for " + path);
                return;
            }
            Intent intent = new Intent(appContext, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }
}
