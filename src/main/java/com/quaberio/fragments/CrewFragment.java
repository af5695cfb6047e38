/*
 * Shows the current theme's crew as a grid and opens a detail page for the tapped entry.
 * onReloadData fills the grid from the stored list at once, then GetCrewThread fetches a fresh
 * list, and its callback replaces the grid contents on the UI thread. A tap reads mCurrCrew's
 * detail from mCrewMap, or fetches it with GetCrewDetailThread, whose callback caches it and opens
 * it. openCrewDetail and onBackPressed work as a pair: one hides the list and pushes a child
 * fragment into flDetails, and the other pops it and shows the list again.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.CrewData;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.CrewListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetCrewDetailThread;
import com.quaberio.thread.GetCrewThread;

import java.util.ArrayList;
import java.util.HashMap;

public class CrewFragment extends BaseFragment implements GetCrewThread.GetCrewThreadInterface, GetCrewDetailThread.GetCrewDetailThreadInterface {

	private final String TAG = "CrewFragment";
	
	TextView txtHeaderTitle;
	LinearLayout llMainContainer;
	FrameLayout flDetails;
	GridView gvGridView;
	
	CrewListAdapter mCrewListAdapter;
	/**
	 * The adapter is built over this same list object, so updates clear and refill it in place and
	 * then notify the adapter; assigning a new list would leave the grid on the old one.
	 */
	ArrayList<CrewData> mCrewList = new ArrayList<CrewData>();
	// Crew details already fetched, keyed by crew entry
	HashMap<CrewData, CrewDetailData> mCrewMap = new HashMap<CrewData, CrewDetailData>();
	/**
	 * Entry last tapped; the detail callback files its result under whatever this holds when the
	 * callback runs.
	 */
	CrewData mCurrCrew;
	
	public CrewFragment() {
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.crew_fragment, container, false);
		txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
		llMainContainer = rootView.findViewById(R.id.llMainContainer);
		flDetails = rootView.findViewById(R.id.flDetails);
		gvGridView = rootView.findViewById(R.id.gvGridView);
		gvGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions from the grid index mCrewList directly because the adapter draws that
				// same list.
				mCurrCrew = mCrewList.get(position);
				CrewDetailData data = mCrewMap.get(mCurrCrew);
				// Cached detail opens with no wait indicator and no network call.
				if(data!= null){
					openCrewDetail(data);
				}else{
					// The wait indicator is cleared by hideWait in onGetCrewDetailThreadReturned,
					// which runs on success and on failure.
					showWait();
					new GetCrewDetailThread(getActivity(), CrewFragment.this, mCurrCrew).start();
				}
			}
		});
		mCrewListAdapter = new CrewListAdapter(getActivity(), getActivity(), mCrewList);
		gvGridView.setAdapter(mCrewListAdapter);
		// Runs after txtHeaderTitle is bound, because onResetMyTheme writes to it.
		onResetMyTheme();
		return rootView;
	}
	
	/**
	 * Pushes the detail onto the child back stack so popBackStack in onBackPressed can remove it.
	 * INVISIBLE keeps the list's layout space, and the non-VISIBLE state is what onBackPressed
	 * reads to know a detail is open.
	 */
	private void openCrewDetail(CrewDetailData data){
		CrewDetailsFragment fr = CrewDetailsFragment.getFragment(data);			
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.flDetails, fr);
		transaction.addToBackStack(null);
		transaction.commit();
		llMainContainer.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
	}
	
	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
		// With no theme data stored, the header keeps the text from the layout.
		MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
		if(theme != null)
			txtHeaderTitle.setText(theme.getCrewTitle());
	}

	@Override
	public boolean onBackPressed() {
		// Returns true only when a detail page was open and has been closed; otherwise the press
		// is left to the caller.
		boolean ret = false;
		// Null before onCreateView has run.
		if(llMainContainer!=null){
			if(llMainContainer.getVisibility()!=View.VISIBLE){
				llMainContainer.setVisibility(View.VISIBLE);
				getChildFragmentManager().popBackStack();
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void onGetCrewThreadReturned(final ArrayList<CrewData> result) {
		// The fragment may already be detached when the thread returns; the result is then dropped.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				hideWait();
				if (result != null) {
					mCrewList.clear();
					mCrewList.addAll(result);
					mCrewListAdapter.notifyDataSetChanged();
				} else {
					((BaseActionBarActivity) getActivity()).showErrorConnection();
				}
			}
		});
	}

	@Override
	public void onGetCrewDetailThreadReturned(final CrewDetailData result) {
		// The fragment may already be detached when the thread returns; the result is then dropped.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				hideWait();
				if (result != null) {
					// Cached so a second tap on the same entry skips the network.
					mCrewMap.put(mCurrCrew, result);
					openCrewDetail(result);
				} else {
					((BaseActionBarActivity) getActivity()).showErrorConnection();
				}
			}
		});
	}

	@Override
	public void onReloadData() {
		mCrewList.clear();
		// Stored data shows first, and the thread's callback then replaces it with fresh data or
		// reports a connection error.
		mCrewList.addAll(mMySharedPref.getCrewData(ThemeManager.mCurrTheme));
		mCrewListAdapter.notifyDataSetChanged();
		new GetCrewThread(getActivity(), this).start();
	}

}
