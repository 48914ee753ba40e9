package app.di.viewmodel;

/**
 * @file LockScreenModule.java
 * @brief 잠금화면 VM Module
 * @details VM에 이용하는 값 입니다.
 */
public final class LockScreenModule {

}
