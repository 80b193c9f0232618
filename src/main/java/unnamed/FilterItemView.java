package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * One filter's thumbnail in the filter list; the chosen one is framed.
 */
public class FilterItemView extends ImageView {
    public boolean filterFocus;

    public FilterItemView(Context context) {
        super(context);
        int pad = DimensionUtils.dpToPxInt(context, 4f);
        setPadding(pad, pad, pad, pad);
    }

    public void setFilterFocus(boolean focus) {
        filterFocus = focus;
        setBackgroundColor(focus ? 0xffffc107 : 0);
    }
}
