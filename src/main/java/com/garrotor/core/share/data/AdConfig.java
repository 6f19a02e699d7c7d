/*
 * Holds ad loading settings read from a JSON object by parseFromJson, which overrides the
 * AbTestConfig hook and fills package-private fields that PlacementConfig also reads directly;
 * callers then use the getters and the isSdkMode and isSwitchOn flags.
 */
package com.garrotor.core.share.data;

import org.json.JSONObject;

import com.garrotor.android.StringDecoder;

import unnamed.AbTestConfig;

public class AdConfig extends AbTestConfig {
	/**
	 * Only 1 counts as SDK mode in isSdkMode, so the default 2 reads as false.
	 */
	int sdkMode = 2;
	String label = "";
	/**
	 * 0:开关关闭
	 * 1:开关打开
	 */
	int switchMode = 2;
	@Deprecated
	int retryCount = 1;

	/**
	 * 一次加载多少数量的广告!
	 */
	int loadCount = 2;

	/**
	 * 加载广告等待多少秒超时!
	 */
	int timeout = 8;
	/**
	 * 广告多少秒自动刷新!
	 */
	int intervalSec = 10;

	public AdConfig() {

	}

	public boolean isSdkMode() {
		return sdkMode == 1;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public void parseFromJson(int typeId, JSONObject jsonObject) {
		if (jsonObject != null) {

			// sdkMode, label and switchMode have no fallback, so a missing key sets them to 0 or
			// the empty string; the four keys below keep their current value when absent.
			sdkMode = jsonObject.optInt(StringDecoder.decode(""));
			label = jsonObject.optString(StringDecoder.decode(""));
			switchMode = jsonObject.optInt(StringDecoder.decode(""));
			retryCount = jsonObject.optInt(StringDecoder.decode(""), retryCount);
			loadCount = jsonObject.optInt(StringDecoder.decode(""), loadCount);
			timeout = jsonObject.optInt(StringDecoder.decode(""), timeout);
			intervalSec = jsonObject.optInt(StringDecoder.decode(""), intervalSec);

		}

	}

	/**
	 * True only for 1; the default 2 and a parsed 0 both read as off.
	 */
	public boolean isSwitchOn() {
		return switchMode == 1;
	}

	public int getIntervalSec() {
		return intervalSec;
	}

	public int getLoadCount() {
		return loadCount;
	}
}
