/*
 * Chains filters, so each filter's output bitmap becomes the next filter's input.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Applies its filters in the order they were added.
 */
public class FilterGroup extends BaseFilter {
    public ArrayList<BaseFilter> filters = new ArrayList<>();

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        // With no filters added, the input bitmap itself is returned.
        for (BaseFilter filter : filters) {
            bitmap = filter.apply(bitmap);
        }
        return bitmap;
    }
}
