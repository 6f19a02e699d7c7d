package unnamed;

/**
 * 跟踪器的广告会话
 */
public class AdSession {
}
