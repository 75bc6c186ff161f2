package com.reyun.tracking.oaid;

/**
 * Stand-in for the tracking SDK's table of vendor OAID services (per maker: package, action or
 * class, binder descriptor, provider uri, property names). The vendors' services are device
 * services this build has none of, so every entry is empty: each lookup in OaidFetcher finds no
 * provider and ManufacturerTask reports "unknown".
 */
final class OaidConfig {
    static final String[] ASUS = {"", "", "", "", ""};
    static final String[] HUAWEI = {"", "", ""};
    static final String[] LENOVO = {"", "", ""};
    static final String[] MEIZU = {"", "", ""};
    static final String[] NUBIA = {"", "", ""};
    static final String[] OPPO = {"", "", "", "", ""};
    static final String[] SAMSUNG = {"", "", ""};
    static final String[] VIVO = {""};
    static final String[] XIAOMI = {"", ""};
    static final String[] DEVICE_CHECK = {"", "", "", ""};
    static final String[] ZTE = {"", "", "", "", ""};
    static final String[] GOOGLE = {"", "", "", ""};

    private OaidConfig() {
    }
}
