/*
 * Shows the about-us header and body text taken from the stored theme data for the current theme.
 * onCreateView inflates the layout, binds both text views and applies the theme at once.
 * onResetMyTheme can run again later; it first blanks the body, so a theme without stored data
 * leaves an empty body rather than the old text.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;

public class AboutUsFragment extends BaseFragment {
    TextView txtHeaderTitle;
    TextView txtContent;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.about_us_fragment, container, false);

        txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
        txtContent = rootView.findViewById(R.id.txtContent);

        onResetMyTheme();
        return rootView;
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
        // The null checks let this run before onCreateView has set the view fields.
        if(txtContent != null) {
            txtContent.setText("");
        }

        // When no theme data is stored, the header keeps its previous text and only the body is
        // cleared.
        MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if(theme != null) {
            if(txtHeaderTitle != null) {
                txtHeaderTitle.setText(theme.getAboutUsTitle());
            }
            if(txtContent != null) {
                txtContent.setText(theme.getAboutUsContent());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void onReloadData() {
    }
}
