package unnamed;

/**
 * 收集信号的结果
 */
public interface SignalCollectionListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
