/*
 * Shows one crew member's profile: a header title from the current theme, plus a nickname, photo
 * and text fields from a CrewDetailData. getFragment puts the data into the arguments, onCreate
 * reads it back into mCrewData, and onCreateView copies each field into its view. onCreateView
 * uses mCrewData without a null check, so the fragment must be created with arguments holding the
 * data.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;

public class CrewDetailsFragment extends BaseFragment {
    CrewDetailData mCrewData;

    public static CrewDetailsFragment getFragment(CrewDetailData detailData) {
        CrewDetailsFragment f = new CrewDetailsFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", detailData);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reading from the arguments lets the data come back when the system recreates the
            // fragment, because arguments are kept across recreation.
            mCrewData = (CrewDetailData)getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.crew_detail_fragment, container, false);

        TextView txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
        MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if(theme != null) {
            txtHeaderTitle.setText(theme.getCrewTitle());
        }

        TextView txtNickName = rootView.findViewById(R.id.txtNickName);
        // setText accepts null and shows empty text, so a missing field blanks its view.
        txtNickName.setText(mCrewData.nickname);

        ImageView ivImage = rootView.findViewById(R.id.ivImage);

        // The check uses getImageUrl while the request loads getOriImageUrl; when the check fails,
        // the image view keeps whatever its layout sets.
        if(mCrewData.getImageUrl().length() > 0) {
            Picasso.get().load(mCrewData.getOriImageUrl()).into(ivImage);
        }

        TextView txtFullName = rootView.findViewById(R.id.txtFullName);
        txtFullName.setText(mCrewData.name);

        TextView txtBirthDate = rootView.findViewById(R.id.txtBirthDate);
        txtBirthDate.setText(mCrewData.birthdate);

        TextView txtInterest = rootView.findViewById(R.id.txtInterest);
        txtInterest.setText(mCrewData.interest);

        TextView txtInstagram= rootView.findViewById(R.id.txtInstagram);
        txtInstagram.setText(mCrewData.instagram);

        TextView txtFavorite = rootView.findViewById(R.id.txtFavorite);
        txtFavorite.setText(mCrewData.favorite_singer_band);

        TextView txtMotto = rootView.findViewById(R.id.txtMotto);
        txtMotto.setText(mCrewData.motto);

        return rootView;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onReloadData() {
    }
}
