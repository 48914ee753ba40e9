/*
 * Rx consumer that, on each emission, ignores the value, redraws the widget through the stored
 * provider and context, then clears the provider's static reloading flag.
 */
package app.widget;

import android.content.Context;

import com.alroro.app.ui.widget.WidgetProvider;

import io.reactivex.functions.Consumer;

public final class WidgetUpdateConsumer<T> implements Consumer<T> {
    public final Context context;
    public final WidgetProvider provider;

    public WidgetUpdateConsumer(WidgetProvider widgetProvider, Context context) {
        this.provider = widgetProvider;
        this.context = context;
    }

    @Override
    public void accept(T o) {
        WidgetProvider widgetProvider = this.provider;
        Context context = this.context;
        widgetProvider.updateWidget(context);

        // Cleared only after updateWidget returns; if that call throws, the flag stays set.
        WidgetProvider.reloading = false;
    }
}
