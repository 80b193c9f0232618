/*
 * Shows a grid of the PNG files found directly in a folder named after the app_name string on
 * external storage, and opens the save screen for the one tapped. onCreate collects their absolute
 * paths into imagePaths once, in sorted order. The grid adapter and the click listener both read
 * from that list by position. Each cell loads its picture asynchronously at the cell size. A tap
 * passes the path through the static SavedImageStore.savedImagePath, not through the intent.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.Priberix.Communication.FaceProjectorPrank.Face_Views.Face_PagerImageView;
import com.Priberix.Communication.FaceProjectorPrank.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.DimensionUtils;
import unnamed.SavedImageStore;

/**
 * Lists the PNG images the editor saved under <external storage>/<app_name>/; a tap opens one in
 * the save screen.
 */
public class Face_MyCreationActivity extends Activity {
    /**
     * Grid positions index straight into this list, for both cells and taps; it is filled only in
     * onCreate.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity__mycreation);
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing or unreadable; the grid then stays
        // empty.
        if (files != null) {
            // File ordering compares pathnames as strings, so for example img10.png sorts before
            // img2.png.
            Arrays.sort(files);
            for (File file : files) {
                // Only the exact lower-case suffix matches, so A.PNG is skipped.
                if (file.getName().endsWith(".png")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        // The pixel size is truncated toward zero and used both for the cell layout and as the
        // decode target width and height.
        final int size = DimensionUtils.dpToPxInt(this, 120f);
        GridView gridView = (GridView) findViewById(R.id.gridCreations);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public Object getItem(int i) {
                return imagePaths.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // The recycled view argument is not used, so each call builds a new cell and
                // starts a new load.
                Face_PagerImageView imageView = new Face_PagerImageView(Face_MyCreationActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // The "true" flag makes the task decode the source as a file path.
                imageView.new LoadImageTask().execute(new String[]{imagePaths.get(i), "" + size, "" + size, "true"});
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Set before startActivity, because the path reaches the save screen through this
                // static field rather than the intent.
                SavedImageStore.savedImagePath = imagePaths.get(i);
                startActivity(new Intent(Face_MyCreationActivity.this, Face_ImageSaveActivity.class));
            }
        });
    }
}
