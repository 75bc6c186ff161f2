/*
 * Saves an image into a public Pictures subfolder named image and makes it visible to the media
 * scanner. Each public save first asks PermissionManager for the read and write external storage
 * permissions. On refusal it shows a toast and stops; on grant it turns either a drawable resource
 * or, through Glide, a URL into a Bitmap. Both paths end in the Bitmap saveImage, which writes a
 * JPEG, broadcasts a scan request and reports 1 to the optional callback on success, or 0 when the
 * folder can't be created.
 */
package com.callenia.baselibrary.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SaveImgManager {
    /**
     * 通知媒体库更新文件
     */
    private static void galleryAddPic(Activity context, String path) {
        try {
            // Broadcasts a scan request for the file's URI so the gallery picks up the new file;
            // the success toast is shown here, so it appears only after the file has been written.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            ToastUtil.showToast(context, "保存成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save(final AppCompatActivity activity, int resId, final CallBackObj callBackObj) {
        PermissionManager.request(activity, aBoolean -> {
            // The permission result arrives as an Object and is cast to Boolean; false ends the
            // save with a toast and no callback is sent.
            if (!(Boolean) aBoolean) {
                ToastUtil.showToast(activity, "保存失败，未授予读写权限");
                return;
            }
            saveImage(activity, BitmapFactory.decodeResource(activity.getResources(), resId), callBackObj);
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void save(final AppCompatActivity activity, final String picUrl, final CallBackObj callBackObj) {
        PermissionManager.request(activity, aBoolean -> {
            if (!(Boolean) aBoolean) {
                ToastUtil.showToast(activity, "保存失败，未授予读写权限");
                return;
            }
            saveImage(activity, picUrl, callBackObj);
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 保存图片到系统图库
     *
     * @param picBitmap 要保存的图片
     */
    private static void saveImage(final Activity activity, Bitmap picBitmap, final CallBackObj callBackObj) {

        // The file name is the current time in milliseconds followed by .jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        // mkdirs runs only when the folder is missing; if it fails, the callback receives 0 and
        // nothing is written.
        if (!destDir.exists() && !destDir.mkdirs()) {
            ToastUtil.showToast(activity, "创建存储目录失败！");
            if (callBackObj != null) {
                callBackObj.onBack(0);
            }
            return;
        }
        try {
            File file = new File(destDir, fileName);
            String fileAbsolutePath = file.getAbsolutePath();
            OutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The finally block closes the stream even
            // when compress throws. Any exception skips the scan broadcast and the callback,
            // leaving only a printed stack trace.
            try {
                picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            galleryAddPic(activity, fileAbsolutePath);
            if (callBackObj != null) {
                callBackObj.onBack(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到系统图库
     *
     * @param picUrl 要保存的图片url
     */
    private static void saveImage(final AppCompatActivity activity, String picUrl, final CallBackObj callBackObj) {
        // Glide loads the URL as a Bitmap asynchronously, bound to the activity's lifecycle; the
        // save runs only when onResourceReady delivers the bitmap.
        Glide.with(activity)
                .asBitmap()
                .load(picUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        SaveImgManager.saveImage(activity, bitmap, callBackObj);
                    }
                });
    }
}
