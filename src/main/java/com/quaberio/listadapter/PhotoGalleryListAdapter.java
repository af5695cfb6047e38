/*
 * Supplies a Gallery with one image view per GalleryData item, showing each item's original image.
 * getView uses the recycled view directly as the image view. Only when none is offered does it
 * inflate a new one that fills the gallery in both directions. It then loads or clears the image
 * for the position.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.GalleryData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Full-size gallery photos, one per item of an android.widget.Gallery.
 */
public class PhotoGalleryListAdapter extends BaseAdapter {
    private ArrayList<GalleryData> mDataList;
    private LayoutInflater mInflater;

    public PhotoGalleryListAdapter(Context context, ArrayList<GalleryData> dataList) {
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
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
        // The item is the ImageView itself.
        ImageView ivImage = (ImageView) convertView;
        if (ivImage == null) {
            ivImage = (ImageView) mInflater.inflate(R.layout.photo_gallery_listadapter, null);
            ivImage.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
                    Gallery.LayoutParams.MATCH_PARENT));
        }
        GalleryData data = mDataList.get(position);

        // This reads getOriImageUrl, whereas PhotoGridListAdapter loads getImageUrl from the same
        // GalleryData type.
        if (data.getOriImageUrl().length() > 0) {
            Picasso.get().load(data.getOriImageUrl()).into(ivImage);
        } else {
            // Resource 0 clears the image, so a recycled view does not keep an older photo.
            ivImage.setImageResource(0);
        }
        return ivImage;
    }
}
