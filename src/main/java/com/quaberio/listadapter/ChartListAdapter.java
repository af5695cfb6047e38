/*
 * Binds chart entries to rows that show a cover image, the rank and title, the artist, and buttons
 * to play the song or watch its video. getView does not recycle convertView; it keeps one inflated
 * row per ChartData in mViewMap and rebinds that row on each call. Button taps go to the
 * ChartListAdapterInterface given to the constructor. The row drawn as playing comes from the
 * shared MyApplication.mCurrPlayChartData, so the list must be redrawn when that value changes.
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
import com.quaberio.data.ChartData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MyApplication;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChartListAdapter extends BaseAdapter {
	private ArrayList<ChartData> mDataList;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Keyed by the ChartData objects, so lookups follow ChartData's equals and hashCode; entries
	 * are never removed, so every row inflated here stays referenced as long as the adapter lives.
	 */
	private HashMap<ChartData, View> mViewMap = new HashMap<ChartData, View>();
	
	public interface ChartListAdapterInterface{
		public void onPlayMusic(ChartData chartData);
		public void onStopMusic();
		public void onPlayVideo(VideoData videoData);

	}	
	ChartListAdapterInterface mChartListAdapterInterface;
	public ChartListAdapter(Context context, ArrayList<ChartData> dataList, ChartListAdapterInterface listener) {
		mDataList= dataList;
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mChartListAdapterInterface=listener;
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
		
		final ChartData data= mDataList.get(position);
		// Each chart entry keeps its own inflated view
		View view=mViewMap.get(data);
		if(view==null){
		view = mInflater.inflate(R.layout.chart_listadapter, null);
		mViewMap.put(data, view);
		}
		ImageView ivImage=view.findViewById(R.id.ivImage);
		TextView txtTitle=view.findViewById(R.id.txtTitle);
		TextView txtDetails=view.findViewById(R.id.txtDetails);
		Button btnPlaySong=view.findViewById(R.id.btnPlaySong);
		Button btnWatch= view.findViewById(R.id.btnWatch);

		// The previous picture is cleared first, so an entry with an empty image URL shows no
		// image; getImageUrl must not return null because its length is read.
		ivImage.setImageBitmap(null);
		if(data.getImageUrl().length()>0){
			Picasso.get().load(data.getImageUrl()).into(ivImage);

		}
		// Rank and title, so this_week 3 and title "Hello" give "3. Hello".
		txtTitle.setText(data.this_week+". "+data.title);

		txtDetails.setText(data.artist);
		btnPlaySong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mChartListAdapterInterface.onPlayMusic(data);
			}
		});
		btnPlaySong.setBackgroundResource(ThemeManager.getChartButton());
		btnPlaySong.setTextColor(Color.WHITE);
		
		btnWatch.setBackgroundResource(ThemeManager.getChartButton());
		btnWatch.setTextColor(Color.WHITE);
		
		
		// Rows are matched by id, not by object; the playing row gets the tab-on style, and other
		// rows keep the chart-button style set just above. A tap on either label calls
		// onPlayMusic, so the listener decides whether to stop.
		if(MyApplication.mCurrPlayChartData!=null && MyApplication.mCurrPlayChartData.id==data.id){
			btnPlaySong.setText("Stop Song");
			btnPlaySong.setBackgroundResource(ThemeManager.getTabOn());
			btnPlaySong.setTextColor(ThemeManager.getTabTextColorOn());
		
		}else{
			btnPlaySong.setText("Play Song");
		}
		
		btnWatch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the YouTube id and the title are copied into the VideoData handed to
				// onPlayVideo.
				VideoData vd= new VideoData();
				vd.youtube=data.youtube;
				vd.title=data.title;

				mChartListAdapterInterface.onPlayVideo(vd);
				
			}
		});
		
		if(data.mp3!=null && data.mp3.length()>0){
			btnPlaySong.setVisibility(View.VISIBLE);
		}else{
			btnPlaySong.setVisibility(View.GONE);
		}
		
		if(data.youtube!=null && data.youtube.length()>0){
			btnWatch.setVisibility(View.VISIBLE);
		}else{
			btnWatch.setVisibility(View.GONE);
		}

		
		return view;
	}
	

	private class ViewHolder {
		ImageView ivImage;
		TextView txtTitle;
		TextView txtDetails;

		Button btnPlaySong;
		Button btnWatch;

	}
}
