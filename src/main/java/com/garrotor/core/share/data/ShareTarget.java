/*
 * One app activity that can receive a share. Its label and icon are loaded from its ResolveInfo
 * through the activity's PackageManager, and share() launches the stored intent aimed at that
 * exact component.
 */
package com.garrotor.core.share.data;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import unnamed.DebugLogger;

/**
 * 一个可分享到的应用，点击后由它发起分享
 */
public class ShareTarget {
    private final Activity activity;
    private final int itemType;
    private final Intent intent;
    private final ResolveInfo resolveInfo;

    public ShareTarget(Activity activity, int itemType, Intent intent, ResolveInfo resolveInfo) {
        // Only activity matches are accepted, since the package and class names come from
        // activityInfo.
        if (resolveInfo.activityInfo == null) {
            throw new IllegalArgumentException("not an activity");
        }
        this.activity = activity;
        this.itemType = itemType;
        this.intent = intent;
        this.resolveInfo = resolveInfo;
    }

    public CharSequence getLabel() {
        return resolveInfo.loadLabel(activity.getPackageManager());
    }

    public Drawable getIcon() {
        return resolveInfo.loadIcon(activity.getPackageManager());
    }

    public String getPackageName() {
        return resolveInfo.activityInfo.packageName;
    }

    public String getActivityName() {
        return resolveInfo.activityInfo.name;
    }

    /**
     * 发起分享，成功启动时返回true
     */
    public boolean share() {
        try {
            // Copies the intent, so setClassName does not alter the stored one.
            activity.startActivity(new Intent(intent).setClassName(getPackageName(), getActivityName()));
            return true;
        } catch (RuntimeException e) {
            DebugLogger.logError(String.valueOf(itemType), e.toString());
            return false;
        }
    }
}
