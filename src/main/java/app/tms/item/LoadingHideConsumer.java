/*
 * Hides the loader's view-model empty indicator when a timer fires, ignoring the emitted tick
 * value.
 */
package app.tms.item;

import io.reactivex.functions.Consumer;

public final class LoadingHideConsumer<T> implements Consumer<Long> {
   public LoadingHideConsumer(MessageListLoadFunction loader) {
      this.loader = loader;
   }

   @Override
   public void accept(Long it) {
      this.loader.viewModel.getEmptyVisible().set(false);
   }

   public final MessageListLoadFunction loader;
}
