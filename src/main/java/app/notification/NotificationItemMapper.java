/*
 * Stateless function that turns a Notification into a NotificationItem. NotificationLoadObserver
 * uses the one shared instance as its mapping step when converting a page of server items.
 */
package app.notification;

import com.alroro.app.vo.Notification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationItemMapper extends Lambda implements Function1 {

  public static final NotificationItemMapper instance;

  static {
    NotificationItemMapper notificationItemMapper = new NotificationItemMapper();
    instance = notificationItemMapper;
  }

  public NotificationItemMapper() {
    // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
    super(1);
  }

  @Override
  public final Object invoke(Object p1) {
    Notification notification = (Notification) p1;
    // A null notification throws here instead of failing inside the NotificationItem constructor.
    Intrinsics.checkNotNullParameter(notification, "model");

    return new NotificationItem(notification);
  }
}
