package unnamed;

/**
 * MRAID广告视图的状态
 */
public enum ViewState {
    DEFAULT("default"), LOADING("loading");

    public final String value;

    ViewState(String value) {
        this.value = value;
    }
}
