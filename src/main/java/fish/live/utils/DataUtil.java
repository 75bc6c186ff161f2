package fish.live.utils;

import com.callenia.baselibrary.bean.PersonaDynamicRespond;

import java.util.List;

/**
 * UserSessionCache under the name the post square uses; it keeps the first store of seen post ids.
 */
public final class DataUtil extends UserSessionCache {

    public static void clearDynamicIds() {
        clearDynamicIdsA();
    }

    public static List<PersonaDynamicRespond> checkDynamicId(List<PersonaDynamicRespond> list) {
        return filterNewDynamicsA(list);
    }
}
