/*
 * Cache file namer for the video-cache proxy: the MD5 of the whole URL, plus the URL's extension
 * when a short one follows the last slash. Both return paths build the name the same way, so every
 * URL gets the hash with its extension if one was found.
 */
package fish.live.utils;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public final class UrlFileNameGenerator implements FileNameGenerator {
    @Override
    public final String generate(String url) {
        int dotPosition = (url).lastIndexOf('.');
        int slashPosition = (url).lastIndexOf('/');
        String ext = "";
        // The extension is kept only when the last dot is after the last slash and at most 4
        // characters follow it: ".../a.mp4" keeps "mp4", while ".../a.json5x" keeps nothing.
        if (dotPosition != -1 && dotPosition > slashPosition && dotPosition + 2 + 4 > (url).length()) {
            ext = url.substring(dotPosition + 1);
        }
        // 计算图片缓存名字
        String imageName = "";
        int position = (url).lastIndexOf('.');
        // A dot beyond index 18 returns the hashed URL plus any kept extension.
        if (url.length() > 18 && position > 18) {
            // The hash covers the whole URL, query string included, so URLs that differ only in
            // their parameters get different cache files.
            imageName = TextUtils.isEmpty(ext) ? ProxyCacheUtils.computeMD5(url) : ProxyCacheUtils.computeMD5(url) + "." + ext;
            return imageName;
        }
        imageName = ProxyCacheUtils.computeMD5(url);

        imageName = TextUtils.isEmpty(ext) ? imageName : imageName + "." + ext;
        return imageName;
    }
}
