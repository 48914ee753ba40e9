/*
 * Kotlin property reference for the authProviders getter of GetAuthProvidersResponse, shared
 * through INSTANCE. Kotlin reflection reads its name, JVM signature and owner class from the
 * overrides. get casts its argument to that response type and returns its provider list, so a
 * non-response argument throws ClassCastException.
 */
package app.benefit.extauth.network.interceptor;

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAuthProvidersResponse;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

public final class AuthProvidersProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new AuthProvidersProperty();

    @Override // kotlin.jvm.internal.CallableReference, kotlin.jvm.internal.PropertyReference
    public String getName() {
        return "authProviders";
    }

    @Override // kotlin.jvm.internal.CallableReference, kotlin.jvm.internal.PropertyReference
    public String getSignature() {
        // JVM descriptor of the getter: no parameters, returns java.util.List.
        return "getAuthProviders()Ljava/util/List;";
    }

    public AuthProvidersProperty() {
    }

    @Override // kotlin.reflect.KProperty1, kotlin.jvm.internal.PropertyReference
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GetAuthProvidersResponse.class);
    }

    @Override
    public Object get(Object obj) {
        return ((GetAuthProvidersResponse) obj).getAuthProviders();
    }
}
