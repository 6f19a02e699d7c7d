package unnamed;

/**
 * Unity 广告的参数，加载好时得到通知
 */
public class UnityAdHandle extends AdParams {
    public UnityAdHandle(AdBase adContext) {
        super(adContext);
    }

    public void notifyLoaded() {
    }
}
