/*
 * RecyclerView adapter that shows an observable list of view models, picking each row's layout
 * from its model and binding it through a data-binding holder. A list callback is added when a
 * data observer registers and removed when one unregisters; it forwards changed, inserted and
 * removed ranges as notifications unless the frozen flag is set. Rows attached to the window reset
 * lifecycle-aware models, detached rows clear them, and recycled holders are unbound. Rows whose
 * layout has the drag view get a touch listener that reports the holder to the adapter's
 * drag-start listener.
 */
package app.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alroro.app.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding.holder.BindingViewHolder;
import app.ui.pager.paging.DragStartListener;
import app.ui.pager.paging.ItemListener;
import app.viewmodel.LifecycleViewModel2;
import app.viewmodel.ViewModel;
import app.viewmodel.resolve.ValueProvider;

public class ViewModelAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    public final ObservableList.OnListChangedCallback<ObservableList<ViewModel>> observer;

    public final ObservableArrayList<ViewModel> observableViewModels;

    public final io.reactivex.disposables.CompositeDisposable disposables;

    public final ValueProvider viewProvider;
    public ItemListener itemListener;
    public DragStartListener dragStartListener;
    /**
     * While true, range changes from the list are dropped instead of forwarded, and nothing here
     * replays them when it turns false.
     */
    public boolean frozen;

    public ViewModelAdapter(ObservableArrayList<ViewModel> observableViewModels, ValueProvider viewProvider) {
        super();
        this.observableViewModels = observableViewModels;
        this.viewProvider = viewProvider;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();

        // Positions and counts pass straight through, e.g. inserting 3 models at index 2 becomes
        // notifyItemRangeInserted(2, 3).
        this.observer = new ObservableList.OnListChangedCallback<ObservableList<ViewModel>>() {
            @Override
            public void onItemRangeChanged(ObservableList<ViewModel> sender, int i, int i2) {
                if (!ViewModelAdapter.this.frozen) {
                    ViewModelAdapter.this.notifyItemRangeChanged(i, i2);
                }
            }

            @Override
            public void onItemRangeInserted(ObservableList<ViewModel> sender, int i, int i2) {
                if (!ViewModelAdapter.this.frozen) {
                    ViewModelAdapter.this.notifyItemRangeInserted(i, i2);
                }
            }

            @Override
            public void onItemRangeRemoved(ObservableList<ViewModel> sender, int i, int i2) {
                if (!ViewModelAdapter.this.frozen) {
                    ViewModelAdapter.this.notifyItemRangeRemoved(i, i2);
                }
            }

            @Override
            public void onChanged(ObservableList<ViewModel> sender) {

            }

            @Override
            public void onItemRangeMoved(ObservableList<ViewModel> sender, int i, int i1, int i2) {

            }
        };
    }

    @Override
    public int getItemCount() {
        return observableViewModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id from the view provider, which onCreateViewHolder
        // inflates directly; NO_POSITION or a position past the list falls back to the base view
        // type.
        int resolve;
        if (position == RecyclerView.NO_POSITION || position >= this.observableViewModels.size()) {
            resolve = super.getItemViewType(position);
        } else {
            ValueProvider viewProvider = this.viewProvider;
            ViewModel viewModel = this.observableViewModels.get(position);
            resolve = viewProvider.resolve(viewModel);
        }
        return resolve;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Out-of-range positions leave the holder as it was; only valid positions bind a model.
        if (position != RecyclerView.NO_POSITION && position < this.observableViewModels.size()) {
            holder.bindViewModel(this.observableViewModels.get(position));

            // Each bind installs a new listener on the drag view, replacing the one set the last
            // time this holder was bound.
            View dragView = holder.itemView.findViewById(R.id.drag_and_drop_view_model_listener);
            if (dragView != null) {
                DragTouchListener touchListener = new DragTouchListener(this, holder);
                dragView.setOnTouchListener(touchListener);
            }
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is used as the layout resource id, and the view is not attached to the parent
        // because RecyclerView adds item views itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new BindingViewHolder(inflate);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // clear() disposes what was added but, unlike dispose(), keeps the container usable; the
        // listeners are nulled, so drags report nothing after detach until a new listener is set.
        this.disposables.clear();
        this.dragStartListener = null;
        this.itemListener = null;

        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(BindingViewHolder holder) {
        // getAdapterPosition can be NO_POSITION (-1) while updates are pending, and the range
        // check then skips the reset.
        int adapterPosition = holder.getAdapterPosition();

        if (adapterPosition >= 0 && adapterPosition < this.observableViewModels.size()) {
            ViewModel viewModel = this.observableViewModels.get(adapterPosition);
            if (viewModel instanceof LifecycleViewModel2) {
                LifecycleViewModel2 lifecycleViewModel = ((LifecycleViewModel2) viewModel);
                lifecycleViewModel.reset();
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BindingViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        // Same guard as on attach: a holder whose position is unknown here leaves its model
        // uncleared.
        if (adapterPosition >= 0 && adapterPosition < this.observableViewModels.size()) {
            ViewModel vm = this.observableViewModels.get(adapterPosition);

            if (vm instanceof LifecycleViewModel2) {
                LifecycleViewModel2 lifecycleViewModel = ((LifecycleViewModel2) vm);
                lifecycleViewModel.clear();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(BindingViewHolder holder) {
        // The holder is unbound with null before RecyclerView puts it back in the pool for reuse.
        holder.bindViewModel(null);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The list callback follows observer registration, and RecyclerView registers an observer
        // when this adapter is set on it, so list changes reach it only from then on.
        this.observableViewModels.addOnListChangedCallback(this.observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // Removal is not counted: unregistering any one observer detaches the list callback.
        this.observableViewModels.removeOnListChangedCallback(this.observer);

    }
}
