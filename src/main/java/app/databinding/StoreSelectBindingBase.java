/*
 * Keeps the store selection screen's action button, RecyclerView, message text and four tabs for
 * StoreSelectBindingImpl. It also has a TabbedViewModel slot that its setVariable fills.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tms.viewmodel.TabbedViewModel;
import com.alroro.app.ui.common.views.NoToSansTextView;

public abstract class StoreSelectBindingBase extends ViewDataBinding {
    public final AppCompatImageView actionButton;

    /**
     * Null until StoreSelectBindingImpl.setVariable stores a model.
     */
    public TabbedViewModel mViewModel;

    public final RecyclerView storeList;

    public final NoToSansTextView tabFirst;

    public final NoToSansTextView tabFourth;

    public final NoToSansTextView messageText;

    public final NoToSansTextView tabThird;

    public final NoToSansTextView tabSecond;

    /**
     * Arguments are positional. StoreSelectBindingImpl passes slots 3, 6, 1, 5 and 4 for tabFirst,
     * tabFourth, messageText, tabThird and tabSecond, so reordering these parameters would bind
     * the wrong views. divider, storeOfText, tvBasedOnCurrentLocation, tvPoint,
     * vBasedOnCurrentLocation and vPoint are not kept.
     */
    public StoreSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatImageView actionButton,
                                  RecyclerView storeList, NoToSansTextView storeOfText, NoToSansTextView tabFirst,
                                  NoToSansTextView tabFourth, NoToSansTextView tvBasedOnCurrentLocation, NoToSansTextView messageText,
                                  NoToSansTextView tabThird, NoToSansTextView tabSecond, NoToSansTextView tvPoint,
                                  View vBasedOnCurrentLocation, View vPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.storeList = storeList;
        this.tabFirst = tabFirst;
        this.tabFourth = tabFourth;
        this.messageText = messageText;
        this.tabThird = tabThird;
        this.tabSecond = tabSecond;

    }

}
