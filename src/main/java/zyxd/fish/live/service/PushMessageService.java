package zyxd.fish.live.service;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService
  extends CompatibleDataMessageCallbackService
{
  @Override
  public final void processMessage(Context context, DataMessage message)
  {
    // The superclass receives the application context rather than the caller's, and the message content
    // is logged after it returns.
    super.processMessage(context.getApplicationContext(), message);
    Log.e("zdynr", "111".concat(String.valueOf(message.getContent())));
  }
}
