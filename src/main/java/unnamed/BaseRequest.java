package unnamed;

/**
 * 发往广告服务的请求
 */
public class BaseRequest {
}
