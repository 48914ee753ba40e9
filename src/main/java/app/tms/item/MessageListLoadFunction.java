/*
 * Handles one loaded batch of message items: each TmsMessageItem is wired to the view model's
 * click listener, the batch is appended to the view model's items, and its size is published as
 * the message count. For a non-empty batch it schedules ReadDoneConsumer on an I/O thread after 50
 * ms. It also keeps the empty indicator visible until at least 800 ms have passed since startTime,
 * handing the delayed hide to LoadingHideConsumer. Both timers are added to the view model's
 * second disposable group, so disposing that group cancels any that are still pending.
 */
package app.tms.item;

import app.membership.BindingUtilsKt;
import app.tms.message.ItemCallback;
import app.util.AppLog;
import app.viewmodel.ViewModel;

import com.alroro.app.viewmodel.tms.TmsMessageViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class MessageListLoadFunction extends Lambda implements Function1 {
   public MessageListLoadFunction(TmsMessageViewModel viewModel, long startTime) {
      super(1);
      this.viewModel = viewModel;
      // startTime is compared with System.currentTimeMillis() in invoke, so it must be a
      // wall-clock millisecond stamp on the same scale.
      this.startTime = startTime;
   }

   @Override
   public Object invoke(Object element) {
      final ArrayList list = (ArrayList)element;
      Intrinsics.checkNotNullParameter(list, "list");
      if (list.size() > 0) {
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            ViewModel vm = (ViewModel)iterator.next();
            if (vm instanceof TmsMessageItem) {
               TmsMessageItem item = (TmsMessageItem)vm;
               ItemCallback listener = this.viewModel.itemClickListener;
               // An unset itemClickListener throws here, so the listener must be assigned before
               // any batch containing a TmsMessageItem arrives; entries of other types skip this
               // check.
               if (listener == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
               }

               Intrinsics.checkNotNullParameter(listener, "callback");
               item.callback = listener;
            }
         }
      }

      this.viewModel.items.addAll((Collection)list);
      // The count is this batch's size, not the total held in items after the append.
      this.viewModel.getMessageCount().set(list.size());
      if (list.size() > 0) {
         CompositeDisposable disposables = this.viewModel.getDisposables2();
         Observable<Long> timer = Observable.timer(50L, TimeUnit.MILLISECONDS);
         Scheduler io = Schedulers.io();
         Disposable disposable = timer.observeOn(io).subscribeOn(io).subscribe((Consumer)(new ReadDoneConsumer(this, list)), (Consumer)(Functions.ON_ERROR_MISSING), (Action)(Functions.EMPTY_ACTION), (Consumer)(Functions.emptyConsumer()));
         Intrinsics.checkNotNullExpressionValue(disposable, "Observable.timer(50, Tim…  }\n                    }");
         BindingUtilsKt.addDisposable(disposables, disposable);
      }

      long end = System.currentTimeMillis();
      StringBuilder message = (new StringBuilder("diff : ")).append(end - this.startTime);
      AppLog.debug("aaa", message.toString());
      long delay = 800L;
      // Example: if 300 ms have passed, the hide runs after the remaining 500 ms on the main
      // thread; at 800 ms or more the indicator is hidden at once, on whatever thread called
      // invoke.
      if (end - this.startTime < delay) {
         CompositeDisposable disposables = this.viewModel.getDisposables2();
         Disposable disposable = Observable.timer(delay - (end - this.startTime), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer)(new LoadingHideConsumer(this)), (Consumer)(Functions.ON_ERROR_MISSING), (Action)(Functions.EMPTY_ACTION), (Consumer)(Functions.emptyConsumer()));
         Intrinsics.checkNotNullExpressionValue(disposable, "Observable.timer(delay, …se)\n                    }");
         BindingUtilsKt.addDisposable(disposables, disposable);
      } else {
         this.viewModel.getEmptyVisible().set(false);
      }

      return Unit.INSTANCE;
   }

   public final TmsMessageViewModel viewModel;
   public final long startTime;
}
