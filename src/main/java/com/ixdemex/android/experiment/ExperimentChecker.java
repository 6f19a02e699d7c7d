package com.ixdemex.android.experiment;

import android.content.Context;

import com.ixdemex.droid.abtest.AbTestStrings;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AbTestConfig;
import unnamed.DeviceInfo2;
import unnamed.JsonTreeNode;

public class ExperimentChecker {

    public static void checkExperiments(Context context, JSONObject rootJson) {
        if (!Logger2.isLoggingEnabled()) return;
        try {
            JSONArray acs = rootJson.optJSONArray(AbTestStrings.getString(""));
            if (acs == null) {
                Logger2.logError(AbTestStrings.getString(""));
                return;
            }
            Set<Integer> deviceIds = DeviceInfo2.getInstance(context).getIds();
            if (deviceIds == null || deviceIds.size() == 0) {
                Logger2.logError(AbTestStrings.getString(""));
                return;
            }
            Map<Integer, String> deviceExps = DeviceInfo2.getInstance(context).getNames();
            for (int i = 0; i < acs.length(); i++) {
                JSONObject acJson = acs.optJSONObject(i);
                AbTestConfig acNode = new JsonTreeNode();
                acNode.parse(acJson);
                int node = acNode.getId();
                if (!deviceIds.contains(node)) continue;
                String name = deviceExps.get(node);
                int val = acNode.getValue();
                if (val == 0) {
                    Logger2.logDebug(AbTestStrings.getString(""), name, AbTestStrings.getString(""), String.valueOf(node), AbTestStrings.getString(""));
                } else {
                    Logger2.logError(AbTestStrings.getString(""), name, AbTestStrings.getString(""), String.valueOf(node), AbTestStrings.getString("") + val);
                }
            }
        } catch (Exception e) {
            Logger2.logError(AbTestStrings.getString("") + e.getMessage());
        }
    }
}
