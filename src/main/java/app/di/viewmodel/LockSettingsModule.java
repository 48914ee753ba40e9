package app.di.viewmodel;

/**
 * @file LockSettingsModule.java
 * @brief 잠금 설정 설정 VM Module
 * @details VM에 이용하는 값 입니다.
 */
public final class LockSettingsModule {
}
