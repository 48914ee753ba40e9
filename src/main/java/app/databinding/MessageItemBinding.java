/*
 * Binds one message row of a list to a TmsMessageItem. It shows the item's registration date,
 * message text and title text, picks a background and an icon from the item's map1 type code, and
 * toggles an icon, a separator and a bottom divider. Row taps go to the item's callback.
 * setVariable stores the item, two ObservableBoolean fields on the item (hasAppLink,
 * showNoticeOnly) report changes through onFieldChange, and executeBindings pushes the current
 * values to the views. These paths meet in mDirtyFlags: setters and change callbacks set bits
 * under the object's lock, and executeBindings reads and clears the bits, then updates only the
 * views whose mask matches.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroro.app.R;

import java.util.Objects;

import app.membership.BindingUtilsKt;
import app.membership.state.EnvironmentCode;
import app.tms.item.TmsMessageItem;
import app.tms.message.ItemCallback;
import app.ui.clicklistener.PositionClickListener;
import app.util.AppLog;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The row's views come from ListItemBinding's fields (iconImage, titleText and so on). This class
 * adds the root layout, the row click listener and the dirty-flag state, and serves as the
 * ItemClickCallback for that listener.
 */
public class MessageItemBinding extends ListItemBinding implements PositionClickListener.ItemClickCallback  {

    // views
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mClickCallback;
    // State field: one bit per observed field, 0x4 for the item, 0x8 for one-time setup
    public long mDirtyFlags = -1;

    public MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps the inflated view tree into a 10-slot array with no include or id tables. Slot 0 is
        // the root LinearLayout, and slots 1 to 9 are the child views handed to the superclass.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 10, null, null));
    }
    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of observable slots this binding watches. It matches the two cases in
        // onFieldChange and the indices 0 and 1 used with updateRegistration in executeBindings.
        super(bindingComponent, view, 2
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[5]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[9]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[8]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        // Clears the tags the layout used to mark each bound view, now that the views are held in
        // fields.
        this.iconImage.setTag(null);
        this.itemLayout.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.separator.setTag(null);
        this.thumbnailImage.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        view.setTag(R.id.dataBinding, this);
        // Passes this as the ItemClickCallback with id 1. onItemClicked never checks the id,
        // because this is the only such listener in the row.
        this.mClickCallback = new app.ui.clicklistener.PositionClickListener(this, 1);
        // Must come after every field above is assigned, because the rebind it schedules reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit is set, yet every mask in executeBindings (0xd, 0xe, 0xc,
                // 0x8) contains 0x8. So one pass rebinds everything, including the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by an observable change, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for hasAppLink and 1 for
        // showNoticeOnly. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAdapterHasAppLink((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemAdapterShowNoticeOnly((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAdapterHasAppLink(androidx.databinding.ObservableBoolean ItemAdapterHasAppLink, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean value change arrives with. Bit 0x1 makes only
        // the iconImage block (mask 0xd) rerun, and returning true tells the base class a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAdapterShowNoticeOnly(androidx.databinding.ObservableBoolean ItemAdapterShowNoticeOnly, int fieldId) {
        // Same rule for showNoticeOnly: bit 0x2 reruns only the bottomDivider block (mask 0xe).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false and changes nothing. Setting
        // the item marks 0x4, which is in the 0xd, 0xe and 0xc masks but not 0x8. So every value
        // is read again while the click listener is left in place.
        if (7 == variableId) {
            this.itemAdapter = (app.tms.item.TmsMessageItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use. A change that
            // arrives while views are being updated then sets fresh bits for the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local. If it is null, every value below keeps its default
        // (false, 0 or null), and the views are bound to those defaults.
        app.tms.item.TmsMessageItem itemAdapter = this.itemAdapter;
        androidx.databinding.ObservableBoolean itemAdapterHasAppLink = null;
        boolean itemAdapterPositionNotEqual0 = false;
        boolean itemAdapterHasAppLinkGet = false;
        boolean itemAdapterShowNoticeOnly = false;
        int itemAdapterPosition = 0;
        java.lang.String itemAdapterDataPushTitle = null;
        java.lang.String itemAdapterDataPushMsg = null;
        java.lang.String itemAdapterDataRegDate = null;
        java.lang.String itemAdapterDataMap1 = null;
        app.push.message.PushMessage itemAdapterData = null;
        androidx.databinding.ObservableBoolean itemAdapterShowNoticeOnly1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (itemAdapter != null) {
                        // read itemAdapter.hasAppLink
                        itemAdapterHasAppLink = itemAdapter.hasAppLink;
                    }
                    // Moves listener slot 0 onto the current hasAppLink, or drops it when null, so
                    // a replaced item stops reaching onFieldChange through its old observable.
                    updateRegistration(0, itemAdapterHasAppLink);


                    if (itemAdapterHasAppLink != null) {
                        // read itemAdapter.hasAppLink.get()
                        itemAdapterHasAppLinkGet = itemAdapterHasAppLink.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (itemAdapter != null) {
                        // read itemAdapter.showNoticeOnly
                        itemAdapterShowNoticeOnly1 = itemAdapter.showNoticeOnly;
                    }
                    // Same swap for slot 1 and showNoticeOnly.
                    updateRegistration(1, itemAdapterShowNoticeOnly1);


                    if (itemAdapterShowNoticeOnly1 != null) {
                        // read itemAdapter.showNoticeOnly.get()
                        itemAdapterShowNoticeOnly = itemAdapterShowNoticeOnly1.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    if (itemAdapter != null) {
                        // read itemAdapter.data
                        itemAdapterData = itemAdapter.data;
                        // read itemAdapter.position
                        itemAdapterPosition = itemAdapter.position;
                    }
                    // read itemAdapter.position != 0
                itemAdapterPositionNotEqual0 = (itemAdapterPosition != 0);


                    // With no data, all four strings stay null. The date text is then cleared, and
                    // the two text views receive null.
                    if (itemAdapterData != null) {
                        itemAdapterDataPushTitle = itemAdapterData.pushTitle;
                        itemAdapterDataPushMsg = itemAdapterData.pushMsg;
                        itemAdapterDataRegDate = itemAdapterData.regDate;
                        itemAdapterDataMap1 = itemAdapterData.map1;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingUtilsKt.setVisibleIf(this.iconImage, itemAdapterHasAppLinkGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the setup pass (bit 0x8). Later item changes keep this listener,
            // which reads whatever item is bound at click time.
            this.itemLayout.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // background colour by message type
                View topDivider = this.topDivider;
                // map1 is compared with the EnvironmentCode type strings. PT and PG share one
                // drawable, QA, CU and EV each have their own, and any other value keeps the
                // default. When map1 is null the background is left untouched, so the view keeps
                // whatever it had before.
                if (itemAdapterDataMap1 != null) {
                    boolean isPointType = Objects.equals(itemAdapterDataMap1, EnvironmentCode.PT.getType());
                    int backgroundRes = R.drawable.bg_oval_color_999999;
                    if (isPointType || Objects.equals(itemAdapterDataMap1, EnvironmentCode.PG.getType())) {
                        backgroundRes = R.drawable.bg_oval_color_ff8022;
                    } else if (Objects.equals(itemAdapterDataMap1, EnvironmentCode.QA.getType())) {
                        backgroundRes = R.drawable.bg_oval_color_78beff;
                    } else if (Objects.equals(itemAdapterDataMap1, EnvironmentCode.CU.getType())) {
                        backgroundRes = R.drawable.bg_oval_color_ffcc44;
                    } else if (Objects.equals(itemAdapterDataMap1, EnvironmentCode.EV.getType())) {
                        backgroundRes = R.drawable.bg_oval_color_ff5e44;
                    } else {
                        Objects.equals(itemAdapterDataMap1, EnvironmentCode.OT.getType());
                    }
                    topDivider.setBackgroundResource(backgroundRes);
                }
                // a 12+ character date is shown as "yyyy.MM.dd HH:mm", shorter ones as they are
                TextView titleText = this.titleText;
                // For "ABCDEFGHIJKLMN", the first twelve characters split 4-2-2-2-2 into
                // "ABCD.EF.GH IJ:KL" and the last two are dropped. A null date sets empty text
                // rather than leaving the old text.
                if (itemAdapterDataRegDate == null) {
                    titleText.setText("");
                } else if (itemAdapterDataRegDate.length() < 12) {
                    titleText.setText(itemAdapterDataRegDate);
                } else {
                    String year = itemAdapterDataRegDate.substring(0, 4);
                    String month = itemAdapterDataRegDate.substring(4, 6);
                    String day = itemAdapterDataRegDate.substring(6, 8);
                    String hour = itemAdapterDataRegDate.substring(8, 10);
                    String minute = itemAdapterDataRegDate.substring(10, 12);
                    titleText.setText(year + "." + month + "." + day + " " + hour + ":" + minute);
                }
                // pushMsg fills subtitleText and pushTitle fills priceText; a null from missing
                // data is passed straight through.
                TextViewBindingAdapter.setText(this.subtitleText, itemAdapterDataPushMsg);
                TextViewBindingAdapter.setText(this.priceText, itemAdapterDataPushTitle);
                BindingUtilsKt.setVisibleIf(this.separator, itemAdapterPositionNotEqual0);
                // icon by message type
                ImageView thumbnailImage = this.thumbnailImage;
                // Uses the same branch order as the background chain above, so a type's icon and
                // oval colour come from matching branches. A null type leaves the previous icon in
                // place.
                if (itemAdapterDataMap1 != null) {
                    AppLog.debug("aaa", "type : " + itemAdapterDataMap1);
                    boolean isPointType = Objects.equals(itemAdapterDataMap1, EnvironmentCode.PT.getType());
                    int iconRes = R.drawable.i_etc;
                    if (isPointType || Objects.equals(itemAdapterDataMap1, EnvironmentCode.PG.getType())) {
                        iconRes = R.drawable.i_point;
                    } else if (Objects.equals(itemAdapterDataMap1, EnvironmentCode.QA.getType())) {
                        iconRes = R.drawable.i_customer;
                    } else if (Objects.equals(itemAdapterDataMap1, EnvironmentCode.CU.getType())) {
                        iconRes = R.drawable.i_coupon;
                    } else if (Objects.equals(itemAdapterDataMap1, EnvironmentCode.EV.getType())) {
                        iconRes = R.drawable.i_event;
                    } else {
                        Objects.equals(itemAdapterDataMap1, EnvironmentCode.OT.getType());
                    }
                    thumbnailImage.setImageResource(iconRes);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visible only when showNoticeOnly is true; a null item or a null observable gives
            // false.
            BindingUtilsKt.setVisibleIf(this.bottomDivider, itemAdapterShowNoticeOnly);
        }
    }

    @Override
    public final void onItemClicked(int viewId, android.view.View view) {
        // localize variables for thread safety
        boolean itemAdapterJavaLangObjectNull = false;
        // The item is read at click time, so a tap reaches whichever item is bound now. With no
        // item or no callback, the tap does nothing.
        app.tms.item.TmsMessageItem itemAdapter = this.itemAdapter;

        itemAdapterJavaLangObjectNull = (itemAdapter) != (null);
        if (itemAdapterJavaLangObjectNull) {
                AppLog.debug("aaa", "handleMsgItemClick()  title: " + itemAdapter.data.pushTitle);
                ItemCallback callback = itemAdapter.callback;
                if (callback != null) {
                    callback.accept(itemAdapter);
                }
        }
    }
}
