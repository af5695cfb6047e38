/*
 * Binds menu entries to sliding-menu rows of up to three text lines, recycling rows through a
 * ViewHolder kept in each row's tag. Each call rewrites all texts, visibilities and colors, since
 * a recycled row still shows the previous entry's values. Colors follow a fixed order: the
 * station-on color comes first, then white for enabled entries, then a dimmed color for disabled
 * ones.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.data.MenuData;
import com.quaberio.ebsfm.R;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;

public class SlideListAdapter extends BaseAdapter {
	private ArrayList<MenuData> mDataList;
	private LayoutInflater mInflater;
	private Context mContext;

	public SlideListAdapter(Context context, ArrayList<MenuData> dataList) {

		mDataList= dataList;
		mInflater = LayoutInflater.from(context);
		mContext=context;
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
		
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.slide_listadapter, null);
			holder=new ViewHolder();
			holder.txtTitle= convertView.findViewById(R.id.txtTitle);
			holder.txtSubTitle= convertView.findViewById(R.id.txtSubTitle);
			holder.txtBelowText= convertView.findViewById(R.id.txtBelowText);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		MenuData data= mDataList.get(position);
	
		holder.txtTitle.setText(data.mText);
		holder.txtSubTitle.setText(data.mSubText);
		holder.txtBelowText.setText(data.mBelowText);

		// An entry with no subtext shows its main text alone in the subtitle slot and hides the
		// other two lines; mSubText must not be null because its length is read.
		if(data.mSubText.length()<=0){
			holder.txtSubTitle.setText(data.mText);
			holder.txtTitle.setVisibility(View.GONE);
			holder.txtBelowText.setVisibility(View.GONE);
		}else{
			// Restores the lines that a recycled row may have hidden for an earlier entry with no
			// subtext.
			holder.txtTitle.setVisibility(View.VISIBLE);
			holder.txtBelowText.setVisibility(View.VISIBLE);
		}
		// Highlight the entry of the station that is currently on
		if(data.mIsStationOn){
			holder.txtTitle.setTextColor(ThemeManager.getSlidingStationColorOn());
			holder.txtSubTitle.setTextColor(ThemeManager.getSlidingStationColorOn());
			holder.txtBelowText.setTextColor(ThemeManager.getSlidingStationColorOn());

		}else {
				// For entries whose station is not on, enabled entries are drawn in white and
				// disabled ones in a dimmed color.
				if (data.mIsEnabled) {
				holder.txtTitle.setTextColor(Color.WHITE);
					holder.txtSubTitle.setTextColor(Color.WHITE);
					holder.txtBelowText.setTextColor(Color.WHITE);

			}else{
					holder.txtTitle.setTextColor(Color.parseColor("#99AAAAAA"));
					holder.txtSubTitle.setTextColor(Color.parseColor("#99AAAAAA"));
					holder.txtBelowText.setTextColor(Color.parseColor("#99AAAAAA"));

				}
		}
		return convertView;
	}
	

	private class ViewHolder {
		TextView txtTitle;
		TextView txtSubTitle;
		TextView txtBelowText;
	}
}
