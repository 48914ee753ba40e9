/*
 * Raw Provider whose get builds a new AppComponent.InnerK on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerK implements Provider {
    public final AppComponent component;

public ProviderOfInnerK(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerK(null);
        }
}
