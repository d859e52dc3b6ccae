package app.tracking.core;

/**
 * 预存偏好仓库的持有类
 */
public class SharedHolder {

    /**
     * 全局唯一实例
     */
    public static final PrefsStore instance = new PrefsStore(null);
}
