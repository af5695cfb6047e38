/*
 * Shows the themed privacy policy by reading an HTML asset, cutting out its head section and
 * rendering the rest as styled text.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.tools.Utils;

public class PrivacyPolicyFragment extends BaseFragment {
	TextView txtHeaderTitle;
	TextView txtContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.privacy_policy_fragment, container, false);

		txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
		txtHeaderTitle.setText("Privacy Policy");

		// Cut the <HEAD>...</HEAD> section out before rendering the HTML
		String txtToLoad = Utils.readFileAsset(getActivity(), ThemeManager.getPrivacyPolicyFile());
		// The asset must contain "<HEAD>" before "</HEAD>", and the match is case-sensitive.
		// Everything from "<HEAD>" through "</HEAD>" is dropped. endPos + 7 skips the seven
		// characters of "</HEAD>", so "a<HEAD>x</HEAD>b" becomes "ab".
		int startPos = txtToLoad.indexOf("<HEAD>");
		int endPos = txtToLoad.indexOf("</HEAD>");
		String oriText = txtToLoad.substring(0, startPos);
		String nextText = txtToLoad.substring(endPos + 7);
		txtToLoad = oriText + nextText;

		txtContent = rootView.findViewById(R.id.txtContent);
		txtContent.setText(Html.fromHtml(txtToLoad));

		onResetMyTheme();

		return rootView;
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int id) {
	}

	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	@Override
	public boolean onBackPressed() {
		// Returns false, so back presses are left to the caller.
		return false;
	}

	@Override
	public void onReloadData() {

	}
}
