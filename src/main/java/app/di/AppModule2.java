/*
 * Empty module object. PreferenceProvider only requires it to be non-null.
 */
package app.di;

public final class AppModule2 {
}
