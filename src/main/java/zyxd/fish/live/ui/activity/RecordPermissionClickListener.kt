/*
 * Click handler that asks for RECORD_AUDIO; the next step runs only from RecordPermissionCallback
 * once the request succeeds.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.view.View
import com.permission.request.api.core.PermissionRequester

class RecordPermissionClickListener(private val activity: CustomHelloActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PermissionRequester.request(activity, RecordPermissionCallback(activity), Manifest.permission.RECORD_AUDIO)
    }
}
