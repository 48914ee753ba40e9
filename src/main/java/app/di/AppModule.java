/*
 * Empty, stateless type; the providers taking it only check it is non-null.
 */
package app.di;

public final class AppModule {

}
