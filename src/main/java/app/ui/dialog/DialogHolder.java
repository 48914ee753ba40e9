package app.ui.dialog;

import androidx.appcompat.app.AppCompatDialog;

/**
 * @file DialogHolder.java
 * @brief 다이얼로그 유무 확인
 * @details 생성된 dialog를 관리 합니다.
 */
public final class DialogHolder {

    /**
     * A single static slot shared across activities; DialogDismisser dismisses and clears it.
     */
    public static AppCompatDialog dialog = null;
    public static final DialogHolder instance = new DialogHolder();
}
