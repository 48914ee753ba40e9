/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer. Each accepted value is passed
 * to the function, and a null return value throws.
 */
package app.settings.lock;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
  public final Function1 function;

  public ConsumerAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object obj) {
    Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
  }
}
