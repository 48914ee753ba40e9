package app.livedata

import androidx.databinding.ObservableField

/** A value that bindings observe. */
class LiveValue<T>(initial: T) : ObservableField<T>(initial) {
    var value: T?
        get() = get()
        set(value) = set(value)
}
