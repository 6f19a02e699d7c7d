/*
 * Starts the SDK when the host process starts. The system creates this provider and calls
 * onCreate, which stores the application Context in a static field and in AppContextHolder, then
 * initialises analytics, A/B testing, rewards, ad-unit switching and the ad SDK gate in that
 * order. Everything that reads the app context later, such as SdkUtils.getConfig, depends on this
 * having run. The query, insert, update, delete and getType methods serve no data and return null
 * or 0.
 */
package com.pangu.android.service;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixdemex.android.experiment.AbTestManager;

import unnamed.AdUnitSwitcher;
import unnamed.AdSdkGate;
import unnamed.Analytics;
import unnamed.AppContextHolder;
import unnamed.RewardManager;

/**
 * 宿主应用启动时由系统创建：保存应用的Context并启动SDK的各个模块
 */
public class PanguInitProvider extends ContentProvider {
    private static Context appContext;

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public boolean onCreate() {
        // The application context is stored rather than the provider's own, so the static
        // reference is not tied to any shorter-lived component.
        appContext = getContext().getApplicationContext();
        AppContextHolder.setContext(appContext);
        AppContextHolder.setApplication((Application) appContext);
        // Application.getProcessName requires API level 28 or later.
        AppContextHolder.setProcessName(Application.getProcessName());
        // The context must be stored before any module initialises, because modules may read it
        // from AppContextHolder.
        Analytics.initialize(appContext);
        AbTestManager.getInstance().init(appContext);
        RewardManager.getInstance().init(appContext);
        AdUnitSwitcher.getInstance().init(appContext);
        AdSdkGate.getInstance().init(appContext);
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
