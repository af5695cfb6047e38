/*
 * Maps one process-wide station choice, the static mCurrTheme, to everything that differs between
 * stations: stream and API addresses, launcher and notification icons, background and tab
 * drawables, text colors, the station name and a privacy policy file name. Callers pick a station
 * with setTheme and then call the getters. Each getter tests mCurrTheme against the THEME_ codes
 * in an if/else chain and returns the matching value. The endpoint getters append a path to
 * getBaseUrl, so every address follows whatever theme is current at the moment of the call, not
 * when the app started.
 */
package com.quaberio.theme;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.quaberio.data.CrewData;
import com.quaberio.ebsfm.R;

/**
 * Has only static members and no instance state; the single mutable field, mCurrTheme, is shared
 * by every caller in the process.
 */
public class ThemeManager {

	private static final String TAG = "ThemeManager";

	/**
	 * Station codes 0 to 10, one per station. The getters compare mCurrTheme with these fields
	 * using ==, so each code must stay distinct for its chain branch to be reachable.
	 */
	public static int THEME_EBS 		= 0;
	public static int THEME_MERDEKA 	= 1;
	public static int THEME_SUZANA 		= 2;
	public static int THEME_SUARA_GIRI 	= 3;
	public static int THEME_STRATO 		= 4;
	public static int THEME_PANORAMA 	= 5;
	public static int THEME_MEDIA 		= 6;
	public static int THEME_PUSPITA 	= 7;
	public static int THEME_ANGKASA 	= 8;
	public static int THEME_BAHTERA 	= 9;
	public static int THEME_CAKRAWALA 	= 10;
	
	/**
	 * No getter has a branch for -1, so with this theme set each getter returns its fallback: an
	 * empty string, 0, the generic launcher icon or the "Station A Radio" name.
	 */
	public static int THEME_UNKNOWN 	= -1;
	
	/**
	 * Starts as THEME_STRATO (4), so getters called before any setTheme return the station-e
	 * values, e.g. getStreamingURL gives the :8300 stream.
	 */
	public static int mCurrTheme = THEME_STRATO;
	
	
	/**
	 * Accepts any int. A value matching no code, such as 11 or THEME_UNKNOWN, sends every getter
	 * to its fallback branch instead of failing.
	 */
	public static void setTheme(int theme) {
		mCurrTheme = theme ;
	}
	
	 /*
	 * APP INFO URL
	 */
	
	public static String getAppInfoURL() {
		// Does not depend on the theme; every station reads the same app info document.
		return "http://www.provider.example/app_info.json";
	}	
	 
	/*
	 * STREAMING URL
	 */
	public static String getStreamingURL() {
		// Stays "" when mCurrTheme matches none of the eleven codes, so callers get an empty
		// string rather than null.
		String url = "";
		
    	if (mCurrTheme == THEME_EBS) {
    		url = "http://streaming.station-a.example:8100";
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		url = "http://streaming.station-b.example:8020";
    	} else if (mCurrTheme == THEME_SUZANA) {
    		url = "http://streaming.station-c.example:8000";
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		url = "http://streaming.station-d.example:8010";
    	} else if (mCurrTheme == THEME_STRATO) {
    		url = "http://streaming.station-e.example:8300";
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		url = "http://streaming.station-f.example:8200";
    	} else if (mCurrTheme == THEME_MEDIA) {
    		url = "http://streaming.station-g.example:8400";
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		url = "http://streaming.station-h.example:8030";
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		url = "http://streaming.station-i.example:8500";
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		url = "http://streaming.station-j.example:8050";
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		url = "http://streaming.station-k.example:8040";
    	}
    	
    	return url;
	}
	


	/*
	 * BASE API URL
	 */
	public static String getBaseUrl() {
		String url = "";

    	if (mCurrTheme == THEME_EBS) {
    		url = "http://api.station-a.example/api/";
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		url = "http://api.station-b.example/api/";
    	} else if (mCurrTheme == THEME_SUZANA) {
    		url = "http://api.station-c.example/api/";
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		url = "http://api.station-d.example/api/";
    	} else if (mCurrTheme == THEME_STRATO) {
    		url = "http://api.station-e.example/api/";
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		url = "http://api.station-f.example/api/";
    	} else if (mCurrTheme == THEME_MEDIA) {
    		url = "http://api.station-g.example/api/";
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		url = "http://api.station-h.example/api/";
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		url = "http://api.station-i.example/api/";
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		url = "http://api.station-j.example/api/";
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		url = "http://api.station-k.example/api/";
    	}
		
		return url;
	}

	
	
	/*
	 * ICONS
	 */
	
	// launcher icon
	public static int getLauncherIcon() {
		// Unlike most getters here, this one has an explicit else branch, so an unknown theme
		// still gets a real drawable (ic_icon_square) instead of 0.
		int icon = 0;
		
    	if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ic_icon_square_ebs;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.ic_icon_square_merdeka;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.ic_icon_square_suzana;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.ic_icon_square_suaragiri;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.ic_icon_square_strato;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.ic_icon_square_panorama;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.ic_icon_square_media;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.ic_icon_square_puspita;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.ic_icon_square_angkasa;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.ic_icon_square_bahtera;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.ic_icon_square_cakrawala;
    	} else {
    		icon = R.drawable.ic_icon_square;
    	}
    	
    	return icon;
	}



	// notification icon
	public static int getNotificationIcon() {
		// The 0 is overwritten on both branches below, so this method never returns 0.
		int icon = 0;
		
		// Devices below Lollipop (API 21) get ic_launcher for every theme; the themed lollipop_
		// icons are only chosen on API 21 and later.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { 
		    icon = R.drawable.ic_launcher;
		}  else {
			// Preset as the default for the chain below. THEME_EBS and any unmatched theme leave
			// it in place, so both get lollipop_ebs.
			icon = R.drawable.lollipop_ebs;
			
			if (mCurrTheme == THEME_EBS) {
	    		// keeps the default icon
	    	} else if (mCurrTheme == THEME_MERDEKA) {
	    		icon = R.drawable.lollipop_merdeka;
	    	} else if (mCurrTheme == THEME_SUZANA) {
	    		icon = R.drawable.lollipop_suzana;
	    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
	    		icon = R.drawable.lollipop_suaragiri;
	    	} else if (mCurrTheme == THEME_STRATO) {
	    		icon = R.drawable.lollipop_strato;
	    	} else if (mCurrTheme == THEME_PANORAMA) {
	    		icon = R.drawable.lollipop_panorama;
	    	} else if (mCurrTheme == THEME_MEDIA) {
	    		icon = R.drawable.lollipop_media;
	    	} else if (mCurrTheme == THEME_PUSPITA) {
	    		icon = R.drawable.lollipop_puspita;
	    	} else if (mCurrTheme == THEME_ANGKASA) {
	    		icon = R.drawable.lollipop_angkasa;
	    	} else if (mCurrTheme == THEME_BAHTERA) {
	    		icon = R.drawable.lollipop_bahtera;
	    	} else if (mCurrTheme == THEME_CAKRAWALA) {
	    		icon = R.drawable.lollipop_cakrawala;
	    	} 
			
		}
		

    	
    	return icon;
	}
	
	
	// station name
	public static String getStationName() {
		// Like the launcher icon, this always yields a non-empty name; an unmatched theme falls
		// back to the same name as THEME_EBS.
		String stationName = "";
		
    	if (mCurrTheme == THEME_EBS) {
    		stationName = "Station A Radio";
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		stationName = "Station B Radio";
    	} else if (mCurrTheme == THEME_SUZANA) {
    		stationName = "Station C Radio";
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		stationName = "Station D Radio";
    	} else if (mCurrTheme == THEME_STRATO) {
    		stationName = "Station E Radio";
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		stationName = "Station F Radio";
    	} else if (mCurrTheme == THEME_MEDIA) {
    		stationName = "Station G Radio";
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		stationName = "Station H Radio";
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		stationName = "Station I Radio";
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		stationName = "Station J Radio";
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		stationName = "Station K Radio";
    	} else {
    		stationName = "Station A Radio";
    	}
    	
    	return stationName;
	}	
	
	
	/*
	 * SOCIAL MEDIA URL
	 */
	public static String getSocialMediaURL() {
		// This and the following endpoint getters build their address on getBaseUrl, so they
		// change with setTheme and share its empty-base behavior for unknown themes.
		return getBaseUrl() + "socialmedia";
	}

	
	
	/*
	 * EVENT URL
	 */
	public static String getEventURL() {
		// Event, news and gallery all live under the "posting/" path, differing only in the last
		// segment.
		return getBaseUrl() + "posting/event";
	}
	/*
	 * NEWS URL
	 */
	public static String getNewsURL() {
		return getBaseUrl() + "posting/news";
	}	
	
	
	
	
	
	/*
	 * CHART URL
	 */
	public static String getChartURL() {
		return getBaseUrl() + "chart";
	}
	
	
	
	
	
	/*
	 * 
	 * COVERY LYRICS URL
	 * 
	 */
	public static String getCoveryLyricURL(String artist, String title, String album) {
		
		// Uses a fixed lyrics host independent of the theme. The path order is title, artist,
		// album, which differs from the parameter order. Each part goes through Uri.encode, so a
		// title "A/B C" becomes "A%2FB%20C" and cannot add extra path segments.
		return "http://lyrics.provider.example/api/coverlyrics/" + Uri.encode(title) + "/" + Uri.encode(artist) +"/" + Uri.encode(album);
		
		
	}
	
	
	
	
	/*
	 * PROGRAM URL
	 */
	public static String getProgramURL() {
		return getBaseUrl() + "program";
	}
	
	
	
	/*
	 * CREW URL
	 */
	public static String getCrewURL() {
		return getBaseUrl() + "crew/dj";
	}
	
	
	public static String getCrewDetailURL(CrewData crew) {
		return getBaseUrl() + "crew/detail/" + crew.id;
	}	
	
	
	/*
	 * GALLERY URL
	 */
	public static String getGalleryURL() {
		return getBaseUrl() + "posting/gallery";
	}
	
	
	
	/*
	 * BANNER URL
	 */
	public static String getBannerURL() {
		return getBaseUrl() + "banner";
	}
	
	
	/*
	 * Mobile Theme
	 */
	public static String getMobileThemeURL() {
		return getBaseUrl() + "mobiletheme";
	}	
	
	/*
	 * Video
	 */
	public static String getVideoURL() {
		return getBaseUrl() + "video";
	}
	
	
	/*
	 * Netcast
	 */
	public static String getNetcastURL() {
		return getBaseUrl() + "netcast";
	}
	
	
	/*
	 * THEME SPECIFIC DRAWABLE
	 */
	
	// main bg
	public static int getMainBg() {
		// The drawable getters from here on have no else branch. For an unmatched theme they
		// return 0, which Android treats as no resource, so callers that pass it straight to a
		// view get nothing drawn rather than a fallback image.
		int icon = 0;
		
    	if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_main_bg;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_main_bg;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_main_bg;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_main_bg;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_main_bg;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_main_bg;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_main_bg;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_main_bg;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_main_bg;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_main_bg;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_main_bg;
    	}
    	
    	return icon;
	}		
	
	
	// action bar bg
	public static int getActionBarBg() {
		// Same pattern as getMainBg; the Suara Giri resources use the "giri_" prefix rather than
		// the full name.
		int icon = 0;
		
    	if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_actionbar_bg;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_actionbar_bg;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_actionbar_bg;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_actionbar_bg;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_actionbar_bg;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_actionbar_bg;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_actionbar_bg;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_actionbar_bg;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_actionbar_bg;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_actionbar_bg;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_actionbar_bg;
    	}
    	
    	return icon;
	}		
	
	
	// sliding bg
	public static int getSlidingBg() {
		// Background for the sliding panel. Its divider color is chosen separately by
		// getSlidingDividerColor, so a new station needs entries in both.
		int icon = 0;
		
    	if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_slide_bg;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_slide_bg;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_slide_bg;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_slide_bg;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_slide_bg;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_slide_bg;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_slide_bg;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_slide_bg;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_slide_bg;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_slide_bg;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_slide_bg;
    	}
    	
    	return icon;
	}	
	
	// sliding divider
	public static int getSlidingDividerColor() {
		// Color.parseColor turns "#rrggbb" into an opaque ARGB int, e.g. "#486290" gives
		// 0xFF486290. The 0 fallback is fully transparent.
		int color = 0;
		
    	if (mCurrTheme == THEME_EBS) {
    		color = Color.parseColor("#486290");
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		color = Color.parseColor("#62b7ca");
    	} else if (mCurrTheme == THEME_SUZANA) {
    		color = Color.parseColor("#773d49");
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		color = Color.parseColor("#654d76");
    	} else if (mCurrTheme == THEME_STRATO) {
    		color = Color.parseColor("#5a4c4d");
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		color = Color.parseColor("#717399");
    	} else if (mCurrTheme == THEME_MEDIA) {
    		color = Color.parseColor("#343d40");
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		color = Color.parseColor("#4487c0");
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		color = Color.parseColor("#5db3e0");
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		color = Color.parseColor("#4d8cc4");
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		color = Color.parseColor("#3c774e");
    	} 
    	
    	return color;
	}	
	
	
	// home social bg
	public static int getHomeSocialBg() {
		// Paired with getSocialTextColor, which picks black text for THEME_EBS and white for the
		// others over this background.
		int icon = 0;
		
    	if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_social_bg;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_social_bg;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_social_bg;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_social_bg;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_social_bg;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_social_bg;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_social_bg;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_social_bg;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_social_bg;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_social_bg;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_social_bg;
    	}
    	
    	return icon;
	}	

	
	// Chart Button 
	public static int getChartButton() {
		// Returns 0 for an unmatched theme, like the other drawable getters.
		int icon = 0;
		
		if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_chart_btn;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_chart_btn;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_chart_btn;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_chart_btn;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_chart_btn;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_chart_btn;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_chart_btn;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_chart_btn;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_chart_btn;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_chart_btn;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_chart_btn;
    	}
    	
    	return icon;		
    	
	}	
	
	
	// tab On 
	public static int getTabOn() {
		// The selected-tab drawable. getTabOff below gives the unselected one, and
		// getTabTextColorOn/Off set the text colors drawn over them.
		int icon = 0;
		
		if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_tab_on;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_tab_on;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_tab_on;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_tab_on;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_tab_on;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_tab_on;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_tab_on;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_tab_on;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_tab_on;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_tab_on;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_tab_on;
    	}
    	
    	return icon;		
    	
	}		
	
	
	// tab Off
	public static int getTabOff() {
		// Returns 0 for an unmatched theme, like the other drawable getters.
		int icon = 0;
		
		if (mCurrTheme == THEME_EBS) {
    		icon = R.drawable.ebs_tab_off;
    	} else if (mCurrTheme == THEME_MERDEKA) {
    		icon = R.drawable.merdeka_tab_off;
    	} else if (mCurrTheme == THEME_SUZANA) {
    		icon = R.drawable.suzana_tab_off;
    	} else if (mCurrTheme == THEME_SUARA_GIRI) {
    		icon = R.drawable.giri_tab_off;
    	} else if (mCurrTheme == THEME_STRATO) {
    		icon = R.drawable.strato_tab_off;
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		icon = R.drawable.panorama_tab_off;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		icon = R.drawable.media_tab_off;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		icon = R.drawable.puspita_tab_off;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		icon = R.drawable.angkasa_tab_off;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		icon = R.drawable.bahtera_tab_off;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		icon = R.drawable.cakrawala_tab_off;
    	}
    	
    	return icon;		
    	
	}	
	
	
	// tab text color (on)
	public static int getTabTextColorOn() {
		// All eleven codes are listed, so every known theme gets black. Only an unmatched theme
		// reaches the 0 return, which as a color is transparent.
		int color = 0;

		if (mCurrTheme == THEME_EBS 			||
				mCurrTheme == THEME_MERDEKA 	||
				mCurrTheme == THEME_SUZANA 		||
				mCurrTheme == THEME_SUARA_GIRI 	||
				mCurrTheme == THEME_STRATO		||
				mCurrTheme == THEME_PANORAMA 	||
				mCurrTheme == THEME_MEDIA		||
				mCurrTheme == THEME_PUSPITA		||
				mCurrTheme == THEME_ANGKASA		||
				mCurrTheme == THEME_BAHTERA		||
				mCurrTheme == THEME_CAKRAWALA) {
    		color = Color.BLACK;
    	}  
    	
    	return color;
    	
	}	
	
	
	// tab text color (off)
	public static int getTabTextColorOff() {
		// As in getTabTextColorOn, every known theme shares one color, here white; the 0 fallback
		// applies only to unmatched themes.
		int color = 0;

		if (mCurrTheme == THEME_EBS 			||
				mCurrTheme == THEME_MERDEKA 	||
				mCurrTheme == THEME_SUZANA 		||
				mCurrTheme == THEME_SUARA_GIRI 	||
				mCurrTheme == THEME_STRATO		||
				mCurrTheme == THEME_PANORAMA 	||
				mCurrTheme == THEME_MEDIA		||
				mCurrTheme == THEME_PUSPITA		||
				mCurrTheme == THEME_ANGKASA		||
				mCurrTheme == THEME_BAHTERA		||
				mCurrTheme == THEME_CAKRAWALA) {
    		color =  Color.WHITE;
    	}
    	
    	return color;
    	
	}

	
	// social text color 
	public static int getSocialTextColor() {
		// THEME_EBS is the only station with black social text; the other ten get white, and an
		// unmatched theme gets 0.
		int color = 0;

    	if (mCurrTheme == THEME_EBS) {
    		color = Color.BLACK;
    	} else if (mCurrTheme == THEME_MERDEKA 			||
				mCurrTheme == THEME_SUZANA 			||
				mCurrTheme == THEME_SUARA_GIRI 		||
				mCurrTheme == THEME_STRATO			||
				mCurrTheme == THEME_PANORAMA 		||
				mCurrTheme == THEME_MEDIA			||
				mCurrTheme == THEME_PUSPITA			||
				mCurrTheme == THEME_ANGKASA			||
				mCurrTheme == THEME_BAHTERA			||
				mCurrTheme == THEME_CAKRAWALA) {
    		color =  Color.WHITE;
    	}
    	
    	return color;
    	
	}		
	
	
	// sliding text off color
	public static int getSlidingColorOff() {
		// Splits the themes into two groups. THEME_PANORAMA, THEME_PUSPITA, THEME_ANGKASA and
		// THEME_BAHTERA get gray; the other seven known themes get white.
		int color = 0;

    	if (mCurrTheme == THEME_EBS) {
    		color =  Color.WHITE;
    	} else if (mCurrTheme == THEME_MERDEKA 			||
				mCurrTheme == THEME_SUZANA 			||
				mCurrTheme == THEME_SUARA_GIRI 		||
				mCurrTheme == THEME_STRATO			) {
    		color =  Color.WHITE;
    	} else if (mCurrTheme == THEME_PANORAMA	) {
    		color =  Color.GRAY;
    	} else if (mCurrTheme == THEME_MEDIA) {
    		color =  Color.WHITE;
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		color =  Color.GRAY;
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		color =  Color.GRAY;
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		color =  Color.GRAY;
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		color =  Color.WHITE;
    	}
    	
    	return color;
    	
	}			
	
	
	
	// sliding text on color
	public static int getSlidingColorOn() {
		// THEME_EBS gets #ffd233 (opaque 0xFFFFD233) for the selected item; the remaining ten
		// themes get black.
		int color = 0;

		if (mCurrTheme == THEME_EBS 				) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_MERDEKA 		||
				mCurrTheme == THEME_SUZANA 			||
				mCurrTheme == THEME_SUARA_GIRI 		||
				mCurrTheme == THEME_STRATO			||
				mCurrTheme == THEME_PANORAMA 		||
				mCurrTheme == THEME_MEDIA			||
				mCurrTheme == THEME_PUSPITA			||
				mCurrTheme == THEME_ANGKASA			||
				mCurrTheme == THEME_BAHTERA			||
				mCurrTheme == THEME_CAKRAWALA) {
    		color =  Color.BLACK;
    	}
    	
    	return color;
    	
	}	
	
	
	
	// sliding staton text on color
	public static int getSlidingStationColorOn() {
		// Every one of the eleven branches yields the same #ffd233, so the result differs only
		// between known themes (0xFFFFD233) and unmatched ones (0).
		int color = 0;

    	if (mCurrTheme == THEME_EBS) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_MERDEKA			) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_SUZANA	) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_SUARA_GIRI ) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_STRATO ) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_PANORAMA) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_MEDIA) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_PUSPITA) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_ANGKASA) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_BAHTERA) {
    		color =  Color.parseColor("#ffd233");
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		color =  Color.parseColor("#ffd233");
    	}
    	
    	return color;
    	
	}		
	
	
	
	/*
	 * PRIVACY POLICY
	 */
	public static String getPrivacyPolicyFile() {
		// Returns only a file name, not a path or URL; where the file is loaded from is left to
		// the caller. An unmatched theme yields "".
		String file = "";

    	if (mCurrTheme == THEME_EBS) {
    		file =  "privacy_ebs.html";
    	} else if (mCurrTheme == THEME_MERDEKA 			) {
    		file =  "privacy_merdeka.html";
    	} else if (mCurrTheme == THEME_SUZANA 			) {
    		file =  "privacy_suzana.html";
    	} else if (mCurrTheme == THEME_SUARA_GIRI		) {
    		file =  "privacy_giri.html";
    	} else if (mCurrTheme == THEME_STRATO			) {
    		file =  "privacy_strato.html";
    	} else if (mCurrTheme == THEME_PANORAMA		) {
    		file =  "privacy_panorama.html";
    	} else if (mCurrTheme == THEME_MEDIA			) {
    		file =  "privacy_media.html";
    	} else if (mCurrTheme == THEME_PUSPITA 			) {
    		file =  "privacy_puspita.html";
    	} else if (mCurrTheme == THEME_ANGKASA 			) {
    		file =  "privacy_angkasa.html";
    	} else if (mCurrTheme == THEME_BAHTERA 			) {
    		file =  "privacy_bahtera.html";
    	} else if (mCurrTheme == THEME_CAKRAWALA) {
    		file =  "privacy_cakrawala.html";
    	}
    	
    	return file;
    	
	}	
	
}
