/*
 * Feeds a grid with crew cells, each showing a photo and a nickname from the CrewData list passed
 * in. The constructor measures the activity's default display once and fixes the cell side at a
 * third of its pixel width. getView inflates a cell only when no recycled view is offered, sizes
 * it to that square and caches its child views in a ViewHolder tag. On every call it then rebinds
 * the text and image for the position. The list is held by reference, so later changes to it show
 * once the adapter is notified.
 */
package com.quaberio.listadapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.CrewData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Grid of crew photos with nicknames; each cell is a square a third of the window wide.
 */
public class CrewListAdapter extends BaseAdapter {
    private ArrayList<CrewData> mDataList;
    private LayoutInflater mInflater;
    private int mCellSize;

    public CrewListAdapter(Context context, Activity activity, ArrayList<CrewData> dataList) {
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example a 1080-pixel-wide display gives 360-pixel cells; integer division drops any
        // remainder, so 1081 also gives 360.
        mCellSize = dm.widthPixels / 3;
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
            convertView = mInflater.inflate(R.layout.crew_listadapter, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            holder = new ViewHolder();
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.txtNickName = convertView.findViewById(R.id.txtNickName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CrewData data = mDataList.get(position);

        holder.txtNickName.setText(data.nickname);

        if (data.getImageUrl().length() > 0) {
            Picasso.get().load(data.getImageUrl()).into(holder.ivImage);
        } else {
            // Resource 0 clears the image, so a recycled cell does not keep the previous crew
            // member's photo.
            holder.ivImage.setImageResource(0);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView ivImage;
        TextView txtNickName;
    }
}
