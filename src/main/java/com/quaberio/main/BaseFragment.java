/*
 * Base for the app's fragments. Subclasses implement three abstract hooks: menu selection with a
 * resource id, data reload and back press. The preferences helper is recreated at onCreate,
 * onActivityCreated and onResume. The class also provides dialog and progress helpers that match
 * the activity base but use getActivity() as their context. onResetMyTheme simply routes to
 * onReloadData, and popBackStack pops the host's support fragment stack.
 */
package com.quaberio.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.quaberio.data.MySharedPref;

public abstract class BaseFragment extends Fragment 
{
	private final String TAG = "BaseFragment";
	
	public LayoutInflater mInflater;
	private ProgressDialog mPD;
	protected MySharedPref mMySharedPref;
	
	public abstract void onOptionsItemSelected(MenuItem item, int resid);
	public abstract void onReloadData();
	public abstract boolean onBackPressed();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
	    mMySharedPref = new MySharedPref(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
	    mMySharedPref = new MySharedPref(getActivity());
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();

	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		mMySharedPref = new MySharedPref(getActivity());

	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	/**
	 * Resetting the theme is handled entirely by reloading data in the subclass.
	 */
	public void onResetMyTheme()
	{
		onReloadData();
	}

	/**
	 * An empty default, so subclasses override it only when they care about player start.
	 */
	public void onMainPlayerStarted()
	{
		
	}

    
	/**
	 * Needs an attached activity, because getActivity() supplies the dialog context.
	 */
	protected void ShowSimpleDialog(String Title, String Content)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		
		if (Title!=null)
			 alertDialogBuilder.setTitle(Title);
		
		alertDialogBuilder.setMessage(Html.fromHtml(Content));
		alertDialogBuilder.setPositiveButton("OK", null);
		alertDialogBuilder.create().show();
	}
	
	/**
	 * Uses the same guard as the activity version: it does nothing while a dialog is already
	 * showing.
	 */
	public void showWait(String WaitMessage) 
	{
		if (mPD == null || !mPD.isShowing())
		{
			mPD = new ProgressDialog(getActivity());
			mPD.setCancelable(false);
			mPD.setCanceledOnTouchOutside(false);
			mPD.setMessage(WaitMessage);
			mPD.show();
		}
	}
	
	public void changeWaitMessage(String WaitMessage) 
	{
		if (mPD != null && mPD.isShowing())
		{
			mPD.setMessage(WaitMessage);
		}
	}

	public void showWait()
	{
		showWait("Loading...");
	}
	
	/**
	 * Any exception from the check or from cancel is swallowed, so hideWait never throws, even
	 * during teardown.
	 */
	public void hideWait() {
		try
		{
			if (mPD != null && mPD.isShowing())	
				mPD.cancel();
				
		}
		catch (Exception f)
		{}
	}
	

	/**
	 * Requires an attached activity. The support FragmentManager queues popBackStack and runs it
	 * asynchronously, so the stack changes after this returns.
	 */
	protected void popBackStack()
	{
		final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		fragmentManager.popBackStack();
	}
}
