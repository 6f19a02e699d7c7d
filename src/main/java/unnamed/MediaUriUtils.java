package unnamed;

import android.net.Uri;

import java.util.List;

public final class MediaUriUtils {

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null
                && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaStoreUri(uri) && hasVideoPathSegment(uri);
    }

    private static boolean hasVideoPathSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only a whole segment matches: /external/video/media/5 matches, but /external/videos/5
        // does not.
        return segments.contains("video");
    }

    public static boolean isImageUri(Uri uri) {
        // Any media-store URI without a video segment counts as an image.
        return isMediaStoreUri(uri) && !hasVideoPathSegment(uri);
    }

    public static boolean isWithinSizeLimit(int width, int height) {
        // A MIN_VALUE dimension fails the check. Otherwise 512x384 passes and 513x100 fails.
        return width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384;
    }
}
