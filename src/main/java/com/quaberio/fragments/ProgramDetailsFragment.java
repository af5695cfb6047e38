/*
 * Shows one program's title, HTML description and image on a detail screen. The program is passed
 * through getFragment as a serializable argument and read back in onCreate. onCreateView renders
 * it, along with a header title taken from the current theme's cached mobile theme data.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;

public class ProgramDetailsFragment extends BaseFragment {
	ProgramData mProgramData;
	
	/**
	 * Use this factory instead of the constructor, so that the program is stored in the arguments
	 * bundle under the key "data" that onCreate reads.
	 */
	public static ProgramDetailsFragment getFragment(ProgramData data) {
		ProgramDetailsFragment fragment = new ProgramDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mProgramData stays null and onCreateView throws on the title lookup.
        if (getArguments() != null) {
        	mProgramData = (ProgramData) getArguments().getSerializable("data");
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.program_detail_fragment, container, false);
		
		TextView txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
    	MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
    	// When no theme data is cached, the header keeps the text from its layout.
    	if (theme != null) {
    		txtHeaderTitle.setText(theme.getProgramTitle());
    	}
		
		TextView txtTitle = rootView.findViewById(R.id.txtTitle);
		txtTitle.setText(mProgramData.title);
		
		TextView txtDetails = rootView.findViewById(R.id.txtDetails);
		txtDetails.setText(Html.fromHtml(mProgramData.text));
		
		ImageView ivImage = rootView.findViewById(R.id.ivImage);
		// The image is requested only when the image URL is non-empty. Picasso loads it
		// asynchronously into ivImage.
		if (mProgramData.getImageUrl().length() > 0) {
			Picasso.get()
					.load(mProgramData.getOriImageUrl())
					.into(ivImage);
		}
		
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
