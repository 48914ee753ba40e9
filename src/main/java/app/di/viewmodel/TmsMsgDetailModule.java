package app.di.viewmodel;

/**
 * @file TmsMsgDetailModule.java
 * @brief TMS 메시지 상세보기 VM Module
 * @details VM에 이용하는 값 입니다.
 */
public final class TmsMsgDetailModule {
}
