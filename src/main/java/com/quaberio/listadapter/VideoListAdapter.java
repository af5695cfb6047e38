/*
 * Binds VideoData items to rows of an image and a title. getView inflates a row only when none is
 * recycled, and caches the image and title views in a ViewHolder stored as the tag. On each call
 * it sets the title and loads the image from the data's image field through Picasso.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists videos with their image and title.
 */
public class VideoListAdapter extends BaseAdapter {
    private ArrayList<VideoData> mDataList;
    private LayoutInflater mInflater;

    public VideoListAdapter(Context context, ArrayList<VideoData> dataList) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_listadapter, null);
            holder = new ViewHolder();
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoData data = mDataList.get(position);

        holder.txtTitle.setText(data.title);

        // Unlike the other adapters, this reads the image field directly, so it checks for null
        // before the length; null and empty both take the clearing branch.
        if (data.image != null && data.image.length() > 0) {
            Picasso.get().load(data.image).into(holder.ivImage);
        } else {
            // Clearing keeps a recycled row from showing the previous video's image.
            holder.ivImage.setImageResource(0);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
    }
}
