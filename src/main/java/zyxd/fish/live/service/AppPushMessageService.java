package zyxd.fish.live.service;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService
  extends DataMessageCallbackService
{
  @Override
  public final void processMessage(Context context, DataMessage message)
  {
    // The superclass handling runs first, before the message content is logged.
    super.processMessage(context, message);
    // The 222 prefix tells this log apart from PushMessageService under the same zdynr tag.
    Log.e("zdynr", "222".concat(String.valueOf(message.getContent())));
  }
}
