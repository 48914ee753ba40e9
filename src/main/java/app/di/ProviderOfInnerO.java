/*
 * Raw Provider whose get builds a new AppComponent.InnerO on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerO implements Provider {
    public final AppComponent component;

public ProviderOfInnerO(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerO(null);
        }
}
