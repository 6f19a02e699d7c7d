/*
 * Holds integer settings parsed from a JSON object with optInt, and keeps the raw object for
 * toString. Most fields become -1 when their key is absent. enabled, duration and ratio keep their
 * current values instead, and priority and maxAge try a second key first. The deprecated legacy
 * fields are never set by parse and appear only in toString.
 */
package unnamed;

import org.json.JSONObject;

import com.ixdemex.droid.mone.MoneStrings;

public class RemoteConfig extends AbTestConfig {
	
	/**
	 * -1 marks a setting as unset throughout this class.
	 */
	private int type = -1;
	private int duration;
	int maxRetry = -1;
	int timeout = -1;
	/**
	 * Read as a flag by isEnabled, where only exactly 1 counts as enabled.
	 */
	int enabled = 1;
	@Deprecated
	boolean legacyEnabled = false;
	@Deprecated
	int legacyMode = -1;
	private int maxSize = -1;
	private int priority;
	private int maxAge;
	/**
	 * The defaults 1 for weight and 0 for loadLimit last only until the first parse, which sets
	 * either one to -1 when its key is absent.
	 */
	private int weight = 1;
	private int loadLimit = 0;
	private int batchSize = -1;
	private int delayMs = -1;
	private int ratio = -1;
	
	private JSONObject rawJson;

	public int getDuration() {
		return duration;
	}

	@Deprecated
	public boolean isLegacyEnabled() {
		return legacyEnabled;
	}
	
	public int getRatio() {
		return ratio;
	}
	
	public int getDelayMs() {
		return delayMs;
	}
	
	public int getLoadLimit() {
		return loadLimit;
	}
	
	public int getMaxAge() {
		return maxAge;
	}
	
	@Override
	public void parse(int index, JSONObject json) {
		// A null object leaves every field, including rawJson, as it was.
		if (json == null) {
			return;
		}
		
		rawJson = json;
		
		type = json.optInt(MoneStrings.getString(""), -1);
		maxRetry = json.optInt(MoneStrings.getString(""), -1);
		timeout = json.optInt(MoneStrings.getString(""), -1);
		// Uses the current value as the fallback, so an absent key keeps it across repeated
		// parses.
		enabled = json.optInt(MoneStrings.getString(""), enabled);
		maxSize = json.optInt(MoneStrings.getString(""), -1);
		priority = json.optInt(MoneStrings.getString(""), -1);
		// A stored -1 also triggers the fallback, since -1 is the sentinel. For example, -1 under
		// the first key and 5 under the second gives 5.
		if (priority == -1) {
			// fall back to an alternative key
			priority = json.optInt(MoneStrings.getString(""), -1);
		}
		maxAge = json.optInt(MoneStrings.getString(""), -1);
		if (maxAge == -1) {
			// fall back to an alternative key
			maxAge = json.optInt(MoneStrings.getString(""), -1);
		}
		weight = json.optInt(MoneStrings.getString(""), -1);
		loadLimit = json.optInt(MoneStrings.getString(""), -1);
		batchSize = json.optInt(MoneStrings.getString(""), -1);
		delayMs = json.optInt(MoneStrings.getString(""), -1);
		// duration starts at 0 and ratio at -1, and both keep their previous values when absent.
		duration = json.optInt(MoneStrings.getString(""), duration);
		ratio = json.optInt(MoneStrings.getString(""), ratio);
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	public int getType() {
		return type;
	}

	public int getBatchSize() {
		return batchSize;
	}
	
	public boolean isEnabled() {
		// A parsed value of 2 or 0 both read as disabled here.
		return enabled == 1;
	}
	
	public int getPriority() {
		return priority;
	}
	
	@Override
	public String toString() {
		// Joins a label from MoneStrings before each field and ends with rawJson and a closing
		// brace. A null rawJson prints as "null".
		StringBuilder sb = new StringBuilder();
		
		sb.append(MoneStrings.getString(""));
		sb.append(type);
		sb.append(MoneStrings.getString(""));
		sb.append(maxRetry);
		sb.append(MoneStrings.getString(""));
		sb.append(timeout);
		sb.append(MoneStrings.getString(""));
		sb.append(enabled);
		sb.append(MoneStrings.getString(""));
		sb.append(legacyEnabled);
		sb.append(MoneStrings.getString(""));
		sb.append(legacyMode);
		sb.append(MoneStrings.getString(""));
		sb.append(maxSize);
		sb.append(MoneStrings.getString(""));
		sb.append(priority);
		sb.append(MoneStrings.getString(""));
		sb.append(maxAge);
		sb.append(MoneStrings.getString(""));
		sb.append(weight);
		sb.append(MoneStrings.getString(""));
		sb.append(duration);
		sb.append(MoneStrings.getString(""));
		sb.append(loadLimit);
		sb.append(MoneStrings.getString(""));
		sb.append(batchSize);
		sb.append(MoneStrings.getString(""));
		sb.append(delayMs);
		sb.append(MoneStrings.getString(""));
		sb.append(ratio);
		sb.append(MoneStrings.getString(""));
		sb.append(rawJson);
		sb.append("}");
		
		return sb.toString();
	}

	public int getMaxRetry() {
		return maxRetry;
	}

	public int getMaxSize() {
		return maxSize;
	}
}
