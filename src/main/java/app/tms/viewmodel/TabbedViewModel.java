/*
 * Holds a tabbed message screen's state: a live message list, a title that starts empty, and four
 * tab flags whose selection is driven through SelectionUpdater. selectTab passes the flag list,
 * the updater and the chosen index to setEachWithIndex. clear disposes the inherited disposables
 * before emptying the messages.
 */
package app.tms.viewmodel;

import androidx.databinding.ObservableBoolean;

import app.membership.BindingUtilsKt;
import app.livedata.LiveList;
import app.livedata.LiveValue;
import app.model.Range;
import app.service.ApiService;
import app.util.ItemBinder;
import app.viewmodel.RangeViewModel;
import app.viewmodel.ViewModel;

import io.reactivex.functions.Action;

import java.util.Arrays;
import java.util.List;

public final class TabbedViewModel extends RangeViewModel {

    public final ApiService navigator;

    public final LiveList<ViewModel> messages;

    public final LiveValue<String> title;

    public final List<ObservableBoolean> tabFlags;
    public final ObservableBoolean tabAll;
    public final ObservableBoolean tabUnread;
    public final ObservableBoolean tabRead;
    public final ObservableBoolean tabNotice;

    public final ItemBinder<ObservableBoolean, Integer> selectionUpdater;

    public final Action noopAction;

    public TabbedViewModel(ApiService navigator, Range info) {
        super(info);
        this.navigator = navigator;
        messages = new LiveList<>();

        title = new LiveValue<>("");

        // All four flags start false, so no tab is marked selected until selectTab is called.
        tabAll    = new ObservableBoolean(false);
        tabUnread = new ObservableBoolean(false);
        tabRead   = new ObservableBoolean(false);
        tabNotice = new ObservableBoolean(false);

        // Positions in this list are 0 tabAll, 1 tabUnread, 2 tabRead and 3 tabNotice;
        // Arrays.asList returns a fixed-size list, so tabs cannot be added to it or removed from
        // it.
        tabFlags = Arrays.asList(tabAll, tabUnread, tabRead, tabNotice);
        selectionUpdater = new SelectionUpdater();

        noopAction = NoopAction.INSTANCE;
    }

    public final void selectTab(int index) {
        BindingUtilsKt.setEachWithIndex(tabFlags, selectionUpdater, index);
    }

    @Override
    public void clear() {
        disposables.dispose();
        messages.clear();
    }
}
