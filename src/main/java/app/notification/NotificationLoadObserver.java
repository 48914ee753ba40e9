/*
 * Consumes each loaded page of notifications. A non-success status empties the list and shows a
 * login-required dialog, whose event goes to LoadRetryResultHandler. A success status sets the
 * total page count and appends the page's items, with each date rewritten from the parser's
 * pattern into the formatter's pattern. Items are appended rather than replacing the list, so
 * successive pages accumulate.
 */
package app.notification;

import com.alroro.app.R;
import com.alroro.app.viewmodel.notification.NotificationViewModel;
import com.alroro.app.vo.NotificationList;
import com.alroro.app.vo.Resource;

import app.membership.BindingUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationLoadObserver<T> implements Consumer {
  public final NotificationViewModel viewModel;

  public final SimpleDateFormat dateFormatter;

  /**
   * Reads the date text as it arrives from the server; if a date does not fit its pattern, parse
   * throws ParseException out of accept.
   */
  public final SimpleDateFormat parser;

  public NotificationLoadObserver(NotificationViewModel notificationViewModel, SimpleDateFormat dateFormatter, SimpleDateFormat parser) {
    this.viewModel = notificationViewModel;
    this.dateFormatter = dateFormatter;
    this.parser = parser;
  }

  @Override
  public void accept(Object result) throws ParseException {
    final Resource resource = (Resource) result;
    // Any status other than the first one clears the list and asks for login
    if (resource.getStatus().ordinal() != 0) {
      this.viewModel.items.clear();
      BindingUtilsKt
          .showAlertDialog(this.viewModel.navigator, null, R.string.need_login, null, R.string.confirm)
          .subscribe(new LoadRetryResultHandler(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    } else {
      NotificationList list = (NotificationList) resource.getData();
      // Null data leaves both the list and the total page count untouched. Null items still update
      // the total but add nothing.
      if (list != null) {
        // The total arrives as text; a non-numeric value throws NumberFormatException before any
        // item is added.
        this.viewModel.setTotalPages(Integer.parseInt(list.getTotal()));
        List items = list.getItems();
        if (items != null) {
          // Items are collected first and then added with a single addAll. A bad date in any item
          // therefore leaves the list with none of this page's items.
          List resultList = new ArrayList();
          Iterator iterator = kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(items), NotificationItemMapper.instance).iterator();
          while (iterator.hasNext()) {
            final NotificationItem item = (NotificationItem) iterator.next();
            // Reformat the date received from the server for display
            String format = dateFormatter.format(this.parser.parse(item.date));
            Intrinsics.checkNotNullExpressionValue(format, "formatter.format(parser.parse(item.date))");
            Intrinsics.checkNotNullParameter(format, "<set-?>");
            item.date = format;
            resultList.add(item);
          }
          this.viewModel.items.addAll(resultList);
        }
      }
    }
  }
}
