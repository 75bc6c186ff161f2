package fish.live.utils;

/**
 * 视频观看监听器接口
 */
public interface VideoLookListener {
    /**
     * 视频观看回调方法
     */
    void videolook();
}
