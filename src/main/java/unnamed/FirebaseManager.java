/*
 * Reports ad revenue as an analytics event of type 0x71 named ad_revenue, carrying price, source,
 * type, placement, name and tag from ParamsBuilder, and queues it at once.
 */
package unnamed;

/**
 * 广告收入事件，经统计模块上报
 */
public final class FirebaseManager {
    private static final FirebaseManager instance = new FirebaseManager();

    public static FirebaseManager getInstance() {
        return instance;
    }

    public void sendRevenue(ParamsBuilder params) {
        // Reporting is skipped when Analytics has not been set up.
        if (Analytics.get() == null) {
            return;
        }
        Analytics.get().newEvent(0x71, "ad_revenue").put("price", params.price).put("source", params.source)
                .put("type", params.type).put("placement", params.placement).put("name", params.name)
                .put("tag", params.tag).requeue();
    }
}
