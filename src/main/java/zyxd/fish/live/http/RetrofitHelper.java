package zyxd.fish.live.http;

import zyxd.fish.live.http.api.ApiService;

public final class RetrofitHelper {
    private RetrofitHelper() {
    }

    /**
     * The service ApiClient builds against InitConfig.getServer().
     */
    public static ApiService service() {
        return ApiClient.getApiService();
    }
}
