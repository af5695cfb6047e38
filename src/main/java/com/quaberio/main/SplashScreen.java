package com.quaberio.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.quaberio.data.SharedData;
import com.quaberio.ebsfm.R;
import com.quaberio.fragments.dialog.PrivacyPolicyDialog;

public class SplashScreen extends BaseActionBarActivity
implements PrivacyPolicyDialog.PrivacyPolicyInterface

{
	final Handler handler = new Handler();

	@Override
	public int getLayoutXML() {
		return R.layout.splash_screen;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags must be set before super.onCreate, since the base class reads them there.
		mFullScreen = true;
		mHideActionBar = true;
		
		super.onCreate(savedInstanceState);
		
		RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
		content.setBackgroundColor(SharedData.SPLASH_BG_COLOR);

		ImageView ivImage = (ImageView)findViewById(R.id.ivImage);		
        Picasso.get().load(SharedData.SPLASH_LOGO).into(ivImage);
        
		// After a 3000 ms delay, the splash goes to the main screen if the policy was already
		// accepted; otherwise it shows the policy dialog. A splash closed before then cancels it.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				if (mMySharedPref.isHasAgreePrivacyPolicy())
				{
					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					finish();				
				}
				else
				{

					// The dialog is added even after the activity has stopped, so it is there when
					// the user comes back; other errors are caught and logged.
					try
					{
						FragmentManager fm = getSupportFragmentManager();
				        PrivacyPolicyDialog pDialog = new PrivacyPolicyDialog();
				        pDialog.mPrivacyPolicyInterface = SplashScreen.this;
				        // Not cancelable, so the user must answer through onPrivacyPolicyAction.
				        pDialog.setCancelable(false);
				        fm.beginTransaction().add(pDialog, "pDialog").commitAllowingStateLoss();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onPrivacyPolicyAction(boolean isAgreed) 
	{
		// Agreement is saved so later launches skip the dialog. Declining just closes the app
		// screen.
		if (isAgreed)
		{
			mMySharedPref.setHasAgreePrivacyPolicy(true);
			Intent intent = new Intent(mContext, MainActivity.class);
			startActivity(intent);
			finish();
		}
		else
			finish();
		
	}

}
