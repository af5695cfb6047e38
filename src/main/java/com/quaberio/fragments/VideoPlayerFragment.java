/*
 * Section fragment whose hooks all do nothing; onBackPressed returns false, so it never consumes a
 * back press itself.
 */
package com.quaberio.fragments;

import android.view.MenuItem;

import com.quaberio.main.BaseFragment;

public class VideoPlayerFragment extends BaseFragment {

	public void stopPlayer() {
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
	}

	@Override
	public void onReloadData() {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
