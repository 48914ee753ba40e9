package app.di.viewmodel;

/**
 * @file NotificationModule.java
 * @brief NotificationActivity VM Module
 * @details VM에 이용하는 값 입니다.
 */
public final class NotificationModule {
}
