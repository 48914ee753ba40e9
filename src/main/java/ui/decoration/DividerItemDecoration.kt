/*
 * Draws a divider drawable between RecyclerView items laid out by a LinearLayoutManager.
 * getItemOffsets reserves the divider's size before every item except adapter position 0 and
 * records the list orientation in a shared field; onDrawOver reads that field and paints the
 * divider after each visible child except the last.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

  /**
   * Starts at 0, which equals HORIZONTAL, and is only updated when an item past position 0 is
   * measured.
   */
  var orientation: Int = 0

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    val pos = parent.getChildAdapterPosition(view)

    if (pos == 0) {
      return
    }

    // Requires a LinearLayoutManager; the cast throws for any other layout manager.
    val layoutManager = parent.layoutManager as LinearLayoutManager
    orientation = layoutManager.orientation
    when (orientation) {
      // Space goes on the leading edge, so no gap precedes the first item and none follows the
      // last.
      HORIZONTAL -> outRect.left = divider.intrinsicWidth
      VERTICAL -> outRect.top = divider.intrinsicHeight
    }
  }

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    when (orientation) {
      HORIZONTAL -> {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        parent.children.forEachIndexed { index, childView ->
          if (index < parent.childCount - 1) {
            val params = childView.layoutParams
            val left = childView.right + (params as RecyclerView.LayoutParams).rightMargin
            val right = divider.intrinsicWidth + left
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
          }
        } }
      VERTICAL -> {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        parent.children.forEachIndexed { index, childView ->
          if (index < parent.childCount - 1) {
            val params = childView.layoutParams
            // Example: a child with bottom 100 and bottomMargin 4 and a 2 px tall divider gets
            // bounds from top 104 to bottom 106, spanning the padded width.
            val top = childView.bottom + (params as RecyclerView.LayoutParams).bottomMargin
            val bottom = divider.intrinsicHeight + top
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
          } } }
    }
  }
}
