/*
 * Lists the current theme's netcasts and lets the list rows start and stop playback. onReloadData
 * shows stored netcasts and starts GetNetcastThread, whose callback replaces the list on the UI
 * thread. A tap toggles a row between short and full view. The adapter calls onPlayNetcast and
 * onStopNetcast, which drive MainActivity's player and set MyApplication.mCurrPlayNetcastData;
 * onMainPlayerStarted redraws the rows.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.MobileThemeData;
import com.quaberio.data.NetcastData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.NetcastListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyApplication;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetNetcastThread;

import java.util.ArrayList;

public class NetcastFragment extends BaseFragment implements GetNetcastThread.GetNetcastThreadInterface, NetcastListAdapter.NetcastFragmentInterface {

	private final String TAG = "NetcastFragment";
	
	TextView txtHeaderTitle;
	LinearLayout llMainContainer;
	FrameLayout flDetails;
	ListView lvListView;
	
	NetcastListAdapter mNetcastListAdapter;
	/**
	 * Shared with the adapter, so updates edit it in place and then notify the adapter.
	 */
	ArrayList<NetcastData> mNetcastList = new ArrayList<NetcastData>();
	
	public NetcastFragment() {
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.netcast_fragment, container, false);
		txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
		llMainContainer = rootView.findViewById(R.id.llMainContainer);
		flDetails = rootView.findViewById(R.id.flDetails);
		lvListView = rootView.findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e(TAG,"onItemClick!");
				NetcastData data = mNetcastList.get(position);
				// The expanded state lives on the NetcastData object, so it is lost when the list
				// is refilled with other objects.
				data.mIsShowFull = !data.mIsShowFull;
				mNetcastListAdapter.notifyDataSetChanged();
			}
		});
		mNetcastListAdapter = new NetcastListAdapter(
				getActivity(), mNetcastList, this);
		lvListView.setAdapter(mNetcastListAdapter);
		onResetMyTheme();
		return rootView;
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
	}
	
	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
		MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
		if(theme != null)
			txtHeaderTitle.setText(theme.getNetcastTitle());
	}

	@Override
	public boolean onBackPressed() {
		boolean ret = false;
		if(llMainContainer!=null){
			// Returns true only when the list container is not visible; it is then shown again and
			// the child back stack is popped.
			if(llMainContainer.getVisibility()!=View.VISIBLE){
				llMainContainer.setVisibility(View.VISIBLE);
				getChildFragmentManager().popBackStack();
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void onGetNetcastThreadReturned(final ArrayList<NetcastData> result) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					hideWait();
					if (result != null) {
						mNetcastList.clear();
						mNetcastList.addAll(result);
						mNetcastListAdapter.notifyDataSetChanged();
					} else {
						((BaseActionBarActivity) getActivity()).showErrorConnection();
					}
				}
			});
		}
	}

	// Selecting the netcast that is already playing switches back to the live stream
	@Override
	public void onPlayNetcast(NetcastData data) {
		// Matches by id, so a different NetcastData object for the same netcast still counts as
		// the one playing.
		if(MyApplication.mCurrPlayNetcastData!=null && MyApplication.mCurrPlayNetcastData.id==data.id){
			((MainActivity)getActivity()).doStop();
			// doStop cleared the current-netcast marker. Redraws the list so the row no longer shows
			// as playing, then resumes the theme's live stream.
			mNetcastListAdapter.notifyDataSetChanged();
			((MainActivity)getActivity()).doPlay(ThemeManager.getStreamingURL());
		}else{
			((MainActivity)getActivity()).doStop();
			// Set after doStop, since doStop clears the marker; set earlier, it would be wiped
			// before doPlay.
			MyApplication.mCurrPlayNetcastData = data;
			((MainActivity)getActivity()).doPlay(data.mp3);
		}
	}

	@Override
	public void onStopNetcast() {
		((MainActivity)getActivity()).doStop();
	}

	@Override
	public void onMainPlayerStarted() {
		super.onMainPlayerStarted();
		// Null if the player starts before onCreateView has built the adapter.
		if(mNetcastListAdapter!=null){
			mNetcastListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onReloadData() {
		mNetcastList.clear();
		// Stored data shows first; the thread's callback replaces it with fresh data or reports a
		// connection error.
		mNetcastList.addAll(mMySharedPref.getNetcastData(ThemeManager.mCurrTheme));
		mNetcastListAdapter.notifyDataSetChanged();
		new GetNetcastThread(getActivity(), NetcastFragment.this).start();
	}

}
