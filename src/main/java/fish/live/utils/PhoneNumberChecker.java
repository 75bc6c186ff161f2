/*
 * Checks whether a string is an 11-digit mobile number starting with 13, 145, 147, 15, 18 or 19.
 * It logs the input and each check result along the way.
 */
package fish.live.utils;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PhoneNumberChecker 手机号校验器
 * <p>
 * 负责校验手机号格式：
 * - 校验数字
 * - 校验运营商号段（13/14/15/18/19）
 * - 校验长度
 */
public final class PhoneNumberChecker {

    public static final PhoneNumberChecker INSTANCE = new PhoneNumberChecker();

    private PhoneNumberChecker() {
        // 私有构造函数
    }

    /**
     * 判断是否为手机号
     *
     * @param phone 手机号
     * @return 是否为手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // Null or empty input is rejected before any logging or pattern work.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        LogUtil.d("发送消息--isPhoneNumber--检验前号码：" + phone);

        // 判断是否全是数字
        Pattern p1 = Pattern.compile("^[0-9]*$");
        Matcher m1 = p1.matcher(phone);
        LogUtil.d("发送消息--isPhoneNumber--是否都是数字：" + m1.matches());

        // Example: 13812345678 passes both checks. 12812345678 and the 10-digit 1381234567 fail
        // the prefix-and-length pattern, and 138-1234-5678 fails the digits-only check.
        if (m1.matches()) {
            // 判断开头是否符合国内电话的规则
            Pattern p = Pattern.compile("^(13[0-9]|14[5|7]|15[0-9]|18[0-9]|19[0-9])\\d{8}$");
            Matcher m = p.matcher(phone);
            LogUtil.d("发送消息--isPhoneNumber--是否是合格的手机号：" + m.matches());
            return m.matches();
        }

        return false;
    }
}
