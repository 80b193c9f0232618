package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_PagerImageView;

/**
 * One 100 dp row per drawable id in the sticker and background dialog. A tap on row i calls
 * onItemClick(i).
 */
public class StickerListAdapter extends BaseAdapter {

    public Context context;
    public int resource;
    public int[] ids;

    public StickerListAdapter(Context context, int resource, int[] ids) {
        this.context = context;
        this.resource = resource;
        this.ids = ids;
    }

    /**
     * Called when row i is tapped. Does nothing here.
     */
    public void onItemClick(int i) {
    }

    @Override
    public int getCount() {
        return ids == null ? 0 : ids.length;
    }

    @Override
    public Object getItem(int i) {
        return ids[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row each time, so a late decode for an old position never lands in a reused row.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        int h = DimensionUtils.dpToPxInt(context, 100F);
        int w = parent != null && parent.getWidth() > 0 ? parent.getWidth() : h;
        Face_PagerImageView imageView = new Face_PagerImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        imageView.loadImage(ids[i], w, h);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(i);
            }
        });
        return imageView;
    }
}
