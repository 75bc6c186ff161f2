/*
 * After the permission request succeeds, calls activity.checkPlay with the current playtype.
 */
package zyxd.fish.live.ui.activity

import com.permission.request.api.core.callback.PermissionCallback

class RecordPermissionCallback(private val activity: CustomHelloActivity) : PermissionCallback {
    override fun requestSuccess() {
        activity.checkPlay(activity.playtype)
    }
}
