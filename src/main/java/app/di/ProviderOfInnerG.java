/*
 * Raw Provider whose get builds a new AppComponent.InnerG on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerG implements Provider {
    public final AppComponent component;

public ProviderOfInnerG(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerG(null);
        }
}
