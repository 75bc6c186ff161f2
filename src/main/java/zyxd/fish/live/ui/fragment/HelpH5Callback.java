/*
 * Handles a successful H5 link request by copying the returned links into MineFragment2 fields and
 * into the single UserConfig instance. The help URL gets the user's sex as a query parameter, and
 * the invite URL gets both user id and sex. All other callback methods keep CallbackAdapter's
 * behaviour.
 */
package zyxd.fish.live.ui.fragment;

import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;

final class HelpH5Callback extends CallbackAdapter {
    public final MineFragment2 fragment;

    HelpH5Callback(MineFragment2 mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onSuccess(Object obj, String str, int i10, int i11) {
        super.onSuccess(obj, str, i10, i11);
        // A null result leaves every field unchanged; a non-null result must be an HtmlInfo, or
        // the cast throws.
        if (obj != null) {
            HtmlInfo htmlInfo = (HtmlInfo) obj;
            LogUtil.d("MineFragment2_", "获取H5链接接口成功--帮助H5--" + htmlInfo.getHelpCenter() + "封面链接：" + htmlInfo.getVideoConver() + "--女神链接--" + htmlInfo.getSuperUserV2());
            MineFragment2 mineFragment = this.fragment;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(htmlInfo.getHelpCenter());
            // The parameter is appended with "?" as is, so a help link such as .../help with sex 1
            // becomes .../help?sex=1.
            sb2.append("?sex=");
            sb2.append(UserConfig.INSTANCE.getMSex());
            mineFragment.helpUrl = sb2.toString();
            this.fragment.videoCoverUrl = htmlInfo.getVideoConver();
            this.fragment.incomeUrl = htmlInfo.getIncomeUrl();
            MineFragment2 mineFragment2 = this.fragment;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(htmlInfo.getInviteH5());
            // For example, an invite link .../invite with user id 42 and sex 2 becomes
            // .../invite?userId=42&sex=2.
            sb3.append("?userId=");
            sb3.append(UserConfig.INSTANCE.getMUserId());
            sb3.append("&sex=");
            sb3.append(UserConfig.INSTANCE.getMSex());
            mineFragment2.inviteUrl = sb3.toString();
            // The cover and goddess links are also written to UserConfig so code outside this
            // fragment can read them.
            UserConfig.INSTANCE.setVideoConverUrl(htmlInfo.getVideoConver());
            UserConfig.INSTANCE.setQualityGoddessUrl(htmlInfo.getSuperUserV2());
        }
    }
}
