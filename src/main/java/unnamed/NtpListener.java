/*
 * Callback that receives a synced server time as a long.
 */
package unnamed;

/**
 * 服务器时间同步的监听，Unity按名字代理
 */
public interface NtpListener {
    void OnNtpSuccess(long time);
}
