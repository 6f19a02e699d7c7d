/*
 * Extends AdConfig with per-placement creative and display settings. parseFromJson first runs
 * AdConfig's parsing on the same object, then reads text, URLs, type, weight and timing fields,
 * and keeps the whole object in rawJson. Getters expose the parsed values, and toString includes
 * both this class's fields and the inherited package-private ones.
 */
package com.garrotor.core.share.data;

import org.json.JSONObject;

import com.garrotor.android.StringDecoder;

public class PlacementConfig extends AdConfig {
	String imageUrl;
	String clickUrl;
	String iconUrl;
	String subtitle;
	String title;
	String desc;
	String iconName;
	String landingUrl;
	String videoUrl;
	String packageName;

	int adType;

	int weight;

	long cacheMillis;

	int maxShow;

	int refreshSec;

	/**
	 * Holds the same JSONObject that was passed in, so later changes to that object show through
	 * here.
	 */
	JSONObject rawJson;

	public PlacementConfig() {
	}


	public int getAdType() {
		return adType;
	}


	public long getCacheMillis() {
		return cacheMillis;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLandingUrl() {
		return landingUrl;
	}

	public int getMaxShow() {
		return maxShow;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getRefreshSec() {
		return refreshSec;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public int getWeight() {
		return weight;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	@Override
	public void parseFromJson(int typeId, JSONObject jsonObject) {
		// The super call runs first so the inherited fields are set from the same object; with
		// null input both steps do nothing.
		super.parseFromJson(typeId, jsonObject);
		if (jsonObject != null) {
			rawJson = jsonObject;
			// These fields have no fallback, so a missing key gives 0 or the empty string.
			adType = jsonObject.optInt(StringDecoder.decode(""));
			title = jsonObject.optString(StringDecoder.decode(""));
			iconName = jsonObject.optString(StringDecoder.decode(""));
			clickUrl = jsonObject.optString(StringDecoder.decode(""));
			imageUrl = jsonObject.optString(StringDecoder.decode(""));
			subtitle = jsonObject.optString(StringDecoder.decode(""));
			weight = jsonObject.optInt(StringDecoder.decode(""));
			desc = jsonObject.optString(StringDecoder.decode(""));
			landingUrl = jsonObject.optString(StringDecoder.decode(""));
			iconUrl = jsonObject.optString(StringDecoder.decode(""));
			videoUrl = jsonObject.optString(StringDecoder.decode(""));
			packageName = jsonObject.optString(StringDecoder.decode(""));
			// These fallbacks apply only when the key is missing: cacheMillis 150, maxShow 1,
			// refreshSec 90, while before any parse all three are 0.
			cacheMillis = jsonObject.optLong(StringDecoder.decode(""), 150);
			maxShow = jsonObject.optInt(StringDecoder.decode(""), 1);
			refreshSec = jsonObject.optInt(StringDecoder.decode(""), 90);
		}
	}


	@Override
	public String toString() {
		// Reads sdkMode, label and the other AdConfig fields directly, which works because they
		// are package-private in the same package; rawJson is appended through
		// JSONObject.toString.
		return StringDecoder.decode("") + adType +
				StringDecoder.decode("") + title + '\'' +
				StringDecoder.decode("") + iconName + '\'' +
				StringDecoder.decode("") + clickUrl + '\'' +
				StringDecoder.decode("") + imageUrl + '\'' +
				StringDecoder.decode("") + subtitle + '\'' +
				StringDecoder.decode("") + weight +
				StringDecoder.decode("") + desc + '\'' +
				StringDecoder.decode("") + landingUrl + '\'' +
				StringDecoder.decode("") + iconUrl + '\'' +
				StringDecoder.decode("") + videoUrl + '\'' +
				StringDecoder.decode("") + packageName + '\'' +
				StringDecoder.decode("") + cacheMillis +
				StringDecoder.decode("") + refreshSec +
				StringDecoder.decode("") + maxShow +
				StringDecoder.decode("") + sdkMode +
				StringDecoder.decode("") + label + '\'' +
				StringDecoder.decode("") + switchMode +
				StringDecoder.decode("") + retryCount +
				StringDecoder.decode("") + loadCount +
				StringDecoder.decode("") + timeout +
				StringDecoder.decode("") + intervalSec +
				StringDecoder.decode("") + rawJson +
				'}';
	}
}
