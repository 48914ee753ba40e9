/*
 * Base activity that injects its own members through Dagger before the normal create steps run.
 * onCreate asks the Application for its AndroidInjector, injects this activity, and only then
 * calls super.onCreate. Injected fields are therefore set before BaseActivity's setup. The
 * injector field is filled by that injection and is what androidInjector() returns.
 */
package app.navigation;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.dialog.TmsUtils;
import app.viewmodel.ViewModel;

public abstract class InjectableBindingActivity<VM extends ViewModel, VDB extends ViewDataBinding> extends BaseActivity<VM, VDB> implements dagger.android.HasAndroidInjector {
    public dagger.android.DispatchingAndroidInjector<Object> injector;

    @Override
    public dagger.android.AndroidInjector<Object> androidInjector() {
        dagger.android.DispatchingAndroidInjector<Object> injector = this.injector;
        if (injector != null) {
            return injector;
        }
        // Calling androidInjector before injection has filled the field throws here, and the throw
        // null after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Application application = getApplication();
        if (application instanceof dagger.android.HasAndroidInjector) {
            dagger.android.AndroidInjector<Object> androidInjector = ((dagger.android.HasAndroidInjector) application).androidInjector();
            TmsUtils.requireNotNull(androidInjector, "%s.androidInjector() returned null", application.getClass());
            androidInjector.inject(this);
            super.onCreate(bundle);
            return;
        }
        // An Application that does not implement HasAndroidInjector stops creation with a
        // RuntimeException naming both classes.
        throw new RuntimeException(String.format("%s does not implement %s", new Object[]{application.getClass().getCanonicalName(), dagger.android.HasAndroidInjector.class.getCanonicalName()}));
    }
}
