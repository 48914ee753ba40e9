/*
 * Touch listener for one adapter row's drag view: on finger-down it passes that row's holder to
 * the adapter's drag-start listener, then returns false so the view's own touch handling still
 * runs.
 */
package app.ui.pager;

import android.view.MotionEvent;
import android.view.View;

import app.binding.holder.BindingViewHolder;
import app.ui.pager.paging.DragStartListener;

public final class DragTouchListener implements View.OnTouchListener {

    /**
     * @param view 터치 이벤트에 대한 view
     * @param event 모션 이벤트
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The listener is read from the adapter at touch time, so one cleared on detach stops
            // further drag starts.
            DragStartListener dragStartListener = adapter.dragStartListener;
            if (dragStartListener != null) {
                dragStartListener.onDragStart(holder);
            }
        }
        // 이벤트는 소비하지 않는다
        return false;
    }

    public DragTouchListener(ViewModelAdapter adapter, BindingViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    public final ViewModelAdapter adapter;
    public final BindingViewHolder holder;
}
