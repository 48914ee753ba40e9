/*
 * A Runnable that dismisses the dialog stored in the shared static DialogHolder.dialog and clears
 * that slot. It skips everything while the activity is finishing or destroyed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * @file DialogDismisser.java
 * @brief 다이얼로그 dismiss
 * @details Finish 이기 전에 다이얼로그가 열려 있는 경우 있으면 dismiss를 합니다.
 */
public final class DialogDismisser implements Runnable
{
    public final Activity activity;

    public DialogDismisser(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Returns without clearing DialogHolder.dialog, so the stored reference survives this
        // case.
        if (activity.isFinishing() || activity.isDestroyed())
        {
            return;
        }

        Window window = activity.getWindow();
        if (window == null)
        {
            DialogHolder.dialog = null;
            return;
        }

        View view = window.getDecorView();
        // A decor view with no parent is not attached, so the holder is cleared without calling
        // dismiss.
        if (view.getParent() == null)
        {
            DialogHolder.dialog = null;
            return;
        }

        final AppCompatDialog dialog = DialogHolder.dialog;
        if (dialog == null)
        {
            return;
        }

        if (dialog.isShowing())
        {
            try
            {
                // A caught IllegalArgumentException still lets the holder be cleared below.
                dialog.dismiss();
            }
            catch(IllegalArgumentException e) { e.printStackTrace(); }
        }

        DialogHolder.dialog = null;
    }

}
