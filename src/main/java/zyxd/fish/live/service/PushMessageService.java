package zyxd.fish.live.service;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.b.b_2;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService
  extends CompatibleDataMessageCallbackService
{
  @Override
  public final void a(Context context, b_2 message)
  {
    // The superclass receives the application context rather than the caller's, and field e is
    // logged after it returns.
    super.a(context.getApplicationContext(), message);
    Log.e("zdynr", "111".concat(String.valueOf(message.e)));
  }
}
