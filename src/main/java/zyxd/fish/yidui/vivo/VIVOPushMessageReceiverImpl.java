/*
 * Receives vivo push callbacks. It logs the "ext" parameter of pass-through messages and the
 * registration id assigned to the device.
 */
package zyxd.fish.yidui.vivo;

import android.content.Context;

import com.tencent.mm.opensdk.utils.Log;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
	private static final String TAG = "VIVOPushMessageReceiver";

	@Override
	public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
		super.onTransmissionMessage(context, msg);

		// Only the "ext" entry of the message parameters is logged, at error level, under a fixed
		// tag.
		Log.e("yiduivivopush", msg.getParams().get("ext"));
	}

	@Override
	public void onReceiveRegId(Context context, String regId) {
		Log.i(TAG, "onReceiveRegId = " + regId);
	}

}
