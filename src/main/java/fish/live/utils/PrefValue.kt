package fish.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.callenia.baselibrary.utils.ZyBaseAgent
import zyxd.fish.live.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value kept in the app's SharedPreferences file under the key name. Kotlin code uses it as a
 * property delegate; Java code calls getValue(property) and setValue(property, value). Only Long,
 * String, Int, Boolean and Float values can be kept.
 */
class PrefValue<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        const val FILE_NAME = "kotlin_demo_file"
    }

    // Looked up on each use (the context keeps the instance), so it is always the running app's file.
    private val prefs: SharedPreferences
        get() {
            val context: Context = App.context ?: ZyBaseAgent.getApplication()
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue(property)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setValue(property, value)

    fun getValue(property: KProperty<*>): T = findPreference(name, default)

    fun setValue(property: KProperty<*>, value: T) = putPreference(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun findPreference(name: String, default: T): T = with(prefs) {
        val res: Any? = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("This type can't be read from Preferences")
        }
        res as T
    }

    private fun putPreference(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }.apply()
    }
}
