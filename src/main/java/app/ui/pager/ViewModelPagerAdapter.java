/*
 * ViewPager adapter that turns each view model in an observable list into a page: the view
 * provider picks the layout, the binder binds the model into the inflated binding, and that
 * binding is returned as the page object. Destroying a page unbinds it and clears a
 * lifecycle-aware model, while creating one resets the model once its view is added. The list
 * callback is registered in the constructor and stays until release is called. Titles come from a
 * string resource id chosen per model by the title resolver and looked up through the application
 * context.
 */
package app.ui.pager;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.viewpager.widget.PagerAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.AppHolder;
import app.binding.DataBinder;
import app.viewmodel.LifecycleViewModel2;
import app.viewmodel.ViewModel;
import app.viewmodel.resolve.ValueProvider;
import app.viewmodel.resolve.ValueResolver;

public final class ViewModelPagerAdapter extends PagerAdapter implements Releasable {
    public final ObservableList.OnListChangedCallback<ObservableList<ViewModel>> observer;

    @Override
    public void release() {
        // Undoes the registration made in the constructor; without this call the list keeps
        // notifying this adapter.
        this.viewModels.removeOnListChangedCallback(this.observer);
    }

    public final ObservableArrayList<ViewModel> viewModels;
    public final ValueProvider viewProvider;
    public final ValueResolver titleResolver;
    public final DataBinder binder;

    public ViewModelPagerAdapter(ObservableArrayList<ViewModel> observableViewModels, ValueProvider viewProvider, ValueResolver titleResolver, DataBinder binder) {
        super();
        this.viewModels = observableViewModels;
        this.viewProvider = viewProvider;

        this.titleResolver = titleResolver;
        this.binder = binder;
        // Any change, insertion or removal calls notifyDataSetChanged() regardless of range. Moves
        // and onChanged are ignored.
        this.observer = new ObservableList.OnListChangedCallback<ObservableList<ViewModel>>() {
            @Override
            public void onItemRangeChanged(ObservableList<ViewModel> sender, int positionStart, int itemCount) {
                ViewModelPagerAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList<ViewModel> sender, int positionStart, int itemCount) {
                ViewModelPagerAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<ViewModel> sender, int positionStart, int itemCount) {
                ViewModelPagerAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onChanged(ObservableList<ViewModel> sender) {

            }

            @Override
            public void onItemRangeMoved(ObservableList<ViewModel> sender, int positionStart, int itemCount, int toPosition) {

            }
        };
    }

    /**
     * Receives the binding returned by instantiateItem. Its view is removed first, then the model is cleared and
     * the binding is unbound with null.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewDataBinding binding = (ViewDataBinding) object;
        container.removeView(binding.getRoot());
        // The range check guards against a position past a list that has since shrunk; the binding
        // is unbound either way.
        if (position >= 0 && position < viewModels.size()) {
            ViewModel viewModel = viewModels.get(position);
            if (viewModel instanceof LifecycleViewModel2) {
                LifecycleViewModel2 lifecycleViewModel = ((LifecycleViewModel2) viewModel);
                lifecycleViewModel.clear();
            }
        }
        // Binding null and executing at once empties the page's views before the binding is
        // dropped.
        this.binder.bind(binding, null);
        binding.executePendingBindings();
    }

    @Override
    public int getCount() {
        return this.viewModels.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting unchanged means ViewPager keeps existing pages after notifyDataSetChanged, so
        // a page already built keeps its bound model until it is destroyed and instantiated again.
        return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Without a title resolver every page title is null.
        if (this.titleResolver != null) {
            ValueResolver resolver = this.titleResolver;
            // This lookup is not range-checked, so position must be inside the list or get throws.
            ViewModel viewModel = this.viewModels.get(position);
            int resId = resolver.resolve(viewModel);
            Application context = AppHolder.INSTANCE.application;
            Context applicationContext = context.getApplicationContext();
            title = applicationContext.getString(resId);
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unlike destroyItem, this method does not range-check the position.
        ViewModel vm = this.viewModels.get(position);
        ValueProvider provider = this.viewProvider;
        int resId = provider.resolve(vm);

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Not attached on inflate; the root is added to the container below, after the model is
        // bound.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, resId, container, false);

        this.binder.bind(binding, vm);
        // Executing pending bindings at once fills the page before its root enters the container.
        binding.executePendingBindings();

        container.addView(binding.getRoot());
        // The model is reset only after its view is in the container.
        if (vm instanceof LifecycleViewModel2) {
            LifecycleViewModel2 lifecycleViewModel = ((LifecycleViewModel2) vm);
            lifecycleViewModel.reset();
        }

        // The binding itself is the page object, and isViewFromObject matches a view against its root.
        return binding;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ViewDataBinding) object).getRoot() == view;
    }
}
