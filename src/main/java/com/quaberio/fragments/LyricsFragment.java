/*
 * Shows one song's title, artist and lyrics from a CoverLyricData passed in through the fragment
 * arguments by getFragment. onCreate reads the data back from the arguments and onCreateView
 * writes it into three text views.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.CoverLyricData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;

public class LyricsFragment extends BaseFragment {
	
	CoverLyricData mLyricData;
	
	public static LyricsFragment getFragment(final CoverLyricData data) {
		LyricsFragment fragment = new LyricsFragment();
		// Pass the lyric data as fragment arguments
		Bundle args = new Bundle();
		// The "data" key must match the one read in onCreate; arguments are restored when the
		// fragment is recreated.
		args.putSerializable("data", data);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read the fragment arguments
		if (getArguments() != null) {
			// Without arguments this stays null, and onCreateView reads it unconditionally, so
			// instances need to come from getFragment.
			mLyricData = (CoverLyricData) getArguments().getSerializable("data");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.lyric_fragment, container, false);
		LinearLayout llContainer = rootView.findViewById(R.id.llContainer);
		llContainer.setFocusable(true);
		llContainer.setFocusableInTouchMode(true);
		
		TextView txtTitle = rootView.findViewById(R.id.txtTitle);
		txtTitle.setText(mLyricData.song);
		
		TextView txtArtist = rootView.findViewById(R.id.txtArtist);
		txtArtist.setText(mLyricData.artist);
		
		TextView txtLyric = rootView.findViewById(R.id.txtLyric);
		txtLyric.setText(mLyricData.lyrics);
		
		return rootView;
	}
	
	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onReloadData() {
	}

}
