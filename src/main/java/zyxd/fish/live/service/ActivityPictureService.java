/*
 * Copies the file GlideCacheUtil.loadCacheFile returns for the actUrl extra into
 * yidui_splash/homeactivity.jpg on external storage, then records that URL in UserConfig. A null
 * intent, a missing extra or a blank URL ends the work after one log line. Any Exception is caught
 * and logged, so if copyFile throws, the URL is not recorded.
 */
package zyxd.fish.live.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import kotlin.text.StringsKt;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.io.File;

import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;
import fish.live.utils.GlideCacheUtil;

public final class ActivityPictureService
  extends IntentService
{
  private final String activityLogPrefix = "首页活动广告图下载：";
  
  public ActivityPictureService()
  {
    super("activitypicservice");
  }
  
  @Override
  protected final void onHandleIntent(Intent intent)
  {
    // A null intent is treated like a missing extra, which leaves actUrl null.
    String actUrl;
    if (intent != null) {
      actUrl = intent.getStringExtra("actUrl");
    } else {
      actUrl = null;
    }
    LogUtil.d(this.activityLogPrefix, "下载活动图片：".concat(String.valueOf(actUrl)));
    try
    {
      CharSequence sequence = (CharSequence)actUrl;
      // A null or whitespace-only URL ends the work before any cache lookup.
      if (sequence == null || StringsKt.isBlank(sequence)) {
        return;
      }
      File file = GlideCacheUtil.loadCacheFile((Context)ZyBaseAgent.getApplication(), actUrl);
      if (file != null)
      {
        LogUtil.d(this.activityLogPrefix, "存储活动图片：");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File splashDir = new File(externalStorageDirectory, "yidui_splash");
        LogUtil.d(this.activityLogPrefix,
                "保存图片到指定地址---" + file + "---" + externalStorageDirectory + "---" + splashDir);
        if (!splashDir.exists()) {
          splashDir.mkdirs();
        }
        AppHelper2.copyFile(file, new File(splashDir, "homeactivity.jpg"));
        UserConfig userConfig = UserConfig.INSTANCE;
        // Set only after copyFile returns without throwing.
        UserConfig.setActDownloadPictureUrl(actUrl);
      }
      // Logged whether or not a file was found; a null file prints as "null".
      LogUtil.d(this.activityLogPrefix, "Glide-下载活动图片：".concat(String.valueOf(file)));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      LogUtil.d(this.activityLogPrefix, "Glide-下载活动图异常：".concat(String.valueOf(e)));
      return;
    }
  }
}
