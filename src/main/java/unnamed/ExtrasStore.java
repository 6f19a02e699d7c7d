/*
 * Appends a short text label to a list for each ad event a tracker reports, in call order, until
 * clear empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪器记下的广告事件
 */
public class ExtrasStore {
    /**
     * Package-visible so other classes in this package can read the labels; the list is not
     * synchronized.
     */
    final List<String> records = new ArrayList<>();

    public void recordError(AdEvent event) {
        // Only the error labels include the event's text; the other methods ignore their state and
        // reward arguments.
        records.add("error " + event);
    }

    public void recordClosed(ActivityState state) {
        records.add("closed");
    }

    public void recordImpression(ActivityState state) {
        records.add("impression");
    }

    public void recordShown(ActivityState state) {
        records.add("shown");
    }

    public void recordClick(ActivityState state) {
        records.add("click");
    }

    public void recordReward(ActivityState state, ValueHolder reward) {
        records.add("reward");
    }

    public void recordFailedShow(ActivityState state, AdEvent event) {
        records.add("show failed " + event);
    }

    public void clear() {
        records.clear();
    }
}
