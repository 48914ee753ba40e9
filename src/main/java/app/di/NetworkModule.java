/*
 * Empty module object. The network providers only require it to be non-null.
 */
package app.di;

public final class NetworkModule {
}
