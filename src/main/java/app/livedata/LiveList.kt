package app.livedata

import androidx.databinding.ObservableArrayList

/** A list that bindings observe. */
class LiveList<T> : ObservableArrayList<T>()
