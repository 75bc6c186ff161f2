package com.callenia.baselibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Network state checks.
 */
class NetWorkUtil {
    companion object {
        /**
         * True when the device has a connected network that can reach the internet. A null
         * context counts as no network.
         */
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
