/*
 * Lazily created singleton that keeps the advertising ID string in memory, reads it from storage
 * on first use and can pass a new non-empty value on to be saved.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.o;
import com.bytedance.sdk.openadsdk.multipro.d.a_2;

import java.util.concurrent.Executors;

public class GaidCache {
  private String gaid = "";
  private static volatile GaidCache instance;

  private GaidCache() {
    Executors.newSingleThreadExecutor();
  }

  /**
   * Double-checked locking on the volatile field, so only one instance is built and other threads
   * see it fully constructed.
   */
  public static GaidCache getInstance() {
    if (null == instance) {
      synchronized (GaidCache.class) {
        if (null == instance) {
          instance = new GaidCache();
        }
      }
    }

    return instance;
  }

  public String getGaid() {
    // When this gate call returns false, returns an empty string without reading the cache or
    // storage.
    if (!o.h().o("gaid")) {
      return "";
    }

    if (!TextUtils.isEmpty(gaid)) {
      return gaid;
    }

    // An empty stored value is cached as empty, so the next call reads storage again.
    gaid = c_2.a(o.a()).b("gaid", "");
    return gaid;
  }

  /**
   * Sets only the in-memory value getGaid returns next; it does not call saveGaid, and setting ""
   * makes getGaid read storage again.
   */
  public void setGaid(String gaid) {
    this.gaid = gaid;
  }

  public static void saveGaid(String gaid) {
    // TextUtils.isEmpty is true for null as well as "", so neither is passed on.
    if (!TextUtils.isEmpty(gaid)) {
      a_2.a("name_gaid", "gaid", gaid);
    }
  }
}
