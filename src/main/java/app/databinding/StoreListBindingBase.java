/*
 * Keeps the store list screen's action button, RecyclerView, four tab labels and message text for
 * bound code. It also has a TabbedViewModel slot that a subclass's setVariable fills.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tms.viewmodel.TabbedViewModel;
import com.alroro.app.ui.common.views.NoToSansTextView;

/**
 * Same shape as StoreSelectBindingBase, typed to the same TabbedViewModel. divider, storeOfText,
 * tvBasedOnCurrentLocation, tvPoint, vBasedOnCurrentLocation and vPoint are accepted but not
 * stored.
 */
public abstract class StoreListBindingBase extends ViewDataBinding {
    public final AppCompatImageView actionButton;

    /**
     * Null until a subclass stores a model.
     */
    public TabbedViewModel mViewModel;

    public final RecyclerView storeList;

    public final NoToSansTextView tabOne;

    public final NoToSansTextView tabTwo;

    public final NoToSansTextView messageText;

    public final NoToSansTextView tabThree;

    public final NoToSansTextView tabFour;

    /**
     * Arguments are positional. The tabs come as tabOne and tabTwo, then tabThree and tabFour
     * after messageText. StoreSelectBindingBase takes its tabs as first and fourth, then third and
     * second, so views cannot be passed to both in the same order.
     */
    public StoreListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatImageView actionButton, RecyclerView storeList, NoToSansTextView storeOfText, NoToSansTextView tabOne, NoToSansTextView tabTwo, NoToSansTextView tvBasedOnCurrentLocation, NoToSansTextView messageText, NoToSansTextView tabThree, NoToSansTextView tabFour, NoToSansTextView tvPoint, View vBasedOnCurrentLocation, View vPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.storeList = storeList;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.messageText = messageText;
        this.tabThree = tabThree;
        this.tabFour = tabFour;

    }

}
