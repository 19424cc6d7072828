/*
 * Backs a grid with two parallel lists: each position shows the text from listQuery and the
 * drawable resource id at the same index in listImage. The item count comes from listQuery alone.
 * getView reuses a recycled cell when it gets one and only rebinds that cell's image and text.
 */
package com.velvarix.finder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One grid cell per label, showing the image at the same position.
 */
public class GridviewAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<String> listQuery;
    /**
     * Must hold at least as many entries as listQuery. A shorter list throws
     * IndexOutOfBoundsException when the grid reaches a position it lacks.
     */
    private final ArrayList<Integer> listImage;

    public GridviewAdapter(Activity activity, ArrayList<String> listQuery, ArrayList<Integer> listImage) {
        this.activity = activity;
        this.listQuery = listQuery;
        this.listImage = listImage;
    }

    @Override
    public int getCount() {
        return listQuery.size();
    }

    @Override
    public String getItem(int position) {
        return listQuery.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the lists keep their
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_row, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(listImage.get(position));
        ((TextView) convertView.findViewById(R.id.textView1)).setText(listQuery.get(position));
        return convertView;
    }
}
