/*
 * Permission callback that calls acceptCall on the clicked handler's activity once the request
 * succeeds.
 */
package zyxd.fish.live.ui.activity

import com.permission.request.api.core.callback.PermissionCallback

internal class AnswerActivityInitView6Permission(private val click: AnswerActivityInitView6Click) : PermissionCallback {
    override fun requestSuccess() {
        click.activity.acceptCall()
    }
}
