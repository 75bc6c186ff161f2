/*
 * Picks one OAID lookup by device manufacturer, runs it on the shared fetcher, then normalizes,
 * caches and reports the result. Each branch makes one fetcher call with OaidConfig constants, and
 * that call sets fetcher.oaid only on success. After the branches, a missing value becomes
 * "unknown" with valid false, is stored, and is passed to the callback.
 */
package com.reyun.tracking.oaid;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

class ManufacturerTask implements Runnable {
    final OaidFetcher fetcher;

    ManufacturerTask(OaidFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        // Uppercasing lets the branches compare against fixed uppercase names; for example
        // "Xiaomi" becomes "XIAOMI".
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        Log.e("tete",manufacturer);
        boolean valid = true;
        if ("ASUS".equals(manufacturer)) {
            fetcher.oaidFromComponent(OaidConfig.ASUS[0], OaidConfig.ASUS[1], OaidConfig.ASUS[2], OaidConfig.ASUS[3], OaidConfig.ASUS[4], 3);
        } else if ("HUAWEI".equals(manufacturer)) {
            fetcher.oaidFromAction(OaidConfig.HUAWEI[0], OaidConfig.HUAWEI[1], OaidConfig.HUAWEI[0], OaidConfig.HUAWEI[2], 1);
        } else if ("LENOVO".equals(manufacturer) || "MOTOLORA".equals(manufacturer)) {
            fetcher.oaidFromClass(OaidConfig.LENOVO[0], OaidConfig.LENOVO[1], OaidConfig.LENOVO[2], 1);
        } else if ("MEIZU".equals(manufacturer)) {
            fetcher.oaidFromResolver(OaidConfig.MEIZU[0], OaidConfig.MEIZU[1], OaidConfig.MEIZU[2]);
        } else if ("NUBIA".equals(manufacturer)) {
            fetcher.oaidFromCall(OaidConfig.NUBIA[0], OaidConfig.NUBIA[1], OaidConfig.NUBIA[2]);
        } else if ("OPPO".equals(manufacturer) || "ONEPLUS".equals(manufacturer) || "REALME".equals(manufacturer)) {
            String extraValue = OaidUtils.getExtraValue(fetcher.context);
            fetcher.oaidFromComponentPackage(OaidConfig.OPPO[0], OaidConfig.OPPO[1], OaidConfig.OPPO[0], OaidConfig.OPPO[2], extraValue, OaidConfig.OPPO[3], OaidConfig.OPPO[4], 1);
        } else if ("SAMSUNG".equals(manufacturer)) {
            fetcher.oaidFromClass(OaidConfig.SAMSUNG[0], OaidConfig.SAMSUNG[1], OaidConfig.SAMSUNG[2], 1);
        } else if ("VIVO".equals(manufacturer)) {
            fetcher.oaidFromResolver("", OaidConfig.VIVO[0], "");
        } else if ("XIAOMI".equals(manufacturer) || "BLACKSHARK".equals(manufacturer)) {
            fetcher.oaidFromInvoke(OaidConfig.XIAOMI[0], OaidConfig.XIAOMI[1], fetcher.context);
        } else if ("ZTE".equals(manufacturer) || "FERRMEOS".equals(manufacturer) || fetcher.checkOaidMatch(OaidConfig.DEVICE_CHECK[0], OaidConfig.DEVICE_CHECK[1], OaidConfig.DEVICE_CHECK[2], OaidConfig.DEVICE_CHECK[3])) {
            fetcher.oaidFromClassExtra(OaidConfig.ZTE[0], OaidConfig.ZTE[1], OaidConfig.ZTE[2], OaidConfig.ZTE[3], fetcher.context.getPackageName(), OaidConfig.ZTE[4], 3);
        } else if ("GOOGLE".equals(manufacturer)) {
            fetcher.oaidFromAction(OaidConfig.GOOGLE[0], OaidConfig.GOOGLE[1], OaidConfig.GOOGLE[2], OaidConfig.GOOGLE[3], 1);
        }
        // The fetcher starts with the string "null" and a lookup may store a real null, so both
        // count as failure.
        if (TextUtils.equals(fetcher.oaid, "null") || fetcher.oaid == null) {
            fetcher.oaid = "unknown";
            valid = false;
        }
        //缓存oaid并回传给事件监听
        OaidPrefs.writeShared(fetcher.context, fetcher.context.getPackageName() + "oaid", "devid", fetcher.oaid);
        fetcher.callback.onOaidResult(fetcher.oaid, valid);
    }
}
