/*
 * Fills a grid with square GalleryData images, one image view per cell, and the recycled view is
 * itself the image view. The constructor computes the cell side once, as a third of the display
 * width read from the context's resources. getView applies that size only to newly inflated views,
 * since a recycled view already carries it. It then loads or clears the image for the position.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.GalleryData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Grid of gallery photos; each cell is a square a third of the screen wide.
 */
public class PhotoGridListAdapter extends BaseAdapter {
    private ArrayList<GalleryData> mDataList;
    private LayoutInflater mInflater;
    private int mCellSize;

    public PhotoGridListAdapter(Context context, ArrayList<GalleryData> dataList) {
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
        // For example a 720-pixel-wide display gives 240-pixel cells. Unlike CrewListAdapter, this
        // reads the context's resource metrics rather than an activity's window display.
        mCellSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is the ImageView itself.
        ImageView ivImage = (ImageView) convertView;
        if (ivImage == null) {
            ivImage = (ImageView) mInflater.inflate(R.layout.photo_grid_listadapter, null);
            ivImage.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
        }
        GalleryData data = mDataList.get(position);

        if (data.getImageUrl().length() > 0) {
            Picasso.get().load(data.getImageUrl()).into(ivImage);
        } else {
            // Clearing with resource 0 keeps a reused cell from showing the photo of its previous
            // position.
            ivImage.setImageResource(0);
        }
        return ivImage;
    }
}
