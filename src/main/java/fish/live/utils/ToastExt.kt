package fish.live.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast

/**
 * Kotlin forms of the toast helpers. The text goes to ToastHelper like ToastKt.showToast, and
 * null or empty text shows nothing.
 */
fun showToast(context: Context?, activity: Activity?, str: String?) {
    ToastKt.showToast(context, activity, str)
}

fun showToast(context: Context?, str: String?) {
    ToastKt.showToast(context, null, str)
}

@JvmName("showToastOn")
fun Context?.showToast(str: String?) {
    ToastKt.showToast(this, null, str)
}

/**
 * Shows a short system toast on the given context right away, without the checks above.
 */
fun toast(context: Context, message: CharSequence) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
