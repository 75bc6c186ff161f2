/*
 * Downloads the splash advertisement picture in the background. start takes the ad from a banner
 * list and stores its jump URL. Unless advertise.jpg already exists for the same picture URL, it
 * launches this IntentService with the URL and expiry time as extras. onHandleIntent copies the
 * file GlideCacheUtil.loadCacheFile returns into yidui_splash/advertise.jpg, then records the
 * expiry time and picture URL in UserConfig. The next start call compares against that stored URL.
 */
package zyxd.fish.live.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import kotlin.text.StringsKt;

import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.io.File;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.banner.UserConfigStore;
import fish.live.utils.AppHelper2;
import fish.live.utils.GlideCacheUtil;

public final class AdvertiseService
  extends IntentService
{
  private final String advertiseLogPrefix = "闪屏广告图下载：";
  
  public AdvertiseService()
  {
    super("advertiseservice");
  }

  /**
   * The splash ad of a new banner list (the first of its fourth group: picture, jump address and
   * end time in milliseconds): its jump address is kept for AdvertiseActivity, and its picture is
   * downloaded unless that one is already cached.
   */
  public static void start(bannerList banners)
  {
    if (banners == null || banners.getFourthBanners() == null || banners.getFourthBanners().isEmpty()) {
      return;
    }
    banner ad = banners.getFourthBanners().get(0);
    // The jump URL is stored even when the picture download below is skipped.
    UserConfig.setAdvertiseJumpUrl(ad.getUrl());
    File cached = new File(Environment.getExternalStorageDirectory(), "yidui_splash/advertise.jpg");
    // Example: if advertise.jpg exists and the ad's img equals the stored picture URL, no service
    // starts. A different img or a missing file starts a new download.
    if (cached.exists() && ad.getImg().equals(UserConfigStore.getAdvertisePictureUrl())) {
      return;
    }
    Context context = ZyBaseAgent.getApplication();
    // These extra keys must match the getStringExtra calls in onHandleIntent.
    context.startService(new Intent(context, AdvertiseService.class).putExtra("advUrl", ad.getImg()).putExtra("advExceptionTime", ad.getExpireTime()));
  }
  
  @Override
  protected final void onHandleIntent(Intent intent)
  {
    String advUrl = null;
    String expirationTime;
    if (intent != null) {
      expirationTime = intent.getStringExtra("advExceptionTime");
    } else {
      expirationTime = null;
    }
    if (intent != null) {
      advUrl = intent.getStringExtra("advUrl");
    }
    LogUtil.d(this.advertiseLogPrefix, "下载闪屏图片：" + expirationTime + "---" + advUrl);
    try
    {
      CharSequence urlSequence = (CharSequence)advUrl;
      // The URL and the expiry time must both be non-null and pass the same isBlank test; if either
      // fails, nothing is loaded or saved.
      if (urlSequence != null && !StringsKt.isBlank(urlSequence))
      {
        CharSequence timeSequence = (CharSequence)expirationTime;
        if (timeSequence != null && !StringsKt.isBlank(timeSequence))
        {
          File file = GlideCacheUtil.loadCacheFile((Context)ZyBaseAgent.getApplication(), advUrl);
          if (file != null)
          {
            LogUtil.d(this.advertiseLogPrefix, "存储闪屏图片：".concat(String.valueOf(expirationTime)));
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File splashDir = new File(externalStorageDirectory, "yidui_splash");
            LogUtil.d(this.advertiseLogPrefix,
                    "保存图片到指定地址---" + file + "---" + externalStorageDirectory + "---" + splashDir);
            if (!splashDir.exists()) {
              splashDir.mkdirs();
            }
            AppHelper2.copyFile(file, new File(splashDir, "advertise.jpg"));
            UserConfig userConfig = UserConfig.INSTANCE;
            // The expiry time and picture URL are saved only after copyFile returns. If it throws,
            // the old URL stays stored, so a later start call with the new img downloads again.
            UserConfig.setAdvertiseExpirationTime(expirationTime);
            UserConfig userConfig1 = UserConfig.INSTANCE;
            UserConfig.setAdvertisePictureUrl(advUrl);
          }
          // Runs even when no cached file was found, and a null file prints as "null".
          LogUtil.d(this.advertiseLogPrefix, "Glide-下载闪屏图片：".concat(String.valueOf(file)));
        }
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      LogUtil.d(this.advertiseLogPrefix, "Glide-下载闪屏图异常：".concat(String.valueOf(e)));
      return;
    }
  }
}
