/*
 * Implements a dynamically registered receiver for two actions built from the package name. One
 * action writes a report string to the warning log. The other carries a Base64 JSON payload that
 * is merged into the config kept in `ConfigStore`, saved, copied to a file under the OBB
 * directory, and then applied through `ConfigLoader`. `register` sets the static action names and
 * filter that `onReceive` compares against. It does nothing when the build flag is on.
 */
package com.ixdemex.android.experiment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.ixdemex.droid.abtest.AbTestStrings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.ConfigLoader;
import unnamed.ConfigStore;
import unnamed.DebugLogger;
import unnamed.DeviceIdHelper;
import unnamed.FileUtils;
import unnamed.Storage;

public class ConfigUpdateReceiver extends BroadcastReceiver {

    /**
     * One shared receiver object, so registration always uses the same instance.
     */
    private final static ConfigUpdateReceiver instance = new ConfigUpdateReceiver();
    private static IntentFilter filter;
    /**
     * Assigned only in `register`, and `onReceive` calls `equals` on it, so the receiver is usable
     * only after `register` has run.
     */
    private static String reportAction;
    private static String configAction;
    // before Android 13: a permission that no manifest declares, so that no other app can hold it
    private static final String NOT_EXPORTED_PERMISSION = ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

    private ConfigUpdateReceiver() {
    }

    public static void register(Context context) {
        // When this build flag is set, no actions or filter are created and nothing is registered.
        if (BuildFlags.isEnabled(AbTestStrings.getString(""))) {
            return;
        }
        // Prefixing the actions with the package name keeps them distinct per app.
        String prefix = context.getPackageName();
        reportAction = prefix + AbTestStrings.getString("");
        configAction = prefix + AbTestStrings.getString("");
        filter = new IntentFilter();
        filter.addAction(reportAction);
        filter.addAction(configAction);
        DebugLogger.logWarning(AbTestStrings.getString(""), AbTestStrings.getString(""));
        // no other app may send these actions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(instance, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The permission name is also package-prefixed, matching the action names.
            context.registerReceiver(instance, filter, prefix + NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * `optLong` yields 0 when the key is missing or not numeric, so only positive values are
     * copied. For example, 42 is put on the root and stored as the `Storage` timestamp, while 0 or
     * -5 changes nothing.
     */
    private void copyLong(JSONObject srcJson, JSONObject dstJson) {
        String key = AbTestStrings.getString("");
        long val = srcJson.optLong(key);
        if (val > 0) {
            try {
                dstJson.put(key, val);
                Storage.INSTANCE.setTimestamp(val);
                DebugLogger.logDebug(AbTestStrings.getString(""), AbTestStrings.getString(""),
                        key, AbTestStrings.getString(""), val);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * `optString` yields "" for a missing key, so an absent id leaves any value already on the
     * destination untouched.
     */
    private void copyString(JSONObject srcJson, JSONObject dstJson) {
        String key = AbTestStrings.getString("");
        String id = srcJson.optString(key);
        if (!TextUtils.isEmpty(id)) {
            try {
                dstJson.put(key, id);
                DebugLogger.logDebug(AbTestStrings.getString(""), AbTestStrings.getString(""),
                        key, AbTestStrings.getString(""), id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Writes the stored config JSON into a file under the OBB directory.
    private void prepareObbDir(Context context) {
        // Writes the file even when the stored string is empty, only logging that case
        // differently. Any exception from the write is printed and swallowed.
        String jsonStr = ConfigStore.getInstance().loadJson();
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLogger.logWarning(AbTestStrings.getString(""), AbTestStrings.getString(""));
        } else {
            DebugLogger.logWarning(AbTestStrings.getString(""), AbTestStrings.getString("") + jsonStr);
        }
        try {
            DebugLogger.logWarning(AbTestStrings.getString(""), AbTestStrings.getString("") + context.getObbDir().getAbsolutePath() + AbTestStrings.getString(""));
            FileUtils.writeFile(context.getObbDir().getAbsolutePath() + AbTestStrings.getString(""), AbTestStrings.getString(""), jsonStr, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the decoded payload is not JSON, this logs and returns before anything is stored or
     * applied.
     */
    private void handleConfig(Context context, String jsonData) {
        JSONObject inJson;
        try {
            inJson = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLogger.logDebug(AbTestStrings.getString(""), AbTestStrings.getString(""));
            return;
        }
        DebugLogger.logDebug(AbTestStrings.getString(""), AbTestStrings.getString("") + jsonData);
        JSONObject outJsonRoot = new JSONObject();
        String oldJsonStr = ConfigStore.getInstance().loadJson();
        try {
            // If stored JSON fails to parse, `outJsonRoot` stays the empty object created above,
            // and merging starts from scratch.
            outJsonRoot = new JSONObject(oldJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject outJson = outJsonRoot.optJSONObject(AbTestStrings.getString(""));
        if (outJson == null) {
            outJson = new JSONObject();
        }
        // Stored entries keyed by id, so incoming entries with the same id replace them.
        JSONArray oldArray = outJson.optJSONArray(AbTestStrings.getString(""));
        HashMap<String, JSONObject> oldMap = new HashMap<>();
        if (oldArray != null && oldArray.length() > 0) {
            for (int i = 0; i < oldArray.length(); i++) {
                JSONObject node = oldArray.optJSONObject(i);
                // The key is the stringified `optInt` value, so stored entries with no id all map
                // to "0" and only the last one survives.
                String oldId = "" + node.optInt(AbTestStrings.getString(""));
                oldMap.put(oldId, node);
            }
        }
        // These three copies run before the branch below, so they take effect on both the replace
        // path and the merge path.
        copyLong(inJson, outJsonRoot);
        copyString(inJson, outJsonRoot);
        copyAndStore(inJson, outJsonRoot);
        String rootStr = inJson.optString(AbTestStrings.getString(""));
        // A non-empty string under this key replaces the whole nested object, and the entry merge
        // is skipped.
        if (!TextUtils.isEmpty(rootStr)) {
            try {
                // On a parse failure, `outJson` remains the nested object loaded from storage, so
                // stored entries are kept as they were.
                outJson = new JSONObject(rootStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray inArray = inJson.optJSONArray(AbTestStrings.getString(""));
            if (inArray != null && inArray.length() > 0) {
                for (int i = 0; i < inArray.length(); i++) {
                    JSONObject node = inArray.optJSONObject(i);
                    int nid = node.optInt(AbTestStrings.getString(""));
                    // Incoming entries with id 0 or no id are dropped. For example, stored ids 1
                    // and 2 plus incoming 2 and 3 give 1, the new 2, and 3.
                    if (nid != 0) {
                        oldMap.put("" + nid, node);
                    }
                }
            }
            String label = inJson.optString(AbTestStrings.getString(""));
            int nid = inJson.optInt(AbTestStrings.getString(""));
            if (!TextUtils.isEmpty(label) && nid != 0) {
                // The whole incoming root, top-level fields included, is stored as an entry when
                // it has a non-empty label and a nonzero id.
                oldMap.put("" + nid, inJson);
            }
            JSONArray newAcsArray = new JSONArray();
            // `HashMap` iteration means the rebuilt array does not keep the stored or incoming
            // order.
            for (Map.Entry<String, JSONObject> entry : oldMap.entrySet()) {
                newAcsArray.put(entry.getValue());
            }
            try {
                outJson.put(AbTestStrings.getString(""), newAcsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            outJsonRoot.put(AbTestStrings.getString(""), outJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saved before `prepareObbDir`, because that method reads the config back from
        // `ConfigStore`.
        ConfigStore.getInstance().saveJson(outJsonRoot.toString());
        prepareObbDir(context);
        // The loader receives only the nested object, not the root with the copied top-level
        // fields.
        ConfigLoader.getInstance().apply(context, outJson, false, false, false);
    }

    /**
     * A missing report becomes an empty message, and a missing tag falls back to a fixed default.
     */
    private void handleReport(Intent intent) {
        String report = intent.getStringExtra(AbTestStrings.getString(""));
        if (TextUtils.isEmpty(report)) {
            report = "";
        }
        String tag = intent.getStringExtra(AbTestStrings.getString(""));
        if (TextUtils.isEmpty(tag)) {
            tag = AbTestStrings.getString("");
        }
        DebugLogger.logWarning(tag, report);
    }

    private void copyAndStore(JSONObject srcJson, JSONObject dstJson) {
        String key = AbTestStrings.getString("");
        String id = srcJson.optString(key);
        if (!TextUtils.isEmpty(id)) {
            try {
                dstJson.put(key, id);
                DeviceIdHelper.setId(id);
                DebugLogger.logDebug(AbTestStrings.getString(""), AbTestStrings.getString(""),
                        key, AbTestStrings.getString(""), id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String decodeBase64(String input) {
        try {
            // Any decode failure returns "", which then fails JSON parsing in `handleConfig` and
            // ends there.
            return new String(Base64.decode(input, Base64.NO_WRAP));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action is normalized to "", so it matches neither branch.
        if (TextUtils.isEmpty(action)) {
            action = "";
        }
        DebugLogger.logWarning(AbTestStrings.getString(""), AbTestStrings.getString("") + action);
        if (reportAction.equals(action)) {
            handleReport(intent);
        } else if (configAction.equals(action)) {
            String jsonData = intent.getStringExtra(AbTestStrings.getString(""));
            if (TextUtils.isEmpty(jsonData)) {
                // A config action without a payload only rewrites the OBB file from the stored
                // config, with no merge.
                prepareObbDir(context);
                return;
            }
            jsonData = decodeBase64(jsonData);
            handleConfig(context, jsonData);
        }
    }
}
