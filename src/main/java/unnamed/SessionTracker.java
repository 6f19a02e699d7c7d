package unnamed;

/**
 * 一条会话记录
 */
public class SessionTracker {
}
