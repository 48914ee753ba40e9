/*
 * Builds the pages of the usage guide for a ViewPager, each inflated from one shared layout and
 * filled with its own title, description and image. The pager calls instantiateItem to create and
 * attach a page, then uses the returned view as that page's key in isViewFromObject, and calls
 * destroyItem to detach it. Titles are parsed as HTML and shrunk on narrow screens.
 */
package app.guide

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.util.AppLog
import com.alroro.app.R
import com.alroro.app.ui.common.views.NoToSansTextView

class UseGuidePagerAdapter(val context: Context) : PagerAdapter() {

  override fun getCount(): Int {
    // Fixed page count; positions 0 to 3 each have a branch in instantiateItem, so adding a page
    // needs a change in both places.
    return 4
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view == `object` as View
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = inflater.inflate(R.layout.layout_use_guide, container, false)

    val title = view.findViewById<NoToSansTextView>(R.id.txt_title)
    val desc = view.findViewById<NoToSansTextView>(R.id.txt_desc)
    val imgContent = view.findViewById<ImageView>(R.id.imgContent)

    // Screen width in dp; narrow screens get a smaller title, others keep the layout's size
    val width = context.resources.displayMetrics.widthPixels.toFloat() / context.resources.displayMetrics.density
    // Zero means no override. Example: 720 px at density 2.0 gives 360 dp and a 21 dp title, while
    // 1080 px at density 2.625 gives about 411 dp, no branch matches and the layout's own size
    // stays.
    var titleSize = 0f

    if (width <= 330) {
      titleSize = 18f
    } else if (width <= 340) {
      titleSize = 19f
    } else if (width <= 350) {
      titleSize = 20f
    } else if (width <= 360) {
      titleSize = 21f
    }

    AppLog.logger.debug("aaa", "titleSize: $titleSize ")


    when (position) {
      0 -> {
        val text = context.getString(R.string.use_guide_title_01)
        title.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        // Set in dip units so the size follows the same dp scale as the width thresholds above.
        if (titleSize > 0) {
          title.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            titleSize
          )
        }

        desc.setText(R.string.use_guide_desc_01)
        imgContent.setImageResource(R.drawable.img_guide_1)
      }
      1 -> {
        val text = context.getString(R.string.use_guide_title_02)
        title.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        if (titleSize > 0) {
          title.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            titleSize
          )
        }

        desc.setText(R.string.use_guide_desc_02)
        imgContent.setImageResource(R.drawable.img_guide_2)
      }
      2 -> {
        val text = context.getString(R.string.use_guide_title_03)
        title.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        if (titleSize > 0) {
          title.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            titleSize
          )
        }

        desc.setText(R.string.use_guide_desc_03)
        imgContent.setImageResource(R.drawable.img_guide_3)
      }
      3 -> {
        val text = context.getString(R.string.use_guide_title_04)
        title.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        if (titleSize > 0) {
          title.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            titleSize
          )
        }

        desc.setText(R.string.use_guide_desc_04)
        imgContent.setImageResource(R.drawable.img_guide_4)
      }
    }

    // The adapter must attach the page itself; the pager does not add the returned object to the
    // container.
    container.addView(view)
    return view
  }
}
