package unnamed;

import java.util.List;

public interface FissionListener {
    void onFissionListError(List<AnalyticsEvent> events, String message);

    void onFissionList(List<AnalyticsEvent> events);
}
