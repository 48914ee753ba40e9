/*
 * Raw Provider whose get builds a new AppComponent.InnerA on the held component at each call.
 */
package app.di;

import javax.inject.Provider;

public class ProviderOfInnerA implements Provider {
    public final AppComponent component;

public ProviderOfInnerA(AppComponent component) {
        this.component = component;
        }

@Override
public Object get() {
        return component.new InnerA(null);
        }
}
