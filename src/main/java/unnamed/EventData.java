/*
 * Holds one analytics event: its type, its JSON payload both as a parsed object and as raw text, a
 * creation time and a failure count.
 */
package unnamed;

import analytics.core.event.model.EventType;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
  public long createTime = -1L;
  public int failCount = 0;
  public EventType type = EventType.common;
  public JSONObject data;
  public String rawData;

  /**
   * Parses rawData lazily and caches the result in data; empty or unparsable rawData yields a
   * fresh empty JSONObject that is not cached, so later calls parse again.
   */
  public JSONObject getData() {
    if (data != null){
      return data;
    }
    if (!TextUtils.isEmpty(rawData)){
      try {
        data = new JSONObject(rawData);
        return data;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return new JSONObject();
  }

  public EventData() {
  }

  /**
   * data must be non-null because its text is stored in rawData at once; only this constructor
   * sets createTime, so the no-argument one leaves it at -1.
   */
  public EventData(EventType type, JSONObject data) {
    this.type = type;
    this.data = data;
    rawData = data.toString();
    createTime = System.currentTimeMillis();
  }
}
