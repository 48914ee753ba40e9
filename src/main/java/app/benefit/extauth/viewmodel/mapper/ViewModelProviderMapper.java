/*
 * RxJava mapping step that hands a list to the auth view model's transform and returns whatever it
 * gives back.
 */
package app.benefit.extauth.viewmodel.mapper;

import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel;

import io.reactivex.functions.Function;

import java.util.List;

public final class ViewModelProviderMapper<T, R> implements Function<T, R> {
    public final ExternalAuthViewModel viewModel;

    public ViewModelProviderMapper(ExternalAuthViewModel externalAuthViewModel) {
        this.viewModel = externalAuthViewModel;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Raw cast: non-List input throws ClassCastException, and element types are not checked.
        List list = (List) obj;
        return this.viewModel.transform(list);
    }
}
