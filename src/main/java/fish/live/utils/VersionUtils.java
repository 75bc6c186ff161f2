/*
 * Reads the app's version name from the PackageManager for the current package, and returns an
 * empty string if the package lookup fails.
 */
package fish.live.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class VersionUtils {

  public static String getVersionName(Context context) {

    //获取包管理器

    PackageManager pm = context.getApplicationContext().getPackageManager();

    //获取包信息

    try {

      // Flag 0 asks for basic package info only, which is enough for versionName.
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

      String version = packageInfo.versionName;

      //返回版本号

      Log.d("TAG", "本软件的版本号。。" + version);

      return version;

    } catch (PackageManager.NameNotFoundException e) {

      e.printStackTrace();

    }

    // Reached only after NameNotFoundException, so callers get "" instead of an exception.
    return "";

  }


}
