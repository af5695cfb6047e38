/*
 * Binds ProgramData items to rows showing an image, a title and the program's day_time text. Rows
 * are inflated only when no recycled view is offered. Their three child views are cached in a
 * ViewHolder set as the view's tag, so later binds reuse them and only rewrite the text and image
 * for the position.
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
import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists programs with image, title and air time.
 */
public class ProgramListAdapter extends BaseAdapter {
    private ArrayList<ProgramData> mDataList;
    private LayoutInflater mInflater;

    public ProgramListAdapter(Context context, ArrayList<ProgramData> dataList) {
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
            convertView = mInflater.inflate(R.layout.program_listadapter, null);
            holder = new ViewHolder();
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            holder.txtDayTime = convertView.findViewById(R.id.txtDayTime);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder it got when inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        ProgramData data = mDataList.get(position);

        holder.txtTitle.setText(data.title);
        // day_time is shown as stored, with no formatting here.
        holder.txtDayTime.setText(data.day_time);

        if (data.getImageUrl().length() > 0) {
            Picasso.get().load(data.getImageUrl()).into(holder.ivImage);
        } else {
            // With an empty image URL the image is cleared, since a reused row could otherwise
            // keep the picture of the program it showed before.
            holder.ivImage.setImageResource(0);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
        TextView txtDayTime;
    }
}
