/*
 * Permission callback that calls acceptCall2 on the clicked handler's activity once the request
 * succeeds.
 */
package zyxd.fish.live.ui.activity

import com.permission.request.api.core.callback.PermissionCallback

internal class AnswerActivityInitView4Permission(private val click: AnswerActivityInitView4Click) : PermissionCallback {
    override fun requestSuccess() {
        click.activity.acceptCall2()
    }
}
