/*
 * Finds the installed activities that can receive a share and turns them into ShareTarget entries.
 * queryChannels first uses isContentReady to check that an activity and share type are set and
 * that the matching content, text or file Uri, is present. Then buildIntent creates the intent for
 * that type, the package manager is asked for matching activities, and buildChannels wraps each
 * one in a ShareTarget, placing packages from packageOrder first. The setters return the resolver
 * for chaining and must run before queryChannels, which returns null on every failure path.
 */
package com.garrotor.core.share.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.garrotor.android.StringCodec;
import com.garrotor.core.share.data.ShareTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DebugLogger;

public class ShareChannelResolver {
    public static final String LOG_TAG = StringCodec.decode("");
    private Activity activity;
    private List<String> packageOrder;
    private String chooserTitle;
    private String shareText;
    private String shareType;
    private Uri fileUri;
    private int itemType;
    private ErrorListener errorListener;
    private String packageName;
    private String activityName;

    public ShareChannelResolver(Activity activity, String shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    private boolean isContentReady() {
        if (activity == null) {
            DebugLogger.logError(LOG_TAG, StringCodec.decode(""));
            return false;
        }
        if (!TextUtils.isEmpty(shareType)) {
            // The type compared here needs a non-empty shareText; any other non-empty type needs
            // fileUri. Each failing branch logs its own error before returning false.
            if (StringCodec.decode("").equals(shareType)) {
                if (!TextUtils.isEmpty(shareText)) {
                    return true;
                }
                DebugLogger.logError(LOG_TAG, StringCodec.decode(""));
                return false;
            }
            if (fileUri != null) {
                return true;
            }
            DebugLogger.logError(LOG_TAG, StringCodec.decode(""));
            return false;
        }
        DebugLogger.logError(LOG_TAG, StringCodec.decode(""));
        return false;
    }

    private Intent buildIntent() {
        Intent intent = new Intent();
        intent.setAction(StringCodec.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringCodec.decode(""));

        // Both names are needed to pin the intent to one component; otherwise it stays implicit
        // and can match any capable app.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(activityName)) {
            intent.setComponent(new ComponentName(packageName, activityName));
        }

        // Any of these four type values takes the file branch, where the Uri goes into an extra
        // together with the read-grant flag.
        if (shareType.equals(StringCodec.decode(""))
                || shareType.equals(StringCodec.decode(""))
                || shareType.equals(StringCodec.decode(""))
                || shareType.equals(StringCodec.decode(""))) {
            intent.setAction(StringCodec.decode(""));
            intent.addCategory(StringCodec.decode(""));
            intent.setType(shareType);
            intent.putExtra(StringCodec.decode(""), fileUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // fileUri is non-null here because queryChannels only reaches buildIntent after
            // isContentReady accepted a non-text type with a Uri.
            DebugLogger.logDebug(LOG_TAG, StringCodec.decode("") + fileUri.toString());
            // Older releases need an explicit read grant for every app that can receive the file
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // The query uses the same intent as the later listing, so the grants go to the
                // apps that can be shown.
                List<ResolveInfo> resolvedInfoActivities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolvedInfo : resolvedInfoActivities) {
                    String packageName = resolvedInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        } else if (shareType.equals(StringCodec.decode(""))) {
            intent.putExtra(StringCodec.decode(""), shareText);
            intent.setType(StringCodec.decode(""));
        } else {
            DebugLogger.logError(LOG_TAG, shareType + StringCodec.decode(""));
            // An unrecognized type yields null, which queryChannels treats as failure.
            intent = null;
        }
        return intent;
    }

    private List<ShareTarget> buildChannels(Intent intent, List<ResolveInfo> resolveInfoList) {
        // Returns null, not an empty list, when nothing matches.
        if (resolveInfoList == null || resolveInfoList.size() == 0 || activity == null) {
            return null;
        }
        List<ShareTarget> channelList = new ArrayList<>();
        // With a preference list, targets from listed packages come first in the listed order and
        // the rest follow in the package manager's order.
        if (packageOrder != null && packageOrder.size() > 0) {
            List<String> sortedList = new ArrayList<>(packageOrder);
            List<ResolveInfo> leftList = new ArrayList<>(resolveInfoList);
            // Walking the list in reverse and inserting each match at index 0 puts the first
            // listed package in front. Example: order [A, B] is visited as B then A; B's targets
            // go in first, then A's go before them, giving A, B. Several matches from one package
            // end up in reverse query order.
            Collections.reverse(sortedList);
            for (String packageName : sortedList) {
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    if (resolveInfo != null) {
                        String currentPackageName = resolveInfo.activityInfo.packageName;
                        if (packageName.equals(currentPackageName)) {
                            try {
                                // leftList is a copy, so removing from it does not disturb the
                                // loop over resolveInfoList, and it keeps the matched entry out of
                                // the remainder added below; a target whose construction throws is
                                // skipped.
                                leftList.remove(resolveInfo);
                                channelList.add(0, new ShareTarget(activity, itemType, intent, resolveInfo));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (leftList.size() > 0) {
                for (ResolveInfo resolveInfo : leftList) {
                    if (resolveInfo != null) {
                        try {
                            channelList.add(new ShareTarget(activity, itemType, intent, resolveInfo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (resolveInfo != null) {
                    try {
                        channelList.add(new ShareTarget(activity, itemType, intent, resolveInfo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return channelList;
    }

    public ShareChannelResolver setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ShareChannelResolver setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public ShareChannelResolver setPackageOrder(List<String> packageOrder) {
        this.packageOrder = packageOrder;
        return this;
    }

    public List<ShareTarget> queryChannels() {
        if (!isContentReady()) {
            return null;
        }
        Intent intent = buildIntent();
        if (intent == null) {
            DebugLogger.logError(LOG_TAG, StringCodec.decode(""));
            return null;
        }
        if (chooserTitle == null) {
            chooserTitle = "";
        }
        // Exceptions from the query or from building channels go to the error listener, and the
        // method returns null, the same as for a not-ready or unsupported-type request.
        try {
            List<ResolveInfo> resolveInfoList;
            resolveInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return buildChannels(intent, resolveInfoList);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(e.getLocalizedMessage());
            }
        }
        return null;
    }

    public interface ErrorListener {

        void onError(String errorMsg);
    }
}
