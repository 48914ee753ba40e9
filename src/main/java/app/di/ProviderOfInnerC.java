/*
 * Raw Provider whose get builds a new AppComponent.InnerC on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerC implements Provider {
    public final AppComponent component;

public ProviderOfInnerC(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerC(null);
        }
}
