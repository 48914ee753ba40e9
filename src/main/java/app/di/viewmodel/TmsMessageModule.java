package app.di.viewmodel;

/**
 * @file TmsMessageModule.java
 * @brief TMS 알림 함 VM Module
 * @details VM에 이용하는 값 입니다.
 */
public final class TmsMessageModule {
}
