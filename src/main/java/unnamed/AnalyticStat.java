/*
 * Timing statistic that adds up the time spent between start and stop for one key and session.
 * Time keeps counting while running, and the accumulated time goes out as "total" in the event
 * JSON. All mutators share one lock.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计时统计：累计start与stop之间的时长，可清零
 */
public class AnalyticStat extends EventBuilder<AnalyticStat> {
    private final int key;
    private final String session;
    /**
     * -1 means not running; any other value is the wall-clock start time in milliseconds.
     */
    private long startedAt = -1;
    private long total;

    public AnalyticStat(int key, String session) {
        super(key, session);
        this.key = key;
        this.session = session;
    }

    boolean matches(int key, String session) {
        // Sessions are compared through String.valueOf, so two null sessions match each other.
        return this.key == key && String.valueOf(this.session).equals(String.valueOf(session));
    }

    public synchronized void start() {
        // Calling start again while running keeps the first start time.
        if (startedAt < 0) {
            startedAt = System.currentTimeMillis();
        }
    }

    public synchronized void stop() {
        if (startedAt >= 0) {
            // For example, start at 1000 and stop at 1500 adds 500; a stop when not running
            // changes nothing.
            total += System.currentTimeMillis() - startedAt;
            startedAt = -1;
        }
    }

    public synchronized void reset() {
        total = 0;
        // A running timer restarts from now, so only time after the reset is counted.
        if (startedAt >= 0) {
            startedAt = System.currentTimeMillis();
        }
    }

    public synchronized long getTotal() {
        // Includes the current run: with total 500 and a run started 200 ms ago, it gives 700.
        return total + (startedAt >= 0 ? System.currentTimeMillis() - startedAt : 0);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A put failure is only logged, and the JSON is returned without "total".
            json.put("total", getTotal());
        } catch (JSONException e) {
            DebugLogger.logError(Analytics.sdkVersion, e.toString());
        }
        return json;
    }
}
