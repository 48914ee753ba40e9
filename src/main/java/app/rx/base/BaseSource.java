/*
 * Empty generic base type that AbstractSingle extends.
 */
package app.rx.base;

public abstract class BaseSource<T> {
}
