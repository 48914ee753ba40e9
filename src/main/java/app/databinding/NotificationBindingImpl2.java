/*
 * Binds a NotificationViewModel to a notification screen made of a close icon, a RecyclerView of
 * items, a divider and two included empty views. Setting the view model, or a change in its
 * loading, items or hasData observables, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes the bits, re-registers the observables it reads and updates only the
 * views whose bits are set. When visibility is recomputed, the list shows only if hasData is true
 * and the list is not empty, the top empty view's switch only if hasData is true and the list is
 * empty, and the bottom one's only if hasData is false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.notification.NotificationViewModel;
import app.membership.BindingUtilsKt;
import app.binding.ConstantResolver;
import app.ui.pager.paging.PagingScrollListener;
import app.viewmodel.ViewModel;
import androidx.databinding.ObservableArrayList;
import io.reactivex.functions.Action;

public class NotificationBindingImpl2 extends NotificationBinding {
  public static final ViewDataBinding.IncludedLayouts _includes = new ViewDataBinding.IncludedLayouts(10);
  public static final SparseIntArray _viewsWithIds;
  public final ConstraintLayout rootLayout;
  public final TextWithSwitchBindingBase emptyView;
  public final TextWithSwitchBindingBase emptyViewBottom;
  /**
   * Bits: 0x1 loading, 0x2 items, 0x4 hasData, 0x8 viewModel, 0x10 full rebind. Bits 0x20 to
   * 0x100 are set inside executeBindings from hasData. The constructor's invalidateAll overwrites
   * the initial value.
   */
  public long dirtyFlags = -1L;

  public NotificationBindingImpl2(DataBindingComponent _bindingComponent, View view) {
    this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 10, _includes, _viewsWithIds));
  }

  // Receives the views mapped once from the layout and hands them to the super constructor.
  private NotificationBindingImpl2(DataBindingComponent _bindingComponent, View view, Object[] bindings) {
    // Slots: 0 root, 1 close icon, 2 list, 3 dividerDivider, 4 and 5 the empty views, 6 to 9 the
    // id-only views. The 3 is the number of observable slots used later: 0 loading, 1 items, 2
    // hasData.
    super(_bindingComponent, view, 3, (View) bindings[8], (View) bindings[3], (Guideline) bindings[9], (AppCompatImageView) bindings[1], (RecyclerView) bindings[2], (View) bindings[6], (NoToSansTextView) bindings[7]);
    this.dividerDivider.setTag(null);
    this.ivCloseAction.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyView = (TextWithSwitchBindingBase) bindings[4];
    setContainedBinding(this.emptyView);
    this.emptyViewBottom = (TextWithSwitchBindingBase) bindings[5];
    setContainedBinding(this.emptyViewBottom);
    this.recyclerView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Runs last because invalidateAll calls into emptyView and emptyViewBottom, which must already
    // be assigned; it also makes the first pass a full rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 16L;
    }
    this.emptyView.invalidateAll();
    this.emptyViewBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    if (emptyViewBottom.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 loading, 1 items, 2 hasData. Only
    // fieldId 0 marks a change; other field ids return false and leave dirtyFlags alone.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeListeners((ObservableArrayList<ViewModel>) object, fieldId);
      case 2 :
        return onChangeHasData((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListeners(ObservableArrayList<ViewModel> Listeners, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHasData(ObservableBoolean HasData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 7 is accepted; any other id returns false and stores nothing. The view
    // model's observables are not registered here: bit 0x8 is in every read mask, so the next
    // executeBindings reads and registers them.
    boolean handled = true;
    if (7 == variableId) {
      this.viewModel = (NotificationViewModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(7);
      requestRebind();
    }
    else {
      handled = false;
    }
    return handled;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the bits under the lock means a change that arrives during this pass
    // sets fresh bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NotificationViewModel viewModel = this.viewModel;
    boolean viewModelLoadingValue;
    ObservableArrayList<ViewModel> viewModelItems;
    PagingScrollListener.OnLoadMoreListener viewModelScrollListener;
    Action viewModelCloseAction;
    boolean boolViewModelHasData;
    boolean notHasData;
    boolean itemsIsEmpty;
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableBoolean viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.loading;
        } else {
          viewModelLoading = null;
        }
        updateRegistration(0, viewModelLoading);
        Boolean loading = viewModelLoading != null ? viewModelLoading.get() : false;
        if (loading != null) {
          viewModelLoadingValue = loading;
        } else {
          viewModelLoadingValue = false;
        }
      } else {
        viewModelLoadingValue = false;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          viewModelItems = viewModel.items;
        } else {
          viewModelItems = null;
        }
        updateRegistration(1, viewModelItems);
        if (viewModelItems != null) {
          itemsIsEmpty = viewModelItems.isEmpty();
        } else {
          itemsIsEmpty = false;
        }
      } else {
        viewModelItems = null;
        itemsIsEmpty = false;
      }
      // The scroll listener and close action are plain reads and are not observed, so they are
      // refreshed only when the view model is replaced or on a full rebind.
      if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
        viewModelScrollListener = viewModel.scrollListener;
        viewModelCloseAction = viewModel.getCloseAction();
      } else {
        viewModelScrollListener = null;
        viewModelCloseAction = null;
      }
      // 0x1e: hasData is re-read when items, hasData or the view model change, because both
      // visibility results below depend on it together with the list.
      long dirtyFlagsHasData = dirtyFlags & 0x1eL;
      if (dirtyFlagsHasData != 0) {
        ObservableBoolean viewModelHasData;
        if (viewModel != null) {
          viewModelHasData = viewModel.getHasData();
        } else {
          viewModelHasData = null;
        }
        updateRegistration(2, viewModelHasData);
        if (viewModelHasData != null) {
          boolViewModelHasData = viewModelHasData.get();
        } else {
          boolViewModelHasData = false;
        }
        // Marks which of the dependent branches below must be evaluated.
        if (dirtyFlagsHasData != 0) {
          if (boolViewModelHasData) {
            dirtyFlags = dirtyFlags | 0x40L | 0x100L;
          } else {
            dirtyFlags = dirtyFlags | 0x20L | 0x80L;
          }
        }
        // 0x1c leaves out the items bit, so a change in the list alone does not recompute the
        // bottom empty view's switch.
        if ((dirtyFlags & 0x1cL) != 0) {
          notHasData = !boolViewModelHasData;
        } else {
          notHasData = false;
        }
      } else {
        boolViewModelHasData = false;
        notHasData = false;
      }
    } else {
      viewModelLoadingValue = false;
      boolViewModelHasData = false;
      notHasData = false;
      viewModelScrollListener = null;
      viewModelCloseAction = null;
      viewModelItems = null;
      itemsIsEmpty = false;
    }
    boolean showList;
    // Reached only when hasData is true. Example: hasData turns true with flags 0x4, which become
    // 0x144. The items block above was skipped, so the list is read here to decide showList.
    if ((dirtyFlags & 0x140L) != 0) {
      if (viewModel != null) {
        viewModelItems = viewModel.items;
      }
      updateRegistration(1, viewModelItems);
      if (viewModelItems != null) {
        itemsIsEmpty = viewModelItems.isEmpty();
      }
      if ((dirtyFlags & 0x100L) != 0) {
        showList = !itemsIsEmpty;
      } else {
        showList = false;
      }
    } else {
      showList = false;
    }
    long dirtyFlagsVisibility = dirtyFlags & 0x1eL;
    boolean showEmptyView;
    // Example: hasData true with three items gives itemsIsEmpty false, so showEmptyView is false
    // and showList is true; with zero items the two swap. hasData false forces both to false
    // whatever the list holds.
    if (dirtyFlagsVisibility != 0) {
      showEmptyView = boolViewModelHasData ? itemsIsEmpty : false;
      if (!boolViewModelHasData) {
        showList = false;
      }
    } else {
      showList = false;
      showEmptyView = false;
    }

    // The divider's visibility follows itemsIsEmpty, and the adapter helper receives the current
    // list with the notification row layout id wrapped in ConstantResolver.
    if ((dirtyFlags & 0x1aL) != 0) {
      BindingUtilsKt.setVisibleIf(this.dividerDivider, itemsIsEmpty);
      BindingUtilsKt.bindRecyclerViewArrayListAdapter(this.recyclerView, viewModelItems, new ConstantResolver(R.layout.item_recycler_view_notification));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.ivCloseAction.setOnClickListener(BindingUtilsKt.createClickListener(viewModelCloseAction));
      BindingUtilsKt.bindLayoutManager(this.recyclerView, true, viewModelScrollListener, false);
    }
    // The empty-view texts come from string resources, not from the view model, so they are set
    // only on a full rebind.
    if ((dirtyFlags & 0x10L) != 0) {
      this.emptyView.setDescription(getRoot().getResources().getString(R.string.no_new_notifications));
      this.emptyViewBottom.setDescription(getRoot().getResources().getString(R.string.need_login));
    }
    if (dirtyFlagsVisibility != 0) {
      this.emptyView.setShowSwitch(showEmptyView);
      BindingUtilsKt.setVisibleIf(this.recyclerView, showList);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.emptyViewBottom.setShowSwitch(notHasData);
    }
    // Mask 0x19: checked when loading, the view model or a full rebind is flagged, but it acts
    // only while loading is true.
    if ((dirtyFlags & 0x19L) != 0) {
      // Resets the paging state of the scroll listener attached to the list.
      if (viewModelLoadingValue) {
        // The listener is read from the list's tag under R.id.recycler_scroll_listener, and the
        // reset is skipped when nothing is stored there. This runs after the layout-manager step
        // above in the same pass.
        PagingScrollListener scrollListener = (PagingScrollListener) this.recyclerView.getTag(R.id.recycler_scroll_listener);
        if (scrollListener != null) {
          scrollListener.previousTotal = 0;
          scrollListener.page = 0;
          scrollListener.loading = true;
        }
      }
    }
    // The included bindings are flushed last, so the descriptions and switch values set above
    // reach their views in this same pass.
    executeBindingsOn(this.emptyView);
    executeBindingsOn(this.emptyViewBottom);
  }

  static {
    // Both includes use the empty_view layout, hang off slot 0 (the root) and fill slots 4 and 5.
    // The views below have ids but no bindings of their own and fill slots 6 to 9 when mapBindings
    // walks the tree.
    _includes.setIncludes(0, new String[]  {"empty_view", "empty_view"}, new int[]  {4, 5}, new int[]  {R.layout.empty_view, R.layout.empty_view});
    _viewsWithIds = new SparseIntArray();
    _viewsWithIds.put(R.id.title_bg, 6);
    _viewsWithIds.put(R.id.tv_title, 7);
    _viewsWithIds.put(R.id.divider, 8);
    _viewsWithIds.put(R.id.empty_view_bottom_guideline, 9);
  }
}
