/*
 * Inserts a media store row first and only then writes the JPEG into it. Every failure after the
 * insert deletes that row, so no empty picture entry is left behind.
 */
package fish.live.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves this bitmap as a JPEG named fileName in the shared Pictures album and returns its content
 * Uri, or null when the media store refuses the entry or the write fails.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String): Uri? {
    val resolver = context.contentResolver
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    // From Android 10 the row is placed by relative path and marked pending, which hides it from
    // other apps until the write is done. Older versions need the absolute file path in the DATA
    // column, so the folder is created first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
    } else {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        // A null output stream and a false result from compress both count as a failed write.
        val written = resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val done = ContentValues()
            done.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, done, null, null)
        }
        uri
    } catch (e: Exception) {
        e.printStackTrace()
        resolver.delete(uri, null, null)
        null
    }
}
