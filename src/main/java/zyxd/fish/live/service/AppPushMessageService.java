package zyxd.fish.live.service;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.b.b_2;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService
  extends DataMessageCallbackService
{
  @Override
  public final void a(Context context, b_2 message)
  {
    // The superclass handling runs first, before field e of the message is logged.
    super.a(context, message);
    // The 222 prefix tells this log apart from PushMessageService under the same zdynr tag.
    Log.e("zdynr", "222".concat(String.valueOf(message.e)));
  }
}
