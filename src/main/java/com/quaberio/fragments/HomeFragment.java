/*
 * Builds the home screen: a vertical pager of banners and a horizontal row of social media links,
 * both for the current theme. onReloadData draws stored data first and starts GetSocialMediaThread
 * and GetBannerThread, whose callbacks swap in fresh lists on the UI thread. Banners are loaded
 * only once the pager has a width, either in onReloadData or later in
 * onVerticalViewPagerSizeChanged. mAutoUpdateRunnable steps the pager through mHandler;
 * setUserVisibleHint starts and stops it, and onDestroyView cancels it.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.BannerData;
import com.quaberio.data.SharedData;
import com.quaberio.data.SocialMedia;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetBannerThread;
import com.quaberio.thread.GetSocialMediaThread;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements GetSocialMediaThread.GetSocialMediaThreadInterface, GetBannerThread.GetBannerThreadInterface, ViewPager.OnPageChangeListener, VerticalViewPager.VerticalViewPagerInterface {

	private final String TAG = "HomeFragment";
	
	private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;
	
	VerticalViewPager mVerticalViewPager;
	/**
	 * Replaced as a whole, not edited; showSocialMedia rebuilds the row from whatever list this
	 * holds.
	 */
	ArrayList<SocialMedia> mSocialMedia = new ArrayList<SocialMedia>();
	/**
	 * Edited in place because MyPagerAdapter reads it on every getCount, getItem and
	 * getItemPosition call.
	 */
	ArrayList<BannerData> mBannerData = new ArrayList<BannerData>();
	HorizontalScrollView hScrollView;
	LinearLayout llSocialContainer;
	
	MyPagerAdapter mMyPagerAdapter;
	
	public HomeFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so showSocialMedia can inflate rows after onCreateView returns.
		mInflater = inflater;
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.home_fragment, container, false);
		
		mMyPagerAdapter = new MyPagerAdapter(getFragmentManager());
		
		mVerticalViewPager = rootView.findViewById(R.id.verticalViewPager);
		mVerticalViewPager.setAdapter(mMyPagerAdapter);
		// Keeps up to four pages on each side of the current one alive instead of rebuilding them
		// while sliding.
		mVerticalViewPager.setOffscreenPageLimit(4);
		mVerticalViewPager.setOnPageChangeListener(this);
		
		hScrollView = rootView.findViewById(R.id.hScrollView);
		llSocialContainer = rootView.findViewById(R.id.llSocialContainer);
		
		onResetMyTheme();
		return rootView;
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
	}
	
	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
		hScrollView.setBackgroundResource(ThemeManager.getHomeSocialBg());
	}

	@Override
	public void onReloadData() {
		Log.e(TAG,"!!!onReloadData");
    	// Before layout the width is 0 and banners are not loaded here;
    	// onVerticalViewPagerSizeChanged loads them once the pager has a size.
    	if(mVerticalViewPager.getWidth()>0){
    		Log.e(TAG,"onReloadData load new banner");
    		mBannerData.clear();
    		mBannerData.addAll(mMySharedPref.getBannerData(ThemeManager.mCurrTheme));
    		refreshBanner();
    	}
		// Social links are not gated on layout and are always redrawn from storage.
		mSocialMedia = mMySharedPref.getSocialMediaData(ThemeManager.mCurrTheme);
		showSocialMedia();
		
		new GetSocialMediaThread(getActivity(), HomeFragment.this).start();
		new GetBannerThread(getActivity(), HomeFragment.this).start();
	}

	private void showSocialMedia() {
		// Cleared first so repeated calls replace the row instead of appending duplicates.
		llSocialContainer.removeAllViews();
		
		for(final SocialMedia curr:mSocialMedia){
			View view = mInflater.inflate(R.layout.view_socialmedia, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A URL that fails to parse or that no activity can open is swallowed, and the
					// tap does nothing.
					try{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(curr.url));
						startActivity(i);
					}catch(Exception ex){
					}
				}
			});
			
			ImageView ivImage = view.findViewById(R.id.ivImage);
			// Picasso loads the icon asynchronously into the view.
			Picasso.get().load(curr.icon).into(ivImage);
			
			TextView txtTitle = view.findViewById(R.id.txtTitle);
			txtTitle.setText(curr.name);
			txtTitle.setTextColor(ThemeManager.getSocialTextColor());
			
			llSocialContainer.addView(view);
		}
		
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onGetSocialMediaThreadReturned(
			final ArrayList<SocialMedia> result) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// A null result leaves the stored row in place, with no error shown.
					if (result != null) {
						mSocialMedia = result;
						showSocialMedia();
					}
				}
			});
		}
	}

	@Override
	public void onGetBannerThreadReturned(final ArrayList<BannerData> result) {
		// The fragment may already be detached when the thread returns; the result is then dropped.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (result != null) {
					Log.e(TAG,"*****onGetBannerThreadReturned load new banner");
					mBannerData.clear();
					mBannerData.addAll(result);
					refreshBanner();
				}
			}
		});
	}

	/**
	 * Each page is a BannerFragment for one entry of mBannerData, and refreshBanner's
	 * notifyDataSetChanged makes the pager re-read the count and positions.
	 */
	public class MyPagerAdapter extends  FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Builds a new page from the banner at this position.
            return BannerFragment.newInstance(mBannerData.get(position));
        }
        // Banners no longer in the list are dropped from the pager
        @Override
        public int getItemPosition(Object item) {
        	// indexOf matches on BannerData equality: a banner that moved from index 2 to 0
        	// returns 0 and its page is kept; a banner no longer listed returns POSITION_NONE.
        	BannerFragment fragment = (BannerFragment) item;
            int position = mBannerData.indexOf(fragment.mBannerData);
            if (position >= 0) {
                return position;
            } else {
                return POSITION_NONE;
            }
        }
        @Override
        public int getCount() {
            return mBannerData.size();
        }
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onVerticalViewPagerSizeChanged(int w, int h) {
    	// Uses the same width gate as onReloadData, so this is the path that loads banners once
    	// layout gives the pager a size.
    	if(mVerticalViewPager.getWidth()>0){
    		Log.e(TAG,"onVerticalViewpagerSizeChanged!!!");
    		mBannerData.clear();
    		mBannerData.addAll(mMySharedPref.getBannerData(ThemeManager.mCurrTheme));
    		refreshBanner();
    	}
	}
	
	/**
	 * Triggers getCount and getItemPosition on MyPagerAdapter.
	 */
	private void refreshBanner() {
		mMyPagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.e(TAG, "****setUserVisibleHint isVisibleToUser="+isVisibleToUser);
    	// Becoming visible schedules the first step after one AUTO_SLIDE_BANNER_TIME delay.
    	if(isVisibleToUser){
    		mHandler.postDelayed(mAutoUpdateRunnable, SharedData.AUTO_SLIDE_BANNER_TIME);
		}else{
    		// Becoming hidden cancels the pending step, which also ends the self-reposting chain.
    		mHandler.removeCallbacks(mAutoUpdateRunnable);
		}
	}
	
    /**
     * Created with the fragment, so it posts to the Looper of the thread that constructs it.
     */
    private Handler mHandler = new Handler(); 
    // Advances the banner pager every 5 seconds, wrapping to the first page
    private Runnable mAutoUpdateRunnable = new Runnable(){
        public void run(){
            int currPos = mVerticalViewPager.getCurrentItem();
            currPos = currPos+1;
            // Wraps past the last page: with 3 banners, position 2 becomes 3 and then 0; with
            // none, it becomes 0.
            if(currPos>=mBannerData.size()){
            	currPos = 0;
            }
            mVerticalViewPager.setCurrentItem(currPos);
            // Reposts itself, giving one step every 5 seconds until setUserVisibleHint(false)
            // or onDestroyView removes it.
            mHandler.postDelayed(mAutoUpdateRunnable, SharedData.AUTO_SLIDE_BANNER_TIME);
        }
    };

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the slide chain so it does not keep stepping a pager whose view is gone.
		mHandler.removeCallbacks(mAutoUpdateRunnable);
	}
	
}
