/*
 * Callback told which RecyclerView row holder should begin a drag.
 */
package app.ui.pager.paging;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onDragStart(RecyclerView.ViewHolder viewHolder);
}
