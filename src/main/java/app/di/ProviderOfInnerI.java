/*
 * Raw Provider whose get builds a new AppComponent.InnerI on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerI implements Provider {
    public final AppComponent component;

public ProviderOfInnerI(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerI(null);
        }
}
