package app.di.viewmodel;

/**
 * @file MainModule.java
 * @brief MainActivity VM Module
 * @details VM에 이용하는 값 입니다.
 */
public final class MainModule {

}
