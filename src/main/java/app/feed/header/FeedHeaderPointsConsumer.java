/*
 * Writes a points message into a label once the user context arrives. The stored format is filled
 * with the fixed point count and the unit from the context's point info, and the result is parsed
 * as HTML.
 */
package app.feed.header;

import android.text.Html;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext;

import io.reactivex.functions.Consumer;

public class FeedHeaderPointsConsumer implements Consumer<Object> {
    public final String format;
    public final int point;
    public final TextView textView;

    public FeedHeaderPointsConsumer(String format, int point, TextView textView) {
        this.format = format;
        this.point = point;
        this.textView = textView;
    }

    @Override
    public void accept(Object o) throws Exception {
        UserContext userContext = (UserContext) o;
        String s = userContext.pointInfo.getUnit();
        // The format takes the integer first and the unit string second; for example, a format of
        // "%d %s" with 100 and unit u gives "100 u".
        this.textView.setText(Html.fromHtml(String.format(this.format, new Object[]{Integer.valueOf(this.point), s}), 0));
    }
}
