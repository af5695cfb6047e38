/*
 * Binds netcast entries to list rows with a title, an HTML-formatted description, an image and a
 * play button, recycling rows through the ViewHolder stored in each row's tag. A recycled row
 * still carries the previous entry's state, so getView resets every visibility, line limit, style,
 * label and image on each call. Play taps go to the NetcastFragmentInterface from the constructor.
 * The row whose id matches MyApplication.mCurrPlayNetcastData is drawn as playing.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.NetcastData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MyApplication;
import com.quaberio.theme.ThemeManager;
import com.quaberio.tools.Utils;

import java.util.ArrayList;

public class NetcastListAdapter extends BaseAdapter {
    private ArrayList<NetcastData> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public interface NetcastFragmentInterface {
        void onPlayNetcast(NetcastData netcastData);

        void onStopNetcast();
    }

    NetcastFragmentInterface mNetcastFragmentInterface;

    public NetcastListAdapter(Context context, ArrayList<NetcastData> dataList,
                              NetcastFragmentInterface listener) {
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mNetcastFragmentInterface = listener;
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

        // A new row is inflated and its widgets are looked up once; a recycled row reuses the
        // holder found in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.netcast_listadapter, null);
            holder = new ViewHolder();
            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            holder.txtDetails = convertView.findViewById(R.id.txtDetails);

            holder.btnPlaySong = convertView.findViewById(R.id.btnPlaySong);
            holder.ivImage = convertView.findViewById(R.id.ivImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NetcastData data = mDataList.get(position);

        holder.txtTitle.setText(Utils.formatHTML(data.title));
        holder.txtDetails.setText(Utils.formatHTML(data.text));

        // The check runs after HTML formatting, so a description that formats to empty text hides
        // the details view; the visible branch undoes a hide left over from an earlier entry.
        if (holder.txtDetails.getText().toString().length() <= 0) {
            holder.txtDetails.setVisibility(View.GONE);
        } else {
            holder.txtDetails.setVisibility(View.VISIBLE);
        }

        // Expanded entries allow up to 100 lines and collapsed ones 3.
        if (data.mIsShowFull) {
            holder.txtDetails.setMaxLines(100);
        } else {
            holder.txtDetails.setMaxLines(3);
        }


        // The default style is set before the playing check so that a recycled row does not keep
        // another entry's tab-on background.
        holder.btnPlaySong.setBackgroundResource(ThemeManager.getChartButton());
        holder.btnPlaySong.setTextColor(Color.WHITE);

        holder.btnPlaySong.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mNetcastFragmentInterface.onPlayNetcast(data);

            }
        });

        // The label reads Stop or Play, but the tap always calls onPlayNetcast, so choosing
        // between starting and stopping is left to the listener.
        if (MyApplication.mCurrPlayNetcastData != null && MyApplication.mCurrPlayNetcastData.id == data.id) {
            holder.btnPlaySong.setText("Stop");
            holder.btnPlaySong.setBackgroundResource(ThemeManager.getTabOn());
            holder.btnPlaySong.setTextColor(ThemeManager.getTabTextColorOn());

        } else {
            holder.btnPlaySong.setText("Play");

        }


        if (data.getImageUrl().length() > 0) {
            Picasso.get().load(data.getImageUrl()).into(holder.ivImage);

        } else {
            // Cancelling matters in a recycled row, because a load started for the previous entry
            // could otherwise finish later and put its image back after this clear.
            Picasso.get().cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(0);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView txtTitle;
        TextView txtDetails;
        Button btnPlaySong;

        ImageView ivImage;

    }
}
