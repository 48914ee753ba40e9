package app.navigation;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.dialog.TmsUtils;
import app.viewmodel.ViewModel;

/**
 * Base activity that injects itself from the Application before the base onCreate runs.
 */
public abstract class InjectableBindingActivity<VM extends ViewModel, VDB extends ViewDataBinding> extends BaseActivity<VM, VDB> implements g.b.c_2 {
    public g.b.b_2<Object> injector;

    @Override
    public g.b.a<Object> a() {
        g.b.b_2<Object> injector = this.injector;
        if (injector != null) {
            return injector;
        }
        j.s.c.j_2.k("androidInjector");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection must come before super.onCreate so injected members are ready while the base
        // class sets up. An Application without g.b.c_2 is a hard error.
        Application application = getApplication();
        if (application instanceof g.b.c_2) {
            g.b.a<Object> androidInjector = ((g.b.c_2) application).a();
            TmsUtils.requireNotNull(androidInjector, "%s.androidInjector() returned null", application.getClass());
            androidInjector.a(this);
            super.onCreate(bundle);
            return;
        }
        throw new RuntimeException(String.format("%s does not implement %s", new Object[]{application.getClass().getCanonicalName(), g.b.c_2.class.getCanonicalName()}));
    }
}
