/*
 * Runs a diagnostic pass that only logs and changes no state. When `AbTestLogger` logging is on,
 * it reads an array from the given root JSON. Each element is parsed into a `JsonTreeNode`, and
 * only ids the device reports through `DeviceExperiments` are checked. A zero value is logged at
 * debug level, and any other value is logged as an error together with that value.
 */
package com.ixdemex.android.experiment;

import android.content.Context;

import com.ixdemex.droid.abtest.AbTestStrings;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AbTestConfig;
import unnamed.DeviceExperiments;
import unnamed.JsonTreeNode;

public class ExperimentChecker {

    public static void checkExperiments(Context context, JSONObject rootJson) {
        // With logging off it returns before reading either the JSON or the device state.
        if (!AbTestLogger.isLoggingEnabled()) return;
        try {
            JSONArray acs = rootJson.optJSONArray(AbTestStrings.getString(""));
            if (acs == null) {
                AbTestLogger.logError(AbTestStrings.getString(""));
                return;
            }
            Set<Integer> deviceIds = DeviceExperiments.getInstance(context).getIds();
            // A null or empty id set is logged as an error and ends the check.
            if (deviceIds == null || deviceIds.size() == 0) {
                AbTestLogger.logError(AbTestStrings.getString(""));
                return;
            }
            Map<Integer, String> deviceExps = DeviceExperiments.getInstance(context).getNames();
            for (int i = 0; i < acs.length(); i++) {
                JSONObject acJson = acs.optJSONObject(i);
                // A fresh node is used per element, so no parsed state carries over between
                // entries.
                AbTestConfig acNode = new JsonTreeNode();
                acNode.parse(acJson);
                int node = acNode.getId();
                if (!deviceIds.contains(node)) continue;
                String name = deviceExps.get(node);
                int val = acNode.getValue();
                // For example, id 7 with value 0 gives a debug line, while id 7 with value 2 gives
                // an error line ending in 2.
                if (val == 0) {
                    AbTestLogger.logDebug(AbTestStrings.getString(""), name, AbTestStrings.getString(""), String.valueOf(node), AbTestStrings.getString(""));
                } else {
                    AbTestLogger.logError(AbTestStrings.getString(""), name, AbTestStrings.getString(""), String.valueOf(node), AbTestStrings.getString("") + val);
                }
            }
        } catch (Exception e) {
            // The catch wraps the whole loop, so an exception on one element stops the remaining
            // ones.
            AbTestLogger.logError(AbTestStrings.getString("") + e.getMessage());
        }
    }
}
