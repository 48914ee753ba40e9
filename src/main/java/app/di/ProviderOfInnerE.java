/*
 * Raw Provider whose get builds a new AppComponent.InnerE on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerE implements Provider {
    public final AppComponent component;

public ProviderOfInnerE(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerE(null);
        }
}
