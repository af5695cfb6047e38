/*
 * Binds a list of NewsEventData to rows with an image, a category, a title and a details line.
 * getView inflates a row only when the list offers no recycled view, and stores its four child
 * views in a ViewHolder set as the view's tag. Later calls reuse that holder, so each bind skips
 * the view lookups. Title and details go through the data object's no-HTML getters, while the
 * category is shown as stored.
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
import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists news or events with image, category, title and details without HTML.
 */
public class NewsEventListAdapter extends BaseAdapter {
    private ArrayList<NewsEventData> mDataList;
    private LayoutInflater mInflater;

    public NewsEventListAdapter(Context context, ArrayList<NewsEventData> dataList) {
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
            convertView = mInflater.inflate(R.layout.news_event_listadapter, null);
            holder = new ViewHolder();
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.txtCategory = convertView.findViewById(R.id.txtCategory);
            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            holder.txtDetails = convertView.findViewById(R.id.txtDetails);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set when it was inflated here.
            holder = (ViewHolder) convertView.getTag();
        }
        NewsEventData data = mDataList.get(position);

        holder.txtCategory.setText(data.category);
        holder.txtTitle.setText(data.getTitleNoHtml());
        holder.txtDetails.setText(data.getDetailsNoHtml());

        if (data.getImageUrl().length() > 0) {
            Picasso.get().load(data.getImageUrl()).into(holder.ivImage);
        } else {
            // An empty image URL clears the image, so a recycled row does not keep the photo of
            // the item it showed before.
            holder.ivImage.setImageResource(0);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView ivImage;
        TextView txtCategory;
        TextView txtTitle;
        TextView txtDetails;
    }
}
