/*
 * Shows a full-screen gallery of a PhotoData's photos, opened at a given index, with a title and
 * one paging dot per photo. getFragment stores the data and the starting index in the arguments,
 * and onCreate reads them back before onCreateView builds the views. changeDotStates lights the
 * dot of the selected photo, both at start-up and on each selection change. The container consumes
 * every touch, so input does not reach the views underneath.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.GalleryData;
import com.quaberio.data.PhotoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoGalleryListAdapter;
import com.quaberio.main.BaseFragment;
import com.quaberio.tools.Utils;

import java.util.ArrayList;

public class PhotoGalleryFragment extends BaseFragment {
    PhotoGalleryListAdapter mPhotoGalleryListAdapter;
    ArrayList<GalleryData> mGalleryList = new ArrayList<GalleryData>();
    PhotoData mPhotoData;
    Gallery glGallery;
    /**
     * The index of the photo shown first. PhotoGridFragment passes the tapped grid position here.
     */
    int mPosition;
    ArrayList<ImageView> ivDotList = new ArrayList<ImageView>();
    LinearLayout llDotContainer;

    /**
     * FACTORY method 1st part
     * Predefine all input needed for this fragment
     */
    public static PhotoGalleryFragment getFragment(PhotoData data, int position) {
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        // This must be a valid index into data.gallery, since it is passed straight to
        // setSelection.
        args.putInt("position", position);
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
            mPhotoData = (PhotoData) getArguments().getSerializable("data");
            // getInt falls back to 0 when the key is absent, which opens the gallery at its first
            // photo.
            mPosition = getArguments().getInt("position");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.photo_gallery_fragment,
                container, false);

        //---------------------- fill details ----------------------
        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setText(mPhotoData.title);
        // Unlike the grid and news screens, gallery is not null-checked here, so a PhotoData
        // without a gallery fails. A view made again refills the list and its dots.
        mGalleryList.clear();
        ivDotList.clear();
        for (GalleryData curr : mPhotoData.gallery) {
            mGalleryList.add(curr);
        }
        mPhotoGalleryListAdapter = new PhotoGalleryListAdapter(getActivity(), mGalleryList);
        glGallery = rootView.findViewById(R.id.glGallery);
        glGallery.setFadingEdgeLength(100);
        glGallery.setSpacing(50);
        glGallery.setHorizontalFadingEdgeEnabled(true);
        glGallery.setAdapter(mPhotoGalleryListAdapter);

        // The start position is applied before the listener is attached, so the changeDotStates
        // call after the dots are built is what marks the first dot. For example, a tap on grid
        // position 2 of 4 lights dot 2.
        glGallery.setSelection(mPosition);
        glGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                changeDotStates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Create paging gallery
        int dotSize = getResources().getDimensionPixelSize(R.dimen.paging_dot_size);
        llDotContainer = rootView.findViewById(R.id.llDotContainer);
        // Unlike the news details screen, dots are built for any count, so even a single photo
        // gets one lit dot.
        for (int i = 0; i < mGalleryList.size(); i++) {
            // Create Dot
            ImageView ivImage = new ImageView(getActivity());
            ivImage.setLayoutParams(new LinearLayout.LayoutParams(dotSize, dotSize));
            int padding = Utils.convertDiptoPix(getActivity(), 3);
            ivImage.setPadding(padding, padding, padding, padding);
            llDotContainer.addView(ivImage);
            ivDotList.add(ivImage);
        }
        // mark the dot of the selected image
        changeDotStates();

        //----------------------fill details ----------------------

        // Consume touch events on the container
        LinearLayout llContainer = rootView.findViewById(R.id.llContainer);
        // Returning true consumes every touch. PhotoGridFragment adds this fragment over its grid,
        // so without this, taps would reach the grid beneath.
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // this will avoid hitting the background screen
                return true;
            }
        });
        return rootView;
    }

    /**
     * Only the dots change here. This screen has no per-photo caption to update.
     */
    private void changeDotStates() {
        // change the image selection or dots
        int position = glGallery.getSelectedItemPosition();
        for (int i = 0; i < ivDotList.size(); i++) {
            ImageView iv = ivDotList.get(i);
            iv.setImageResource(i == position ? R.drawable.circle_on : R.drawable.circle_off);
        }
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
        // Back is left to PhotoGridFragment, which pops this fragment itself.
        return false;
    }

    @Override
    public void onReloadData() {

    }

}
