/*
 * Merges cookie strings into one without exact duplicates, and writes a cookie string to
 * preferences keyed by URL and, if given, by domain. Callers merge first, then save the result.
 */
package zyxd.fish.live.cookie

import fish.live.utils.PrefValue

// 合并与保存cookie
object CookieHelper {

    /**
     * Pieces split on ";" are kept once in a HashSet, so the output follows set order and
     * whitespace counts: "a=1;b=2" plus "b=2; c=3" gives a=1, b=2 and " c=3" joined by ";".
     */
    fun mergeCookies(cookies: List<String>): String {
        val sb = StringBuilder()
        val cookieSet = HashSet<String>()
        val cookieArrList = ArrayList<Array<String>>()
        for (cookie in cookies) {
            val tmpCookies = cookie.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            cookieArrList.add(tmpCookies)
        }
        for (cookieArr in cookieArrList) {
            val uniqueList = ArrayList<String>()
            for (c in cookieArr) {
                if (!cookieSet.contains(c)) {
                    uniqueList.add(c)
                }
            }
            for (c in uniqueList) {
                cookieSet.add(c)
            }
        }
        for (cookie in cookieSet) {
            sb.append(cookie).append(";")
        }
        val lastIndex = sb.lastIndexOf(";")
        if (sb.length - 1 == lastIndex) {
            sb.deleteCharAt(lastIndex)
        }
        return sb.toString()
    }

    /**
     * A null url skips both writes; a null domain skips only the second write.
     */
    fun saveCookies(url: String?, domain: String?, cookies: String) {
        if (url == null) return
        var spUrl: String by PrefValue(url, cookies)
        spUrl = cookies
        if (domain == null) return
        var spDomain: String by PrefValue(domain, cookies)
        spDomain = cookies
    }

}
