package app

import android.app.Application

/** The running Application, for code that has no context of its own; the Application sets it. */
object AppHolder {
    lateinit var application: Application
}
