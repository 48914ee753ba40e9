/*
 * Empty type; ApplicationContextProvider only checks its instance is non-null.
 */
package app.di;

public final class ApplicationModule {

}
