/*
 * Media MIME types for bidding, grouped into video and image sets. value holds the MIME string,
 * which AdRuntime.getBannerMimes puts into its list.
 */
package sdk.bidding.core.format.media;

/**
 * 支持的素材类型
 */
public enum MimeType {
    MP4("video/mp4"), WEBM("video/webm"), JPEG("image/jpeg"), PNG("image/png");

    public static final MimeType[] VIDEO_TYPES = {MP4, WEBM};
    public static final MimeType[] IMAGE_TYPES = {JPEG, PNG};

    public final String value;

    MimeType(String value) {
        this.value = value;
    }
}
