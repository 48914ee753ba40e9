package com.minolio.android.mvvm;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;

/**
 * Application base of the MVVM library: it holds the watcher that adapters replaced by a binding
 * are handed to, and the default binder of its list rows and pages. Release builds use LeakCanary's
 * disabled watcher.
 */
public class MVVMApplication extends Application {
    public RefWatcher watcher = RefWatcher.DISABLED;

    @Override
    public void onCreate() {
        super.onCreate();
        app.binding.global.DefaultBinderHolder.defaultBinder = new app.binding.global.ViewModelDataBinder();
    }
}
