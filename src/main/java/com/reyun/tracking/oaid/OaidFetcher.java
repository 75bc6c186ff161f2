/*
 * Obtains the device OAID through several system mechanisms and hands it to a callback, using
 * preferences as a cache. loadOaid returns a cached value at once or starts requestOaid, which
 * submits a ManufacturerTask that calls exactly one oaidFrom* method. Every oaidFrom* method
 * shares the oaid field and the one service connection, writes oaid only when its lookup succeeds,
 * and logs instead of throwing. The binding variants first confirm the target package is
 * installed, then bind, wait for the binder, read through OaidBinderReader and unbind.
 */
package com.reyun.tracking.oaid;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.tracking.common.SdkModule;
import com.reyun.tracking.sdk.TrackingSdk;

import java.lang.reflect.Method;

public class OaidFetcher {
    private String logTag = "OAIDInfo";
    /**
     * Holds the string "null" until a lookup succeeds; ManufacturerTask treats that string as "not
     * found".
     */
    String oaid = "null";
    OaidCallback callback = null;
    Context context = null;
    /**
     * Shared by all binding methods; its takeBinder hands out a binder only once, so each fetcher
     * instance gets at most one successful bind read.
     */
    private OaidServiceConnection connection = new OaidServiceConnection();

    public OaidFetcher(OaidCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void loadOaid() {
        String oaidSP = OaidPrefs.readShared(context, context.getPackageName() + "oaid", "devid");
        // Empty means nothing was cached, since OaidPrefs.readShared returns "" for a missing key
        // or a read error.
        if (TextUtils.isEmpty(oaidSP)) {
            requestOaid();
        } else {
            // A cached "unknown" marks an earlier failed lookup, so it is reported with valid
            // false.
            callback.onOaidResult(oaidSP, !"unknown".equals(oaidSP));
        }
    }

    public void oaidFromInvoke(String className, String methodName, Object context) {
        try {
            Class<?> clz = Class.forName(className);
            // The class needs a public no-argument constructor and a public method taking a
            // Context; any failure, including a non-String result, is caught and leaves oaid
            // unchanged.
            Object instance = clz.newInstance();
            Method method = clz.getMethod(methodName, Context.class);
            if (instance != null && method != null) {
                oaid = (String) method.invoke(instance, context);
            }
        } catch (Throwable th) {
            Log.d(logTag, "getOaidFormInvoke error: " + th.toString());
        }
    }

    public void oaidFromResolver(String packageName, String urlString, String urlKey) {
        //根据包名检查是否存在对应app
        try {
            // An empty package name skips the install check and goes straight to the query; a
            // missing package throws here and ends the method.
            if (!TextUtils.isEmpty(packageName)) {
                context.getPackageManager().getPackageInfo(packageName, 0);
            }
        } catch (Throwable th) {
            Log.d(logTag, "check package error: " + th.toString());
            return;
        }
        Uri url = Uri.parse(urlString);
        ContentResolver resolver = context.getContentResolver();
        try {
            // A non-empty urlKey becomes the single selection argument; otherwise no arguments are
            // sent.
            Cursor cursor = resolver.query(url, null, null, TextUtils.isEmpty(urlKey) ? null : new String[]{urlKey}, null);
            oaid = OaidUtils.readOaid(cursor);
        } catch (Throwable th) {
            Log.d(logTag, "getOaidFormResolver error: " + th.toString());
        }
    }

    public void oaidFromClass(String packageName, String className, String oaidKey, int requestType) {
        //根据指定包名和类名获取其服务绑定的IBinder，来解析得到oaid
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            Log.d(logTag, "check getOaidFormClass package error: " + th.toString());
            return;
        }
        Intent action = new Intent();
        action.setClassName(packageName, className);
        // Flag 1 is Context.BIND_AUTO_CREATE. If binding fails, nothing is bound, so the finally
        // block that unbinds is never reached.
        boolean hasServiced = context.bindService(action, connection, 1);
        if (hasServiced) {
            try {
                // Blocks until onServiceConnected delivers the binder, so this must not run on the
                // thread that delivers service callbacks.
                IBinder binder = connection.takeBinder();
                if (binder != null) {
                    OaidBinderReader reader = new OaidBinderReader(binder, oaidKey, requestType);
                    oaid = reader.readOaid();
                }
            } catch (Throwable th) {
                Log.d(logTag, "getOaidFormComponent error: " + th.toString());
            } finally {
                // Unbinds whether or not the read succeeded, so the service is released after each
                // lookup.
                context.unbindService(connection);
            }
        }
    }

    public void oaidFromAction(String packageName, String actionString, String bindPackageName, String oaidKey, int requestType) {
        //根据指定服务的Action和获取其服务绑定的IBinder，来解析得到oaid
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            Log.d(logTag, "check package error: " + th.toString());
            return;
        }
        Intent action = new Intent(actionString);
        // Restricting the intent to bindPackageName makes the action resolve within that one
        // package.
        action.setPackage(bindPackageName);
        boolean hasServiced = context.bindService(action, connection, 1);
        if (hasServiced) {
            try {
                IBinder binder = connection.takeBinder();
                if (binder != null) {
                    OaidBinderReader reader = new OaidBinderReader(binder, oaidKey, requestType);
                    oaid = reader.readOaid();
                }
            } catch (Throwable th) {
                Log.d(logTag, "getOaidFormComponent error: " + th.toString());
            } finally {
                context.unbindService(connection);
            }
        }
    }

    public void oaidFromComponent(String packageName, String actionString, String bindPackageName, String bindClassName, String oaidKey, int requestType) {
        //根据指定服务的Action和指定的ComponentName获取其服务绑定的IBinder，来解析得到oaid
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            Log.d(logTag, "check component package error: " + th.toString());
            return;
        }
        Intent action = new Intent();
        action.setAction(actionString);
        // Here the install check uses packageName but the bind targets an explicit component, so
        // the two packages can differ.
        action.setComponent(new ComponentName(bindPackageName, bindClassName));
        boolean hasServiced = context.bindService(action, connection, 1);
        if (hasServiced) {
            try {
                IBinder binder = connection.takeBinder();
                if (binder != null) {
                    OaidBinderReader reader = new OaidBinderReader(binder, oaidKey, requestType);
                    oaid = reader.readOaid();
                }
            } catch (Throwable th) {
                Log.d(logTag, "getOaidFormComponent error: " + th.toString());
            } finally {
                context.unbindService(connection);
            }
        }
    }

    public void oaidFromClassExtra(String packageName, String className, String actionString, String extraKey, String bindPackageName, String oaidKey, int requestType) {
        //根据指定包名，类名和Action获取其服务绑定的IBinder，来解析得到oaid
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            Log.d(logTag, "check getOaidFormClass package error: " + th.toString());
            return;
        }
        Intent action = new Intent();
        action.setClassName(packageName, className);
        action.setAction(actionString);
        // The bound service receives bindPackageName in the extra; ManufacturerTask passes the
        // caller's own package name here.
        action.putExtra(extraKey, bindPackageName);
        boolean hasServiced = context.bindService(action, connection, 1);
        if (hasServiced) {
            try {
                IBinder binder = connection.takeBinder();
                if (binder != null) {
                    OaidBinderReader reader = new OaidBinderReader(binder, oaidKey, requestType);
                    oaid = reader.readOaid();
                }
            } catch (Throwable th) {
                Log.d(logTag, "getOaidFormComponent2 error: " + th.toString());
            } finally {
                context.unbindService(connection);
            }
        }
    }

    public void oaidFromComponentPackage(String packageName, String actionString, String bindPackageName,
                                         String bindClassName, String extraValue, String oaidKey, String extraKey, int requestType) {
        //根据指定服务的Action和指定的bindPackageName获取其服务绑定的IBinder，获取oaid
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            Log.d(logTag, "check component2 package error: " + th.toString());
            return;
        }
        Intent action = new Intent();
        action.setAction(actionString);
        action.setComponent(new ComponentName(bindPackageName, bindClassName));
        boolean hasServiced = context.bindService(action, connection, 1);
        if (hasServiced) {
            try {
                IBinder binder = connection.takeBinder();
                if (binder != null) {
                    OaidBinderReader reader = new OaidBinderReader(binder, oaidKey, requestType);
                    // Unlike the other binding methods, this read also sends the caller's package
                    // name and the given extra key and value.
                    oaid = reader.readOaid(context.getPackageName(), extraValue, extraKey);
                }
            } catch (Throwable th) {
                Log.d(logTag, "getOaidFormComponent error: " + th.toString());
            } finally {
                context.unbindService(connection);
            }
        }
    }

    /**
     * Returns true when the first property equals packageOaid ignoring case, or when the second
     * property is non-empty and differs from validateOaid. For example, "abc" against "ABC"
     * matches. Empty properties never count.
     */
    public boolean checkOaidMatch(String packageName, String packageOaid, String validatePackageName, String validateOaid) {
        // 对实际result进行校验并返回match结果
        String checkPackageName = OaidUtils.readProperty(packageName, OaidConfig.ASUS[4]);
        if (!TextUtils.isEmpty(checkPackageName) && checkPackageName.equalsIgnoreCase(packageOaid)) {
            return true;
        }
        String checkValidateOaid = OaidUtils.readProperty(validatePackageName, OaidConfig.ASUS[4]);
        if (!TextUtils.isEmpty(checkValidateOaid) && !checkValidateOaid.equalsIgnoreCase(validateOaid)) {
            return true;
        }
        return false;
    }

    /**
     * ManufacturerTask does the lookup, caching and callback, so this method only submits the task
     * to the tracking SDK's execute.
     */
    public void requestOaid() {
        //不同厂商代码，不单独写方法。
        TrackingSdk.getInstance(SdkModule.Tracking).execute(new ManufacturerTask(this));
    }

    public void oaidFromCall(String urlString, String method, String bundleKey) {
        Uri url = Uri.parse(urlString);
        try {
            Bundle result;
            // ContentProviderClient.call exists only above API 17, so older devices use
            // ContentResolver.call instead.
            if (Build.VERSION.SDK_INT > 17) {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(url);
                if (client == null) {
                    return;
                }
                try {
                    result = client.call(method, null, null);
                } finally {
                    // API 24 added close() and made release() obsolete, so the client is freed the
                    // right way for each version.
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                result = context.getContentResolver().call(url, method, null, null);
            }
            // Only a code of 0 counts as success; a missing code reads as -1. A null Bundle throws
            // here and is caught below, leaving oaid unchanged.
            if (result.getInt("code", -1) == 0) {
                oaid = result.getString(bundleKey);
            }
        } catch (Exception ex) {
            Log.d(logTag, "getOaidFormCall error: " + ex.toString());
        }
    }
}
