package fish.live.utils;

import com.callenia.baselibrary.bean.VipTag;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * AppHelper2 under the name the beauty, VIP tag and helper code use, with the few members those
 * callers name differently.
 */
public final class AppUtil extends AppHelper2 {
    /** The VIP privileges, and those shown as not yet opened. */
    public static List<VipTag> tagListVip = vipTags;
    public static List<VipTag> tagListNormal = normalVipTags;

    public static List<String> getPhotoLocalPath(List<LocalMedia> localMedia) {
        return getMediaPaths(localMedia);
    }

    public static Float getBeautyFloat(int beauty) {
        return calcBeautyValue(beauty);
    }
}
