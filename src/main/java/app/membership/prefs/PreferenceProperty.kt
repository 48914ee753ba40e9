package app.membership.prefs

import f.e.a.a.PreferenceStore
import kotlin.reflect.KProperty

class PreferenceProperty<T : Any, V : Any>(propertyValue: V, val key: String, val preferences: PreferenceStore) {
    private var value: V = propertyValue
    /**
     * The held value's runtime type picks the branch, so the constructor value mostly fixes the
     * type. Types other than the five listed return the held value unchanged.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V {
        var result = value
        when (result) {
            is Boolean -> result = preferences.b(key, false).a() as V
            is String -> result = preferences.f(key, "").a() as V
            is Int -> result = preferences.d(key, -1).a() as V
            is Float -> result = preferences.c(key, -1.0f).a() as V
            is Long -> result = preferences.e(key, -1L).a() as V
            else -> {
            }
        }
        return result
    }

    /**
     * The held value is updated even for types that are not persisted.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        this.value = value
        when (value) {
            is Boolean -> preferences.a(key).b(value)
            is String -> preferences.f(key, "").b(value)
            is Int -> preferences.d(key, PreferenceStore.b).b(value)
            is Float -> preferences.c(key, PreferenceStore.a).b(value)
            is Long -> preferences.e(key, PreferenceStore.c).b(value)
            else -> {
            }
        }
    }
}
