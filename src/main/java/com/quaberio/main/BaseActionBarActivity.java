/*
 * Gives the app's action-bar activities one shared setup and a set of shared dialog helpers. A
 * subclass sets the protected flags and overrides getLayoutXML before calling super.onCreate.
 * onCreate then requests window features, inflates the layout and configures the action bar, in
 * that order. A single ProgressDialog field backs showWait, changeWaitMessage and hideWait.
 * showErrorConnection limits how often its alert appears by keeping a timestamp. The preferences
 * helper and context references are rebuilt on every create and resume, and a press on the home
 * icon finishes the activity.
 */
package com.quaberio.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.crittercism.app.Crittercism;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;

public abstract class BaseActionBarActivity extends ActionBarActivity 
{
	private final String TAG = "BaseActivity";

	/**
	 * Holds the id returned by getLayoutXML; -1 makes onCreate skip setContentView.
	 */
	private int mLayoutId;
	protected ActionBar mActionBar;
	protected Activity mActivity;
	protected Context mContext;
	/**
	 * These flags are read inside onCreate, so a subclass must assign them before calling
	 * super.onCreate; window features cannot be requested once content has been set.
	 */
	protected boolean mHasTitle = true;
	protected boolean mRequestProgress = false;
	protected boolean setDisplayHomeAsUpEnabled = true;
	protected boolean mFullScreen = false;
	protected boolean mHideActionBar = false;
	MySharedPref mMySharedPref;
	/**
	 * The single wait dialog used by showWait, changeWaitMessage and hideWait; showWait builds a
	 * new instance whenever none is showing.
	 */
	private ProgressDialog mPD;
	Tracker mTracker;
	
	/**
	 * Content is parsed as HTML, so markup such as bold tags renders formatted. A null Title
	 * leaves the dialog untitled, and the OK button has no listener, so it only dismisses.
	 */
	protected void ShowSimpleDialog(String Title, String Content)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		if (Title!=null)
			 alertDialogBuilder.setTitle(Title);
		
		alertDialogBuilder.setMessage(Html.fromHtml(Content));
		alertDialogBuilder.setPositiveButton("OK", null);
		alertDialogBuilder.create().show();
	}
	
	// should return layout id in res/layout/xxxxx.xml
	public int getLayoutXML()
	{
		// -1 means no layout is set
		return -1;
	}
	
	public int getTabId()
	{
		return 0;
	}

	/**
	 * Does nothing while a dialog is already showing, so a second call neither stacks a dialog nor
	 * replaces its message; use changeWaitMessage for that. Back and outside touches cannot
	 * dismiss the dialog, so hideWait has to be called.
	 */
	public void showWait(String WaitMessage) 
	{
		if (mPD == null || !mPD.isShowing())
		{
			mPD = new ProgressDialog(this);
			mPD.setCancelable(false);
			mPD.setCanceledOnTouchOutside(false);
			mPD.setMessage(WaitMessage);
			mPD.show();
		}
	}
	
	/**
	 * Does nothing when no wait dialog is up.
	 */
	public void changeWaitMessage(String WaitMessage) 
	{
		if (mPD != null && mPD.isShowing())
		{
			mPD.setMessage(WaitMessage);
		}
	}

	public void showWait()
	{
		showWait("Please wait...");
	}
	
	public void hideWait() {
		if (mPD != null && mPD.isShowing())	
		{
			Log.d(TAG,"hideWait cancelling...");
			mPD.cancel();
		}
		else
		{
			Log.d(TAG,"hideWait mPD failed to hide");
		}
	}

	/**
	 * Time in ms of the last error dialog. Starting at 0 means the first call always passes.
	 * Example: a dialog shown at t=10000 blocks a call at 12500 (2500 < 3000), and a call at 13000
	 * shows it again.
	 */
	long mLastShowErrorConnection = 0;
	public void showErrorConnection()
	{
		// show at most once every 3 seconds
		if ((System.currentTimeMillis() - mLastShowErrorConnection) >= 3000)
		{
			// The timestamp is updated only when the dialog is shown, so skipped calls do not
			// extend the quiet window.
			mLastShowErrorConnection = System.currentTimeMillis();
			ShowSimpleDialog(getString(R.string.error_no_connection_title), 
					getString(R.string.error_no_connection_message));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
	    mActivity = this;
	    mContext = this;
	    
	 // Initialize Crittercism.
	    Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
	    
	    mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
	    
	    mMySharedPref = new MySharedPref(this);


		// requestWindowFeature must run before setContentView further down; the platform throws if
		// a feature is requested after content is added.
		if (!mHasTitle)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		
		if (mRequestProgress)
			getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		if (mFullScreen)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		mLayoutId = getLayoutXML();
		if (mLayoutId != -1)
			setContentView(mLayoutId);
		
		// Progress visibility is set only after the content view exists.
		if (mRequestProgress)
			setProgressBarVisibility(true);
		
		if (mHasTitle)
		{
			// mActionBar is assigned only when mHasTitle is true and otherwise stays null, so
			// subclasses must check for null before using it.
			mActionBar = getSupportActionBar();			
			
			if (mHideActionBar)
				mActionBar.hide();
			else
				mActionBar.setDisplayHomeAsUpEnabled(setDisplayHomeAsUpEnabled);
		}

	    refreshCriticalData();
		

	}
	
	
	@Override 
	protected void onResume() 
	{
		
		super.onResume();
		refreshCriticalData();
	}
	
	/**
	 * Called from both onCreate and onResume, so the preferences helper is a fresh instance each
	 * time the activity comes to the foreground.
	 */
	private void refreshCriticalData()
	{
		mContext = this;
	    mActivity = this;
	    mMySharedPref = new MySharedPref(this);

	}
	
	

	@Override 
	protected void onPause() 
	{
		super.onPause();
	}
	



	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // android.R.id.home is the up affordance enabled in onCreate; here it closes the activity
	    // instead of navigating to a parent.
	    if (item.getItemId() == android.R.id.home) 
	    {
	    	 // app icon in action bar clicked; call finish method
	    	finish();
	        return true;
	    }
	    
		return super.onOptionsItemSelected(item);
	}
}
