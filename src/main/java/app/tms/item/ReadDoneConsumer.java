/*
 * Runs when the 50 ms timer scheduled by MessageListLoadFunction fires, on that timer's I/O
 * thread. It scans the same batch list that was appended to the view model and reaches the
 * navigator through the loader's view model.
 */
package app.tms.item;

import app.util.AppLog;
import app.viewmodel.ViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * On a timer tick, each unread item with a null or empty appLink has its data passed to the
 * navigator's onMessageTapped and is logged.
 */
public final class ReadDoneConsumer<T> implements Consumer<Long> {
   public ReadDoneConsumer(MessageListLoadFunction loader, ArrayList items) {
      this.loader = loader;
      this.items = items;
   }

   @Override
   public void accept(Long tick) {
      // emptyLink is reset to false after every unread item, so one item's result never carries
      // over to the next.
      boolean emptyLink = false;
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         ViewModel viewModel = (ViewModel)element;
         if (viewModel instanceof TmsMessageItem) {
            TmsMessageItem item = (TmsMessageItem)viewModel;
            // Only items whose readYn is exactly "N" are considered; any other value, including
            // null, is skipped.
            if (Intrinsics.areEqual(item.data.readYn, "N")) {
               CharSequence appLink = (CharSequence)item.data.appLink;
               if (appLink == null || appLink.length() == 0) {
                  emptyLink = true;
               }

               if (emptyLink) {
                  this.loader.viewModel.navigator.onMessageTapped(item.data);
                  StringBuilder message = (new StringBuilder("Tms appLink Empty ==> setReadDone  title: ")).append(item.data.pushTitle);
                  AppLog.debug("aaa", message.toString());
                  emptyLink = false;
               } else {
                  emptyLink = false;
               }
            }
         }
      }

   }

   public final MessageListLoadFunction loader;
   public final ArrayList items;
}
