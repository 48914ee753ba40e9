package app.widget;

import android.content.Context;

import com.alroro.app.ui.widget.WidgetProvider;

import h.c.a0.f_2;

/**
 * Redraws the widget when a value arrives; the value itself is ignored.
 */
public final class WidgetUpdateConsumer<T> implements f_2 {
    public final Context context;
    public final WidgetProvider provider;

    public WidgetUpdateConsumer(WidgetProvider widgetProvider, Context context) {
        this.provider = widgetProvider;
        this.context = context;
    }

    @Override
    public void b(Object o) {
        WidgetProvider widgetProvider = this.provider;
        Context context = this.context;
        WidgetProvider.updateWidget(widgetProvider, context);

        // The reloading flag is cleared only after updateWidget returns.
        WidgetProvider.reloading = false;
    }
}
