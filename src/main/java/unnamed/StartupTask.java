package unnamed;

/**
 * 启动时执行的维护任务
 */
public interface StartupTask {
}
