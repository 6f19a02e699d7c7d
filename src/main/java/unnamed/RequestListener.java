/*
 * Lets a listener handle a finished resource; returning true means it already displayed the
 * resource.
 */
package unnamed;

/**
 * 资源加载完成的监听，返回true表示已自行显示资源
 */
public interface RequestListener<R> {
    boolean onResourceReady(R resource, Target target);

    interface Target {
    }
}
