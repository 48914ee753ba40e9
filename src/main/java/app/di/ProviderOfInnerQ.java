/*
 * Raw Provider whose get builds a new AppComponent.InnerQ on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerQ implements Provider {
    public final AppComponent component;

public ProviderOfInnerQ(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerQ(null);
        }
}
