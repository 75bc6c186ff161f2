/*
 * Static helpers that encode bitmaps as JPEG or PNG bytes and as Base64 in both directions, delete
 * and create files and folders, pick storage and cache paths, cache images by name, and measure
 * views and text. getBitmap, imageExist and saveImage all build the path as the lazily cached
 * baseImagePath from getImagePath, plus the name, plus ".png", so a name stored by saveImage is
 * found by the other two. Most failures are printed, logged or toasted and turned into null, "" or
 * false; readStream instead passes IOException to its caller.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Compresses to JPEG at quality 100 in memory, then Base64-encodes the bytes with
     * byteArrayToBase64. Any exception caught here makes it return "", and the stream is closed in
     * both cases.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result;
        int bitmapSize = bitmap.getWidth() * bitmap.getHeight() * 4;//计算出需要给ByteArrayOutputStream分配的空间
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmapSize);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            final byte[] bitmapBytes = baos.toByteArray();
            result = byteArrayToBase64(bitmapBytes);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 将bitmap转换为JPG格式字节数组
     */
    public static byte[] bitmapToByteJpg(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return bitmapBytes;
    }

    /**
     * 将bitmap转换为PNG格式字节数组
     */
    public static byte[] bitmapToBytePng(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return bitmapBytes;
    }

    /**
     * 将byte数组转换为base64
     */
    public static String byteArrayToBase64(byte[] bitmapBytes) {
        // Base64.DEFAULT splits the output into lines and adds a trailing newline; stringToBitmap
        // decodes with the same flag, which accepts that layout.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * Adds one digit for each non-null argument: the last decimal digit of its length. Nulls add
     * nothing. Example: ("abc", null, "hello world") gives "3" and then "1" (11 % 10), so the
     * result is "31".
     */
    private static String combinationStr(String... strings) {
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            if (s != null) {
                builder.append(s.length() % 10);
            }
        }
        return builder.toString();
    }

    /**
     * Deletes depth-first, children before their parent, because a directory must be empty before
     * it can be deleted. The first failure returns false at once, so part of the tree may already
     * be gone. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) return false;
            }
        }
        return dir.delete();
    }

    /**
     * Returns false both when nothing exists at the path and when the delete fails.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 概述：获取sd状态
     */
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * Returns null for an empty name, for a missing file, or when decodeFile cannot decode the
     * bytes.
     */
    public static Bitmap getBitmap(String imageName) {
        if (TextUtils.isEmpty(imageName)) {
            LogUtil.d("获取图片失败，图片名称为null");
            return null;
        }
        String path = getImagePath() + imageName + ".png";
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(path);
        } else {
            LogUtil.d("图片不存在");
            return null;
        }
    }

    public static Bitmap getBitmapFromByte(byte[] temp) {
        if (temp != null) {
            return BitmapFactory.decodeByteArray(temp, 0, temp.length);
        } else {
            return null;
        }
    }

    /**
     * Prefers the app's external cache dir when storage is mounted or not removable. If that check
     * fails or the dir is null, it falls back to the internal cache dir, so the result is never
     * "".
     */
    public static String getDiskCachePath(Context context) {
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                cachePath = dir.getPath();
            }
        }

        if (TextUtils.isEmpty(cachePath)) {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    // 获取SDCard的目录路径
    public static File getExternalStoragePath() {

        File path = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory(); // 获取跟目录
        }

        return path;
    }

    private static String baseImagePath;

    /**
     * Builds the path once from AppUtils.getPublicPath plus "image/". The trailing slash lets
     * callers append names directly. The result is reused while it is non-empty.
     */
    private static String getImagePath() {
        if (!TextUtils.isEmpty(baseImagePath)) {
            return baseImagePath;
        }

        baseImagePath = AppUtils.getPublicPath(ZyBaseAgent.getActivity()) + "image/";
        return baseImagePath;
    }

    /**
     * Builds a String.format pattern. For example, 2 gives "%.2f", which formats 3.14159 as
     * "3.14".
     */
    public static String getPrecisionFormat(int precision) {
        return "%." + precision + "f";
    }

    private static String BASE_DIR_PATH;

    /**
     * Gives ".$sys" followed by one digit for each non-null field among the 13 Build values, via
     * combinationStr. The leading dot hides the name in Unix-style listings. The same build always
     * gives the same string, and it is computed only on the first call.
     */
    public static String getSpecialPath() {
        if (BASE_DIR_PATH == null) {
            BASE_DIR_PATH = ".$sys" + combinationStr(Build.BOARD, Build.BRAND, Build.BOOTLOADER, Build.DEVICE,
                    Build.DISPLAY, Build.HOST, Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS,
                    Build.TYPE, Build.USER);
        }
        return BASE_DIR_PATH;
    }

    public static boolean imageExist(String imageName) {
        String path = getImagePath() + imageName + ".png";
        File file = new File(path);
        if (file.exists()) {
            LogUtil.d("图片已经缓存");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Missing paths are created along with their parents. A regular file at the path is deleted
     * and replaced by a directory; if that delete fails, nothing is created. An existing directory
     * is left untouched.
     */
    public static void makeDirs(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        } else if (file.isFile() && file.delete()) {
            file.mkdirs();
        }
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default by the spec size, and any other mode
     * keeps the default. Example: default 200 with AT_MOST 150 gives 150; with EXACTLY 300 it
     * gives 300.
     */
    public static int measure(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else {
            result = defaultSize;
        }
        return result;
    }

    public static float measureTextHeight(Paint paint) {
        /** 测量Text的高度， */
        Paint.FontMetrics fms = paint.getFontMetrics();
        // ascent is negative and descent is positive, so ascent -30 with descent 8 returns 30 - 8
        // = 22.
        return Math.abs(fms.ascent) - fms.descent;
    }

    /**
     * The argument is a file path. The whole file is read into memory in 1024-byte chunks until
     * read returns -1.
     */
    public static byte[] readStream(String inStream) throws IOException {
        byte[] result;
        FileInputStream in = new FileInputStream(inStream);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        in.close();
        result = bos.toByteArray();
        return result;
    }

    /**
     * Saves the bitmap as a PNG named with the current milliseconds plus "code.png" in the app's
     * external Pictures dir. It then registers the file with MediaStore and broadcasts a media
     * scan; each step reports failure by toast.
     */
    public static void saveBitmap(Context context, Bitmap bmp) {
        String fileName = System.currentTimeMillis() + "code.png";
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(appDir.getPath() + "/" + fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            LogUtil.d("写入成功！位置目录", appDir.getPath() + "/" + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());
        }
        try {
            // Runs whatever the outcome of the write above. If the file cannot be opened, the
            // FileNotFoundException leads to the failure toast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ToastUtil.showToast("保存成功，请您到 相册/图库 中查看");
        } catch (FileNotFoundException e) {
            ToastUtil.showToast("保存失败");
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * Skips the save when the stream is null, the file already exists, or the stream does not
     * decode. The stream is never closed here, so the caller still owns it.
     */
    static void saveImage(InputStream is, String imageName) {

        if (is == null) {
            return;
        }
        String imagePath = getImagePath();
        String path = imagePath + imageName + ".png";

        File file = new File(path);
        if (file.exists()) {
            LogUtil.d("图片已经缓存");
            return;
        }

        File folder = new File(imagePath);
        if (!folder.exists()) {
            // mkdir creates only the last folder level. A failure is only logged; the later
            // FileOutputStream then throws, and the catch below handles it.
            boolean success = folder.mkdir();
            if (!success) {
                LogUtil.d("图片文件夹创建失败");
            }
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (bitmap == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            LogUtil.d("保存图片路径:" + path);
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            LogUtil.d("图片保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * value must not be null. Only the text after the first comma is kept, so
     * "data:image/png;base64,XXXX" becomes "XXXX". If there are more commas, only the second
     * segment is used.
     */
    public static Bitmap stringToBitmap(String value) {
        LogUtil.logWendy("stringToBitmap---初始值value= " + value);
        if (value.contains(",")) {
            value = value.split(",")[1];
        }
        LogUtil.logWendy("stringToBitmap---检测后值value= " + value);
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught here, so the
            // method returns null. decodeByteArray also gives null for bytes that are not an
            // image.
            byte[] buffer = Base64.decode(value, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
