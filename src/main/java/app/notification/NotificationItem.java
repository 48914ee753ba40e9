/*
 * Display model for one notification, copying title, content and date from the value object. The
 * date is left mutable so the loader can replace it with reformatted text.
 */
package app.notification;

import com.alroro.app.vo.Notification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItem implements app.viewmodel.ViewModel {

  public final String title;

  public final String content;

  public String date;

  public NotificationItem(Notification model) {
    Intrinsics.checkNotNullParameter(model, "model");
    this.title = model.getTitle();
    this.content = model.getContent();
    this.date = model.getDate();
  }
}
