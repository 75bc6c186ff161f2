/*
 * A stateless singleton, reached through INSTANCE, with string helpers: pinyin conversion through
 * the Pinyin library and three checks that a whole string belongs to one character class. Every
 * method rejects null through Intrinsics.
 */
package com.callenia.baselibrary.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import com.github.promeg.pinyinhelper.Pinyin;

public final class LanguageUtil {

    public static final LanguageUtil INSTANCE = new LanguageUtil();

    private LanguageUtil() {
    }

    /**
     * Each character is mapped through Pinyin.toPinyin and the results are joined. An empty string gives "".
     */
    public final String chineseToString(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        StringBuffer sb = new StringBuffer();
        char[] chars = str.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "(this as java.lang.String).toCharArray()");

        for (char ch : chars) {
            sb.append(Pinyin.toPinyin(ch));
        }

        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    public final boolean isChinese(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Regex.matches needs the entire input to match, so an empty string or any mixed string
        // such as "中a" returns false. Only U+4E00 to U+9FA5 are accepted.
        return (new Regex("[\\u4e00-\\u9fa5]+")).matches((CharSequence)str);
    }

    public final boolean isEnglish(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Only ASCII letters are accepted; "abc1" and "" return false.
        return (new Regex("[a-zA-Z]+")).matches((CharSequence)str);
    }

    public final boolean isNumber(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Only ASCII digits are accepted, so "-1", "1.5" and "" return false.
        return (new Regex("[0-9]+")).matches((CharSequence)str);
    }
}
