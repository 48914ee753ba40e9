/*
 * Raw Provider whose get builds a new AppComponent.InnerM on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerM implements Provider {
    public final AppComponent component;

public ProviderOfInnerM(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerM(null);
        }
}
