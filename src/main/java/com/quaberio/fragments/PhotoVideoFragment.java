/*
 * Shows a two-tab list of photo galleries and videos for the current theme. The tab listener is
 * the central switch: it restyles the tabs, attaches the matching adapter and starts a background
 * fetch thread, whose callback refills the matching list on the UI thread. onReloadData fills both
 * lists from cached shared-preference data, then replays a click on the current tab to fetch fresh
 * data. Picking a gallery opens a child PhotoGridFragment over the list. Picking a video stops the
 * main activity's stream and launches MyVideoPlayer, and onActivityResult restarts the stream when
 * the player returns.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaberio.data.PhotoData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoVideoListAdapter;
import com.quaberio.listadapter.VideoListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetGalleryThread;
import com.quaberio.thread.GetVideoThread;

import java.util.ArrayList;

public class PhotoVideoFragment extends BaseFragment implements
		GetGalleryThread.GetGalleryThreadInterface, GetVideoThread.GetVideoThreadInterface  {
	private final String TAG = "PhotoVideoFragment";
	
	LinearLayout llMainContainer;
	FrameLayout flDetails;
	ListView lvListView;
	LinearLayout llPhoto;
	Button btnPhoto;
	LinearLayout llVideo;
	Button btnVideo;
	PhotoVideoListAdapter mPhotoAdapter;
	VideoListAdapter mVideoAdapter;
	/**
	 * Both lists are created once and afterwards only cleared and refilled, never reassigned.
	 */
	ArrayList<PhotoData> mPhotoList = new ArrayList<PhotoData>();
	ArrayList<VideoData> mVideoList = new ArrayList<VideoData>();
	PhotoGridFragment mPhotoGridFragment;
	
	/**
	 * Request code that onActivityResult matches to recognise the return from MyVideoPlayer.
	 */
	final int REQUEST_VIDEO_PLAYER = 131;
	boolean mIsStartedVideo = false;
	
	public PhotoVideoFragment() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.photo_video_fragment, container, false);
		
		llMainContainer = rootView.findViewById(R.id.llMainContainer);
		flDetails = rootView.findViewById(R.id.flDetails);
		lvListView = rootView.findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes whichever list belongs to the current tab, because the tab
				// listener attached that list's adapter.
				if (mCurrTab == btnVideo) {
					((MainActivity)getActivity()).doStop();

					VideoData video = mVideoList.get(position);
					mIsStartedVideo = true;

					// The video's youtube field is sent as the intent action and its title as an
					// extra. The result comes back under REQUEST_VIDEO_PLAYER, which restarts the
					// stream that doStop halted above.
					Intent intent = new Intent(getActivity(), MyVideoPlayer.class);
					intent.setAction(video.youtube);
					intent.putExtra("title", video.title);
					startActivityForResult(intent, REQUEST_VIDEO_PLAYER);
				} else {
					PhotoData data = mPhotoList.get(position);
					mPhotoGridFragment = PhotoGridFragment.getFragment(data);

					FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

					// The grid replaces flDetails and is pushed on the child back stack, so
					// onBackPressed can undo it with popBackStack. The list stays INVISIBLE until
					// then.
					transaction.replace(R.id.flDetails, mPhotoGridFragment);
					transaction.addToBackStack(null);
					transaction.commit();
					llMainContainer.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		mPhotoAdapter = new PhotoVideoListAdapter(getActivity(), mPhotoList);
		mVideoAdapter = new VideoListAdapter(getActivity(), mVideoList);
		
		llPhoto = rootView.findViewById(R.id.llPhoto);
		btnPhoto = rootView.findViewById(R.id.btnPhoto);
		btnPhoto.setOnClickListener(mTabClickListener);
		llVideo = rootView.findViewById(R.id.llVideo);
		btnVideo = rootView.findViewById(R.id.btnVideo);
		btnVideo.setOnClickListener(mTabClickListener);

		// Photos are the default tab, but no adapter is attached yet. The list is filled once
		// onReloadData replays the tab listener.
		mCurrTab = btnPhoto;
		onResetMyTheme();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	Button mCurrTab;
	View.OnClickListener mTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any view other than btnPhoto is treated as the video tab.
			mCurrTab = (Button)v;

			// Both tabs are first set to the off style, and only then is the selected one switched
			// on, so the order of these calls matters.
			llPhoto.setBackgroundResource(ThemeManager.getTabOff());
			llVideo.setBackgroundResource(ThemeManager.getTabOff());
			if (mCurrTab == btnPhoto) {
				llPhoto.setBackgroundResource(ThemeManager.getTabOn());
			} else {
				llVideo.setBackgroundResource(ThemeManager.getTabOn());
			}

			btnVideo.setTextColor(ThemeManager.getTabTextColorOff());
			btnPhoto.setTextColor(ThemeManager.getTabTextColorOff());
			mCurrTab.setTextColor(ThemeManager.getTabTextColorOn());
			if (mCurrTab == btnVideo) {
				lvListView.setAdapter(mVideoAdapter);
				mVideoAdapter.notifyDataSetChanged();
				// Each click starts a new fetch thread, whose result arrives in
				// onGetVideoThreadReturned or onGetGalleryThreadReturned.
				new GetVideoThread(getActivity(), PhotoVideoFragment.this).start();
			} else {
				lvListView.setAdapter(mPhotoAdapter);
				mPhotoAdapter.notifyDataSetChanged();
				new GetGalleryThread(getActivity(), PhotoVideoFragment.this).start();
			}
		}
	};

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
		
	}

	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	VideoPlayerFragment mVideoPlayerFragment;
	@Override
	public boolean onBackPressed() {
		// An open gallery grid handles the back press first. Only when the grid does not consume
		// it is the grid popped and the list shown again. While a grid is open, true is returned
		// either way.
		if (mPhotoGridFragment != null) {
			if (!mPhotoGridFragment.onBackPressed()) {
				getChildFragmentManager().popBackStack();
				mPhotoGridFragment = null;
				llMainContainer.setVisibility(View.VISIBLE);
			}
		} else if (mVideoPlayerFragment != null) {
			mVideoPlayerFragment.stopPlayer();
			mVideoPlayerFragment = null;
			getChildFragmentManager().popBackStack();
			llMainContainer.setVisibility(View.VISIBLE);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onGetGalleryThreadReturned(final ArrayList<PhotoData> result) {
		// The fragment may already be detached when the thread returns; the result is then dropped.
		if (getActivity() == null)
			return;
		// The callback runs on the fetch thread, so list and adapter changes are posted to the UI
		// thread. hideWait runs on both success and failure. A null result leaves the old list in
		// place and shows a connection error.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideWait();
				if (result != null) {
					mPhotoList.clear();
					mPhotoList.addAll(result);
					mPhotoAdapter.notifyDataSetChanged();
				} else {
					((BaseActionBarActivity)getActivity()).showErrorConnection();
				}
			}
		});
	}

	@Override
	public void onReloadData() {
		mVideoList.clear();
		mPhotoList.clear();

		// Cached data for the current theme is shown first, and the replayed tab click then
		// fetches fresh data. mCurrTab must already be set by onCreateView.
		mVideoList.addAll(mMySharedPref.getVideoData(ThemeManager.mCurrTheme));
		mPhotoList.addAll(mMySharedPref.getGalleryData(ThemeManager.mCurrTheme));

		mTabClickListener.onClick(mCurrTab);
	}

	@Override
	public void onGetVideoThreadReturned(final ArrayList<VideoData> result) {
		// The fragment may already be detached when the thread returns; the result is then dropped.
		if (getActivity() == null)
			return;
		// This works like the gallery callback: the list is refilled on the UI thread, or a
		// connection error is shown when the result is null.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideWait();
				if (result != null) {
					mVideoList.clear();
					mVideoList.addAll(result);
					mVideoAdapter.notifyDataSetChanged();
				} else {
					((BaseActionBarActivity)getActivity()).showErrorConnection();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Resume the stream once the video player returns
		if (requestCode == REQUEST_VIDEO_PLAYER) {
			((MainActivity)getActivity()).doPlay(ThemeManager.getStreamingURL());
		}
	}
}
