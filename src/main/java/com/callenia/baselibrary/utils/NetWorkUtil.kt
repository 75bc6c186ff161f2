package com.callenia.baselibrary.utils

import android.content.Context
import android.net.ConnectivityManager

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
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
