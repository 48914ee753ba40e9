package app.di.viewmodel;

/**
 * @file SettingsModule.java
 * @brief 설정 VM Module.java
 * @details VM에 이용하는 값 입니다.
 */
public final class SettingsModule {

}
