/*
 * RxJava mapping step that passes a list to the external auth provider repository's transform and
 * returns its result.
 */
package app.benefit.extauth.repository.mapper;

import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl;

import io.reactivex.functions.Function;

import java.util.List;

public final class AuthProviderListMapper<T, R> implements Function<T, R> {
    public final ExternalAuthProviderRepositoryImpl repository;

    public AuthProviderListMapper(ExternalAuthProviderRepositoryImpl externalAuthProviderRepositoryImpl) {
        this.repository = externalAuthProviderRepositoryImpl;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Raw cast: any non-List input throws ClassCastException, and element types are not
        // checked here.
        List list = (List) obj;
        return this.repository.transform(list);
    }
}
