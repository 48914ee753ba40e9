package app.dialog.rx;

import androidx.appcompat.app.AlertDialog;

/**
 * EVENT,封装了dialog对象和点击事件
 *
 */
public abstract class DialogEvent {
    /**
     * NONE is also sent for a click whose button id matches none of the three buttons.
     */
    public enum DialogAction {
		/** 没有发生点击事件 */
        NONE,
		/** 肯定按钮 */
        BUTTON_POSITIVE,
		/** 中立按钮 */
        BUTTON_NEUTRAL,
		/** 否定按钮 */
        BUTTON_NEGATIVE,
		/** 取消 */
        CANCEL,
		/** 解雇 */
        DISMISS
    }

    /**
     * The dialog that triggered the event.
     */
    public abstract AlertDialog dialog();

    public abstract DialogAction action();
}
