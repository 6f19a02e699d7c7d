package unnamed;

import java.util.List;

public interface UploadListener {
    void onUploadFailed(List<AnalyticsEvent> events, String message);

    void onUploaded(List<AnalyticsEvent> events);
}
