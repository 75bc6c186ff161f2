/*
 * Reports an upload's failure message, progress against total size, or result URL and code.
 */
package fish.live.utils;

public interface UploadCallback {
    void uploadFail(String errMsg);

    void uploadProgress(long ligProgress, long totalSize);

    void uploadSuccess(String url, int retCode);
}
