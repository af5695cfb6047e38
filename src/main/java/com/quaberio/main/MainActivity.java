/*
 * Runs the main screen: a ViewPager of section fragments, a drawer menu whose first entry controls
 * the live stream, a player bar with the current song, and a lyrics pane. Playback goes through
 * MyAudioService by started intents. The service reports back by broadcasts, which mReceiver turns
 * into button state, wait dialogs, errors, song changes and fragment callbacks. Each changed song
 * title starts a GetCoverLyricThread, whose result sets the cover and enables the lyrics pane. The
 * theme and app-info threads started in onCreate answer through callbacks that post UI work with
 * runOnUiThread.
 */
package com.quaberio.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.AppInfoData;
import com.quaberio.data.CoverLyricData;
import com.quaberio.data.MenuData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.SharedData;
import com.quaberio.ebsfm.BuildConfig;
import com.quaberio.ebsfm.R;
import com.quaberio.fragments.AboutUsFragment;
import com.quaberio.fragments.ChartFragment;
import com.quaberio.fragments.CrewFragment;
import com.quaberio.fragments.HomeFragment;
import com.quaberio.fragments.LyricsFragment;
import com.quaberio.fragments.NetcastFragment;
import com.quaberio.fragments.NewsEventFragment;
import com.quaberio.fragments.PhotoVideoFragment;
import com.quaberio.fragments.PrivacyPolicyFragment;
import com.quaberio.fragments.ProgramFragment;
import com.quaberio.listadapter.SlideListAdapter;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetAppInfoThread;
import com.quaberio.thread.GetCoverLyricThread;
import com.quaberio.thread.GetMobileThemeThread;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import net.valbevio.streamscraper.Stream;

import java.util.ArrayList;

/**
 * Main screen: the sections as pages of a ViewPager, a sliding menu with the live station on top,
 * and a player bar with the song now playing.
 */
public class MainActivity extends BaseActionBarActivity implements GetMobileThemeThread.GetMobileThemeThreadInterface,
		GetAppInfoThread.GetAppInfoThreadInterface, GetCoverLyricThread.GetCoverLyricThreadInterface {

	private final String TAG = "MainActivity";

	// Page order, matching the menu entries after the station entry
	BaseFragment[] mFragments = {new HomeFragment(), new AboutUsFragment(), new ChartFragment(),
			new NewsEventFragment(), new CrewFragment(), new ProgramFragment(), new PhotoVideoFragment(),
			new NetcastFragment(), new PrivacyPolicyFragment()};
	/**
	 * Indexes match mFragments one to one: refreshMenu builds menu entry i+1 from index i, and a
	 * drawer click maps entry n back to page n-1.
	 */
	int[] mSectionNames = {R.string.menu_home, R.string.menu_about_us, R.string.menu_chart,
			R.string.menu_news_event, R.string.menu_crew, R.string.menu_program, R.string.menu_photo_video,
			R.string.menu_netcast, R.string.menu_privacy_policy};

	DrawerLayout mDrawerLayout;
	ListView lvMenu;
	ViewPager mViewPager;
	ImageView ivBackground;
	ImageView ivCover;
	TextView txtSong;
	Button btnPlay;
	/**
	 * Entry 0 is the station and the entries after it are the sections. refreshMenu builds the
	 * list, and it must run before setPlaying reads entry 0.
	 */
	ArrayList<MenuData> mMenuList = new ArrayList<MenuData>();
	SlideListAdapter mSlideListAdapter;
	String mCurrSong = "";
	/**
	 * Set by each cover lookup result, possibly null; the player bar opens lyrics only when it is
	 * non-null.
	 */
	CoverLyricData mCoverLyricData;
	/**
	 * Non-null while the lyrics pane is shown; onBackPressed removes the pane first.
	 */
	LyricsFragment mLyricsFragment;
	// Picasso keeps targets weakly, so they live in fields
	ActionBarTarget mActionBarBgTarget = new ActionBarTarget(false);
	ActionBarTarget mLogoTarget = new ActionBarTarget(true);

	@Override
	public int getLayoutXML() {
		return R.layout.main_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before every ThemeManager read below, including mCurrTheme, which picks the stored
		// theme.
		ThemeManager.setTheme(BuildConfig.DEFAULT_THEME);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		ivBackground = (ImageView) findViewById(R.id.ivBackground);
		ivCover = (ImageView) findViewById(R.id.ivCover);
		txtSong = (TextView) findViewById(R.id.txtSong);

		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments[position];
			}

			// A restored activity gets its fragments back from the fragment manager
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Writing the returned fragment back keeps mFragments pointing at the instances
				// actually shown, which the receiver and the menu and back handlers call into.
				mFragments[position] = (BaseFragment) super.instantiateItem(container, position);
				return mFragments[position];
			}

			@Override
			public int getCount() {
				return mFragments.length;
			}
		});

		lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvMenu.setBackgroundResource(ThemeManager.getSlidingBg());
		lvMenu.setDivider(new ColorDrawable(ThemeManager.getSlidingDividerColor()));
		lvMenu.setDividerHeight(1);
		mSlideListAdapter = new SlideListAdapter(this, mMenuList);
		lvMenu.setAdapter(mSlideListAdapter);
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the first entry is the live station, the others are the pages in order
				if (position == 0) {
					togglePlay();
				} else {
					// Menu entry n shows page n-1; for example entry 3 opens page 2, the chart
					// section. Only section clicks close the drawer.
					mViewPager.setCurrentItem(position - 1);
					mDrawerLayout.closeDrawer(lvMenu);
				}
			}
		});

		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlay();
			}
		});
		findViewById(R.id.llPlayer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before any cover lookup has answered, or when it answered null, the tap does
				// nothing.
				if (mCoverLyricData != null) {
					mLyricsFragment = LyricsFragment.getFragment(mCoverLyricData);
					// This replaces whatever is in flLyrics, so repeated taps show one pane, and
					// mLyricsFragment then lets back close it.
					getSupportFragmentManager().beginTransaction().replace(R.id.flLyrics, mLyricsFragment).commit();
				}
			}
		});

		// May be null; both refresh methods then fall back to built-in strings and drawables.
		MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
		// refreshMenu must run before setPlaying, which reads mMenuList entry 0.
		refreshMenu(theme);
		refreshLook(theme);
		setPlaying(MyAudioService.isMediaPlaying());

		// One receiver handles both stream state and song metadata broadcasts; onDestroy
		// unregisters it.
		IntentFilter filter = new IntentFilter(SharedData.AUDIO_STREAM_ACTION);
		filter.addAction(SharedData.METADATA_ACTION);
		registerReceiver(mReceiver, filter);

		new GetMobileThemeThread(this, this).start();
		new GetAppInfoThread(this, this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	private void togglePlay() {
		if (MyAudioService.isMediaPlaying()) {
			doStop();
		} else {
			doPlay(ThemeManager.getStreamingURL());
		}
	}

	public void doPlay(String url) {
		// The URL goes in MyAudioService's static field, not in the intent.
		MyAudioService.URL = url;
		Intent intent = new Intent(this, MyAudioService.class);
		intent.setAction(MyAudioService.AUDIO_STREAM_ACTION);
		startService(intent);
	}

	/**
	 * Clears what was playing at once, so lists redrawn right after this no longer mark it. The
	 * service then stops its metadata thread and notification and broadcasts STOPPED.
	 */
	public void doStop() {
		MyApplication.mCurrPlayChartData = null;
		MyApplication.mCurrPlayNetcastData = null;
		MyAudioService.quicklyStopPlayer();
		Intent intent = new Intent(this, MyAudioService.class);
		intent.setAction(MyAudioService.STOP_ACTION);
		startService(intent);
	}

	private void setPlaying(boolean isPlaying) {
		// This also flips the station menu entry's on flag, so mMenuList must already hold entry
		// 0.
		btnPlay.setText(isPlaying ? "Stop" : "Play");
		mMenuList.get(0).mIsStationOn = isPlaying;
		mSlideListAdapter.notifyDataSetChanged();
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Metadata broadcasts carry a Stream under "stream" and skip the state handling and
			// the fragment refresh below.
			if (SharedData.METADATA_ACTION.equals(intent.getAction())) {
				onSongChanged(((Stream) intent.getSerializableExtra("stream")).getCurrentSong());
				return;
			}
			// State extras are checked in this order, so a broadcast with SHOW_LOADING set counts
			// as loading whatever else it carries.
			if (intent.getBooleanExtra("SHOW_LOADING", false)) {
				showWait();
			} else if (intent.getBooleanExtra("SUCCESS", false)) {
				hideWait();
				setPlaying(true);
				// Every section hears that the main stream started, whether or not its view
				// exists.
				for (BaseFragment fragment : mFragments) {
					fragment.onMainPlayerStarted();
				}
			} else if (intent.hasExtra("error")) {
				hideWait();
				setPlaying(false);
				ShowSimpleDialog(null, intent.getStringExtra("error"));
			} else if (intent.getBooleanExtra("STOPPED", false) || intent.getBooleanExtra("COMPLETED", false)) {
				setPlaying(false);
			}
			// Runs after every state broadcast, including ones that matched no branch, so
			// fragments showing play state can redraw.
			for (BaseFragment fragment : mFragments) {
				if (fragment instanceof MediaPlayerInterface) {
					((MediaPlayerInterface) fragment).onMediaPlayerRefreshed();
				}
			}
		}
	};

	private void onSongChanged(String song) {
		// Null and repeated titles are ignored, so repeated metadata for one song starts no new
		// lookup.
		if (song == null || song.equals(mCurrSong)) {
			return;
		}
		mCurrSong = song;
		txtSong.setText(song);
		mMenuList.get(0).mBelowText = song;
		mSlideListAdapter.notifyDataSetChanged();

		// ShoutCast titles read "Artist - Title"
		String[] parts = song.split(" - ", 2);
		new GetCoverLyricThread(this, parts.length > 1 ? parts[0] : "", parts[parts.length - 1], "").start();
	}

	@Override
	public void onGetCoverLyricThreadReturned(final CoverLyricData result) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Stored even when null, so a failed lookup disables the lyrics tap for this song.
				mCoverLyricData = result;
				if (result != null && !TextUtils.isEmpty(result.artwork400)) {
					Picasso.get().load(result.artwork400).into(ivCover);
				} else {
					// Clears the previous song's cover when artwork400 is missing.
					ivCover.setImageDrawable(null);
				}
			}
		});
	}

	private void refreshMenu(MobileThemeData theme) {
		// Null entries at the photo-video and privacy positions, and any empty theme title, fall
		// back to the built-in string resource; with no theme every entry does.
		String[] themeTitles = theme == null ? new String[mSectionNames.length] : new String[] {theme.getHomeTitle(),
				theme.getAboutUsTitle(), theme.getChartTitle(), theme.getNewsEventTitle(), theme.getCrewTitle(),
				theme.getProgramTitle(), null, theme.getNetcastTitle(), null};

		// The station entry keeps the current song as its lower text, so a rebuild after a theme
		// change does not lose it.
		MenuData station = new MenuData(-1, ThemeManager.getStationName(), "Live Streaming", mCurrSong);
		station.mIsStationOn = MyAudioService.isMediaPlaying();
		mMenuList.clear();
		mMenuList.add(station);
		for (int i = 0; i < mSectionNames.length; i++) {
			String title = TextUtils.isEmpty(themeTitles[i]) ? getString(mSectionNames[i]) : themeTitles[i];
			mMenuList.add(new MenuData(i, title, "", ""));
		}
		mSlideListAdapter.notifyDataSetChanged();
	}

	private void refreshLook(MobileThemeData theme) {
		// The screen width is passed to the theme's URL getters for the two wide images; the logo
		// URL takes none.
		int width = getResources().getDisplayMetrics().widthPixels;
		load(theme == null ? null : theme.getBackgroundUrl(width), ThemeManager.getMainBg()).into(ivBackground);
		load(theme == null ? null : theme.getActionBgUrl(width), ThemeManager.getActionBarBg()).into(mActionBarBgTarget);
		load(theme == null ? null : theme.getLogoUrl(), ThemeManager.getLauncherIcon()).into(mLogoTarget);
	}

	// The theme's image when it names one, else the build's own drawable
	private RequestCreator load(String url, int resId) {
		// With a theme URL the build's drawable becomes the error image, so a failed download
		// still shows it; ActionBarTarget.onBitmapFailed receives it as errorDrawable.
		return TextUtils.isEmpty(url) ? Picasso.get().load(resId) : Picasso.get().load(url).error(resId);
	}

	class ActionBarTarget implements Target {
		boolean mIsLogo;

		ActionBarTarget(boolean isLogo) {
			mIsLogo = isLogo;
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			show(new BitmapDrawable(getResources(), bitmap));
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			show(errorDrawable);
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		private void show(Drawable drawable) {
			if (mIsLogo) {
				// The home area and the use-logo option are turned on so the logo is drawn in
				// place of the icon.
				mActionBar.setDisplayShowHomeEnabled(true);
				mActionBar.setDisplayUseLogoEnabled(true);
				mActionBar.setLogo(drawable);
			} else {
				mActionBar.setBackgroundDrawable(drawable);
			}
		}
	}

	@Override
	public void onGetMobileThemeThreadReturned(final MobileThemeData result) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null result keeps the look built from the stored theme in onCreate.
				if (result != null) {
					refreshMenu(result);
					refreshLook(result);
					for (BaseFragment fragment : mFragments) {
						// only sections whose views exist can redraw
						if (fragment.getView() != null) {
							fragment.onResetMyTheme();
						}
					}
				}
			}
		});
	}

	@Override
	public void onGetAppInfoThreadReturned(final AppInfoData result) {
		// Checked on the caller's thread: only a newer version code shows the dialog. For example
		// 12 against an installed 11 prompts, while 11 does not.
		if (result == null || result.androidVersion <= BuildConfig.VERSION_CODE) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setMessage(Html.fromHtml(result.info == null ? "" : result.info));
				// A forced upgrade cannot be dismissed with back, and choosing Update then closes
				// this screen.
				builder.setCancelable(!result.isForceUpgrade);
				builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
						if (result.isForceUpgrade) {
							finish();
						}
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// the home button opens and closes the menu instead of closing the main screen
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(lvMenu)) {
				mDrawerLayout.closeDrawer(lvMenu);
			} else {
				mDrawerLayout.openDrawer(lvMenu);
			}
			return true;
		}
		// Any other item goes to the fragment of the visible page before normal handling.
		mFragments[mViewPager.getCurrentItem()].onOptionsItemSelected(item, item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The lyrics pane closes first. Otherwise the visible page's fragment may consume back,
		// and the activity's own back runs only when it returns false.
		if (mLyricsFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(mLyricsFragment).commit();
			mLyricsFragment = null;
		} else if (!mFragments[mViewPager.getCurrentItem()].onBackPressed()) {
			super.onBackPressed();
		}
	}
}
