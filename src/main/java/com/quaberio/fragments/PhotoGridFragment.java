/*
 * Shows a PhotoData's title in upper case and a grid of its gallery photos. Tapping a photo opens
 * PhotoGalleryFragment at the tapped index inside flDetails. That fragment is added on top of the
 * grid and recorded on the child back stack. mPhotoGalleryFragment marks whether the gallery is
 * open, and onBackPressed uses it to close the gallery before letting back go further.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quaberio.data.GalleryData;
import com.quaberio.data.PhotoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoGridListAdapter;
import com.quaberio.main.BaseFragment;

import java.util.ArrayList;

public class PhotoGridFragment extends BaseFragment {
    PhotoGridListAdapter mPhotoGridListAdapter;
    ArrayList<GalleryData> mGalleryList = new ArrayList<GalleryData>();
    PhotoData mPhotoData;
    /**
     * Non-null only while a gallery opened from this grid is showing. It is cleared in
     * onBackPressed.
     */
    PhotoGalleryFragment mPhotoGalleryFragment;

    /**
     * FACTORY method 1st part
     * Predefine all input needed for this fragment
     */
    public static PhotoGridFragment getFragment(PhotoData data) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * FACTORY method 2nd part
         * get input data
         * */
        if (getArguments() != null) {
            // onCreateView needs this value, since it reads mPhotoData.title without a check.
            mPhotoData = (PhotoData) getArguments().getSerializable("data");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.photo_grid_fragment, container,
                false);

        //---------------------- fill details ----------------------
        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setText(mPhotoData.title.toUpperCase());
        // A null gallery gives an empty grid. A view made again refills the list.
        mGalleryList.clear();
        if (mPhotoData.gallery != null) {
            for (GalleryData curr : mPhotoData.gallery) {
                mGalleryList.add(curr);
            }
        }
        mPhotoGridListAdapter = new PhotoGridListAdapter(getActivity(), mGalleryList);

        GridView gvGrid = rootView.findViewById(R.id.gvGrid);
        gvGrid.setAdapter(mPhotoGridListAdapter);
        gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole PhotoData is passed along, so the gallery rebuilds the same list and
                // the grid position is also its photo index.
                mPhotoGalleryFragment = PhotoGalleryFragment.getFragment(mPhotoData, position);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Using add instead of replace keeps the grid underneath. The gallery's
                // touch-consuming container stops taps from reaching the grid.
                transaction.add(R.id.flDetails, mPhotoGalleryFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        //----------------------fill details ----------------------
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
        // When a gallery is open, its transaction is popped and the marker is cleared, so a second
        // back press returns false and goes to the parent.
        if (mPhotoGalleryFragment != null) {
            getChildFragmentManager().popBackStack();
            mPhotoGalleryFragment = null;
            return true;
        }
        return false;
    }

    @Override
    public void onReloadData() {

    }

}
