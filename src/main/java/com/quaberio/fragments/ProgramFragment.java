/*
 * Lists the current theme's programs and opens a ProgramDetailsFragment for the one that is
 * tapped. onReloadData shows the cached list from shared preferences at once and starts a
 * GetProgramThread, whose callback replaces the list on the UI thread. The detail screen is a
 * child fragment in flDetails that covers the hidden list, and onBackPressed removes it again.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.ProgramListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetProgramThread;

import java.util.ArrayList;

public class ProgramFragment extends BaseFragment implements GetProgramThread.GetProgramThreadInterface {
	private final String TAG = "ProgramFragment";
	
	TextView txtHeaderTitle;
	LinearLayout llMainContainer;
	FrameLayout flDetails;
	ListView lvListView;
	ProgramListAdapter mProgramListAdapter;
	/**
	 * Created once and afterwards only cleared and refilled, never reassigned.
	 */
	ArrayList<ProgramData> mProgramList = new ArrayList<ProgramData>();
	ProgramDetailsFragment mProgramDetailsFragment;
	
	public ProgramFragment() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.program_fragment, container, false);
		
		txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
		
		llMainContainer = rootView.findViewById(R.id.llMainContainer);
		flDetails = rootView.findViewById(R.id.flDetails);
		lvListView = rootView.findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes mProgramList, which is the list the adapter shows.
				mProgramDetailsFragment = ProgramDetailsFragment.getFragment(mProgramList.get(position));

				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

				// The detail fragment is pushed on the child back stack so that onBackPressed can
				// pop it. The list is made INVISIBLE while the details are shown.
				transaction.replace(R.id.flDetails, mProgramDetailsFragment);
				transaction.addToBackStack(null);
				transaction.commit();
				llMainContainer.setVisibility(View.INVISIBLE);
			}
		});
		
		mProgramListAdapter = new ProgramListAdapter(getActivity(), mProgramList);
		lvListView.setAdapter(mProgramListAdapter);
		
		// This must run after txtHeaderTitle is found, because onResetMyTheme writes the theme's
		// program title into it.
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
		if (theme != null) {
			txtHeaderTitle.setText(theme.getProgramTitle());
		}
	}

	@Override
	public boolean onBackPressed() {
		// A non-null mProgramDetailsFragment means a detail screen is open. Closing it consumes
		// the back press; otherwise false passes the press on.
		if (mProgramDetailsFragment != null) {
			getChildFragmentManager().popBackStack();
			mProgramDetailsFragment = null;
			llMainContainer.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	@Override
	public void onGetProgramThreadReturned(final ArrayList<ProgramData> result) {
		// The fragment may be detached when the fetch thread returns, and then the result is
		// dropped. Otherwise the list is refilled on the UI thread. A null result keeps the list
		// as it is and shows a connection error.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideWait();
					if (result != null) {
						mProgramList.clear();
						mProgramList.addAll(result);
						mProgramListAdapter.notifyDataSetChanged();
					} else {
						((BaseActionBarActivity) getActivity()).showErrorConnection();
					}
				}
			});
		}
	}

	@Override
	public void onReloadData() {
		mProgramList.clear();
		// Cached programs are shown first, so the list is not empty while the fetch runs.
		mProgramList.addAll(mMySharedPref.getProgramData(ThemeManager.mCurrTheme));
		mProgramListAdapter.notifyDataSetChanged();

		new GetProgramThread(getActivity(), this).start();
	}
}
