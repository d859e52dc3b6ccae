package app.dislike;

/**
 * 不喜欢回调
 */
public interface DislikeCallback {
}
