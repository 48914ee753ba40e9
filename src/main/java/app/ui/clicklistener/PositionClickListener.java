/*
 * Adapts a click on a view into a callback call that also receives the position fixed when the
 * listener was created, so one callback can serve many positions.
 */
package app.ui.clicklistener;

import android.view.View;

/**
 * @file PositionClickListener.java
 * @brief OnClickListener
 * @details OnClickListener를 설정 합니다.
 */
public final class PositionClickListener implements View.OnClickListener
{
    public interface ItemClickCallback
    {
        void onItemClicked(int position, View view);
    }

    public final ItemClickCallback callback;
    public final int position;

    public PositionClickListener(ItemClickCallback callback, int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClicked(position, view);
    }
}
