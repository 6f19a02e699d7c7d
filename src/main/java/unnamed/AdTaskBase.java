/*
 * Base for a loaded ad that holds the network object and can be shown and released. Release runs
 * the onRelease hook at most once.
 */
package unnamed;

/**
 * 加载到的广告：持有网络的广告对象，可展示和释放
 */
public class AdTaskBase<T> extends AdShowTask<T> {
    protected T adData;
    protected T adParams;
    private boolean released;

    public AdTaskBase(T data) {
        adData = data;
        adParams = data;
    }

    public T getValue() {
        return adData;
    }

    /** 展示广告；子类调用网络的展示 */
    public void show() {
    }

    protected void release() {
        // The flag makes repeated releases no-ops; for example, AdHolder's container is destroyed
        // only once. It is not synchronized.
        if (!released) {
            released = true;
            onRelease();
        }
    }

    protected void onRelease() {
    }
}
