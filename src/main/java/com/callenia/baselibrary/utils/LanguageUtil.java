package com.callenia.baselibrary.utils;

import c.f.b.Intrinsics;
import c.k.f_2;

import com.d.a.a.a_2;

public final class LanguageUtil {

    public static final LanguageUtil INSTANCE = new LanguageUtil();

    private LanguageUtil() {
    }

    /**
     * Each character is mapped through a_2.a and the results are joined. An empty string gives "".
     */
    public final String chineseToString(String str) {
        Intrinsics.c(str, "str");
        StringBuffer sb = new StringBuffer();
        char[] chars = str.toCharArray();
        Intrinsics.b(chars, "(this as java.lang.String).toCharArray()");

        for (char ch : chars) {
            sb.append(a_2.a(ch));
        }

        String result = sb.toString();
        Intrinsics.a((Object) result, "sb.toString()");
        return result;
    }

    public final boolean isChinese(String str) {
        Intrinsics.c(str, "str");
        // The range u4e00 to u9fa5 is the common CJK Unified Ideographs block. A new pattern is
        // built on every call.
        return (new f_2("[\\u4e00-\\u9fa5]+")).a((CharSequence)str);
    }

    public final boolean isEnglish(String str) {
        Intrinsics.c(str, "str");
        return (new f_2("[a-zA-Z]+")).a((CharSequence)str);
    }

    public final boolean isNumber(String str) {
        Intrinsics.c(str, "str");
        return (new f_2("[0-9]+")).a((CharSequence)str);
    }
}
