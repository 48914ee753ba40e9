/*
 * Resolves a data binding layout resource id and an inflated root view to the binding object for
 * that layout. Each known R.layout id is first mapped through layoutCodes to a small local code
 * from 1 to 20. getDataBinder then switches on that code, checks that the root view's tag names
 * the same layout, and constructs the binding class chosen for it. Ids this mapper does not know
 * yield null, and the two mappers from collectDependencies() let the data binding runtime ask
 * those modules as well. The multi-view overload, getLayoutId and convertBrIdToString answer null
 * or 0 for every input.
 */
package com.alroro.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.BarcodeScannerBinding;
import app.databinding.ExcludedPointItemBinding;
import app.databinding.InputLockPasswordBinding;
import app.databinding.LockScreenBindingImpl;
import app.databinding.LockSettingsBindingImpl;
import app.databinding.MainWebBindingImpl;
import app.databinding.NotificationBindingImpl2;
import app.databinding.OrderHistoryBinding2;
import app.databinding.OrderStoreSelectionBinding2;
import app.databinding.SettingsBindingImpl;
import app.databinding.TmsMessageBindingImpl;
import app.databinding.InAppWebViewBindingImpl;
import app.databinding.TextWithSwitchBindingImpl;
import app.databinding.StoreBranchBinding;
import app.databinding.StoreDistanceBinding;
import app.databinding.StoreSelectBindingImpl;
import app.databinding.StoreSelectBindingImpl2;
import app.databinding.NotificationBindingImpl;
import app.databinding.SwitchSettingBindingImpl;
import app.databinding.MessageItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a layout resource id into its binding by checking the root view's tag. collectDependencies() returns two
 * further mappers, and getDataBinder() returns null for layouts not listed in layoutCodes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes run from 1 upward with no 0, because SparseIntArray.get returns 0 for a missing
     * key. getDataBinder treats a result of 0 as "not one of these layouts", so a layout given
     * code 0 could never be bound.
     */
    private static final int LAYOUT_ACTIVITYBARCODE = 1;

    private static final int LAYOUT_ACTIVITYINPUTLOCKPASSWORD = 2;

    private static final int LAYOUT_ACTIVITYLOCKSCREEN = 3;

    private static final int LAYOUT_ACTIVITYLOCKSETTINGS = 4;

    private static final int LAYOUT_ACTIVITYMAIN = 5;

    private static final int LAYOUT_ACTIVITYNOTIFICATIONBOX = 6;

    private static final int LAYOUT_ACTIVITYORDERHISTORY = 7;

    private static final int LAYOUT_ACTIVITYORDERSTORESELECTION = 8;

    private static final int LAYOUT_ACTIVITYSETTINGS = 9;

    private static final int LAYOUT_ACTIVITYTMSMESSAGE = 10;

    private static final int LAYOUT_ACTIVITYTMSMSGDETAIL = 11;

    private static final int LAYOUT_EMPTYVIEW = 12;

    private static final int LAYOUT_ITEMRECYCLERVIEWNOTIFICATION = 13;

    private static final int LAYOUT_ITEMRECYCLERVIEWORDERHISTORY = 14;

    private static final int LAYOUT_ITEMRECYCLERVIEWORDERSTORESELECT = 15;

    private static final int LAYOUT_ITEMVIEWMYINTERESTSTORE = 16;

    private static final int LAYOUT_ITEMVIEWNEARESTSTORE = 17;

    private static final int LAYOUT_ITEMVIEWNOTIFICATION = 18;

    private static final int LAYOUT_ITEMVIEWTEXTWITHSWITCHTYPE = 19;

    private static final int LAYOUT_TMSMESSAGEITEM = 20;

    /**
     * The capacity of 20 matches the twenty puts below. A new layout needs a new code, a put and a
     * matching case, or getDataBinder() falls through to null.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(20);

    static {
        // Keys are the app's R.layout resource ids and values the local codes above. Each code
        // appears once, so every case label in getDataBinder matches exactly one layout.
        layoutCodes.put(R.layout.activity_barcode, LAYOUT_ACTIVITYBARCODE);
        layoutCodes.put(R.layout.activity_input_lock_password, LAYOUT_ACTIVITYINPUTLOCKPASSWORD);
        layoutCodes.put(R.layout.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
        layoutCodes.put(R.layout.activity_lock_settings, LAYOUT_ACTIVITYLOCKSETTINGS);
        layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutCodes.put(R.layout.activity_notification_box, LAYOUT_ACTIVITYNOTIFICATIONBOX);
        layoutCodes.put(R.layout.activity_order_history, LAYOUT_ACTIVITYORDERHISTORY);
        layoutCodes.put(R.layout.activity_order_store_selection, LAYOUT_ACTIVITYORDERSTORESELECTION);
        layoutCodes.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        layoutCodes.put(R.layout.activity_tms_message, LAYOUT_ACTIVITYTMSMESSAGE);
        layoutCodes.put(R.layout.activity_tms_msg_detail, LAYOUT_ACTIVITYTMSMSGDETAIL);
        layoutCodes.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
        layoutCodes.put(R.layout.item_recycler_view_notification, LAYOUT_ITEMRECYCLERVIEWNOTIFICATION);
        layoutCodes.put(R.layout.item_recycler_view_order_history, LAYOUT_ITEMRECYCLERVIEWORDERHISTORY);
        layoutCodes.put(R.layout.item_recycler_view_order_store_select, LAYOUT_ITEMRECYCLERVIEWORDERSTORESELECT);
        layoutCodes.put(R.layout.item_view_my_interest_store, LAYOUT_ITEMVIEWMYINTERESTSTORE);
        layoutCodes.put(R.layout.item_view_nearest_store, LAYOUT_ITEMVIEWNEARESTSTORE);
        layoutCodes.put(R.layout.item_view_notification, LAYOUT_ITEMVIEWNOTIFICATION);
        layoutCodes.put(R.layout.item_view_text_with_switch_type, LAYOUT_ITEMVIEWTEXTWITHSWITCHTYPE);
        layoutCodes.put(R.layout.tms_message_item, LAYOUT_TMSMESSAGEITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds the library's base-adapters mapper and then the mvvm module's mapper. The
        // data binding runtime's merged mapper adds these dependencies, so layouts declared in
        // those modules can be bound too. The capacity of 2 matches the two adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.minolio.android.mvvm.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unlisted layoutId gives 0 here, which skips the tag check and the switch and ends at
        // the null return below. For example, R.layout.activity_main maps to 5, and a root tagged
        // "layout/activity_main_0" then yields a MainWebBindingImpl.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag must identify the layout it was inflated from. Once the layout
            // id is recognised, a missing tag is an error rather than a miss.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, so no case falls into the next
            // and no listed code reaches the final return null. A tag naming another layout, such
            // as "layout/activity_settings_0" passed with the activity_main id, throws
            // IllegalArgumentException with the received tag in its message.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBARCODE: {
                    // The literal's equals is called on the tag, so a tag that is not a String,
                    // such as an Integer, fails the match and throws the IllegalArgumentException
                    // below rather than a ClassCastException.
                    if ("layout/activity_barcode_0".equals(tag)) {
                        return new BarcodeScannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINPUTLOCKPASSWORD: {
                    if ("layout/activity_input_lock_password_0".equals(tag)) {
                        return new InputLockPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_input_lock_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCKSCREEN: {
                    if ("layout/activity_lock_screen_0".equals(tag)) {
                        return new LockScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCKSETTINGS: {
                    if ("layout/activity_lock_settings_0".equals(tag)) {
                        return new LockSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFICATIONBOX: {
                    if ("layout/activity_notification_box_0".equals(tag)) {
                        return new NotificationBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_box is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYORDERHISTORY: {
                    if ("layout/activity_order_history_0".equals(tag)) {
                        return new OrderHistoryBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYORDERSTORESELECTION: {
                    if ("layout/activity_order_store_selection_0".equals(tag)) {
                        return new OrderStoreSelectionBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_store_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTMSMESSAGE: {
                    if ("layout/activity_tms_message_0".equals(tag)) {
                        return new TmsMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tms_message is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTMSMSGDETAIL: {
                    if ("layout/activity_tms_msg_detail_0".equals(tag)) {
                        return new InAppWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tms_msg_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_EMPTYVIEW: {
                    if ("layout/empty_view_0".equals(tag)) {
                        // Each case fixes which binding class its layout gets. Switching a layout
                        // to another class only needs this constructor call to change, but the
                        // code, the put and the tag string must stay in step.
                        return new TextWithSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECYCLERVIEWNOTIFICATION: {
                    if ("layout/item_recycler_view_notification_0".equals(tag)) {
                        return new ExcludedPointItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recycler_view_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECYCLERVIEWORDERHISTORY: {
                    if ("layout/item_recycler_view_order_history_0".equals(tag)) {
                        return new StoreBranchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recycler_view_order_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECYCLERVIEWORDERSTORESELECT: {
                    if ("layout/item_recycler_view_order_store_select_0".equals(tag)) {
                        return new StoreDistanceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recycler_view_order_store_select is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWMYINTERESTSTORE: {
                    if ("layout/item_view_my_interest_store_0".equals(tag)) {
                        return new StoreSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_my_interest_store is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWNEARESTSTORE: {
                    if ("layout/item_view_nearest_store_0".equals(tag)) {
                        return new StoreSelectBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_nearest_store is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWNOTIFICATION: {
                    if ("layout/item_view_notification_0".equals(tag)) {
                        return new NotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWTEXTWITHSWITCHTYPE: {
                    if ("layout/item_view_text_with_switch_type_0".equals(tag)) {
                        return new SwitchSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_text_with_switch_type is invalid. Received: " + tag);
                }
                case  LAYOUT_TMSMESSAGEITEM: {
                    if ("layout/tms_message_item_0".equals(tag)) {
                        return new MessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tms_message_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is absent from layoutCodes. Null tells the caller to try
        // other mappers rather than signalling an error.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a listed layout only the first view's tag is checked. This overload builds no
        // binding and returns null even when that tag is present.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Only DataBindingUtil.bind(View) asks for a layout by its root tag, and the app never binds a
     * view that way, so no tag lookup is kept: like the library mapper, this answers 0.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR id to name table is kept, so every id, known or not, maps to null.
        return null;
    }
}
