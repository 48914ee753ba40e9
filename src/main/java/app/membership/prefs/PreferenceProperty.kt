/*
 * Delegates a property to a single RxSharedPreferences key, picking the preference type from the
 * runtime type of the in-memory value. getValue reads the stored value with fixed defaults of
 * false, "", -1, -1.0f or -1L when the key is absent. Other types just return the cached value.
 * setValue writes both the cache and the preference, so later reads follow the type of the last
 * written value.
 */
package app.membership.prefs

import com.f2prateek.rx.preferences2.RxSharedPreferences
import kotlin.reflect.KProperty

class PreferenceProperty<T : Any, V : Any>(propertyValue: V, val key: String, val preferences: RxSharedPreferences) {
    private var value: V = propertyValue
    operator fun getValue(thisRef: T, property: KProperty<*>): V {
        var result = value
        // For example, an Int initial value with no stored key returns -1, not the initial value.
        when (result) {
            is Boolean -> result = preferences.getBoolean(key, false).get() as V
            is String -> result = preferences.getString(key, "").get() as V
            is Int -> result = preferences.getInteger(key, -1).get() as V
            is Float -> result = preferences.getFloat(key, -1.0f).get() as V
            is Long -> result = preferences.getLong(key, -1L).get() as V
            else -> {
            }
        }
        return result
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        this.value = value
        when (value) {
            is Boolean -> preferences.getBoolean(key).set(value)
            is String -> preferences.getString(key, "").set(value)
            is Int -> preferences.getInteger(key).set(value)
            is Float -> preferences.getFloat(key).set(value)
            is Long -> preferences.getLong(key).set(value)
            else -> {
            }
        }
    }
}
