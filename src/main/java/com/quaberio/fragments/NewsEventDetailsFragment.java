/*
 * Shows one news or event item: its category in upper case, its plain title, its HTML body, and a
 * swipeable photo gallery. The gallery starts with the item's main image, which has an empty
 * caption, and then lists the item's own gallery entries. Paging dots and a caption are built only
 * when there are two or more photos, and changeDotStates keeps both in step with the selected
 * photo. The item arrives through getFragment, which stores it in the arguments, and onCreate
 * reads it back. onCreateView needs mNewsEventData to be set, so the fragment must be made through
 * getFragment.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.GalleryData;
import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoGalleryListAdapter;
import com.quaberio.main.BaseFragment;
import com.quaberio.tools.Utils;

import java.util.ArrayList;

public class NewsEventDetailsFragment extends BaseFragment {
    PhotoGalleryListAdapter mPhotoGalleryListAdapter;
    /**
     * Photos fed to the gallery adapter. Index 0 is the item's main image, followed by its gallery
     * entries, and each index matches the dot at the same index in ivDotList.
     */
    ArrayList<GalleryData> mGalleryList = new ArrayList<GalleryData>();
    NewsEventData mNewsEventData;
    Gallery glGallery;
    TextView txtPhotoTitle;
    /**
     * One dot per photo, where dot i stands for gallery position i. The list stays empty when
     * there is only one photo.
     */
    ArrayList<ImageView> ivDotList = new ArrayList<ImageView>();
    LinearLayout llDotContainer;

    /**
     * FACTORY method 1st part
     * Predefine all input needed for this fragment
     */
    public static NewsEventDetailsFragment getFragment(NewsEventData data) {
        NewsEventDetailsFragment fragment = new NewsEventDetailsFragment();
        Bundle args = new Bundle();
        // The key "data" must match the one read in onCreate.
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
            // The cast holds because getFragment stores a NewsEventData under this key.
            mNewsEventData = (NewsEventData) getArguments().getSerializable("data");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.news_event_detail_fragment,
                container, false);

        //---------------------- fill details ----------------------
        TextView txtCategory = rootView.findViewById(R.id.txtCategory);
        // The category must be non-null, since it is upper-cased without a check.
        txtCategory.setText(mNewsEventData.category.toUpperCase());

        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setText(mNewsEventData.getTitleNoHtml());

        TextView txtDetails = rootView.findViewById(R.id.txtDetails);
        // Html.fromHtml turns the markup in the body into styled text instead of showing raw tags.
        txtDetails.setText(Html.fromHtml(mNewsEventData.text));

        //----------------------fill details ----------------------
        /**
         * Gallery
         */
        txtPhotoTitle = rootView.findViewById(R.id.txtPhotoTitle);
        // add the 1st photo
        GalleryData mainPhoto = new GalleryData();
        mainPhoto.image = mNewsEventData.image;
        // An empty title makes the caption blank whenever the main image is selected.
        mainPhoto.title = "";
        mGalleryList.add(mainPhoto);
        // With a null gallery only the main image is shown, so the dots and caption are hidden
        // further down.
        if (mNewsEventData.gallery != null) {
            for (GalleryData curr : mNewsEventData.gallery) {
                mGalleryList.add(curr);
            }
        }
        mPhotoGalleryListAdapter = new PhotoGalleryListAdapter(getActivity(), mGalleryList);
        glGallery = rootView.findViewById(R.id.glGallery);
        glGallery.setFadingEdgeLength(0);
        glGallery.setSpacing(50);
        glGallery.setHorizontalFadingEdgeEnabled(true);
        glGallery.setAdapter(mPhotoGalleryListAdapter);

        // Position 0 is the main image, so the first dot is the one that lights up.
        glGallery.setSelection(0);
        glGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Runs on every selection change, so the caption and the highlighted dot follow
                // each swipe.
                changeDotStates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Create paging gallery
        int dotSize = getResources().getDimensionPixelSize(R.dimen.paging_dot_size);
        llDotContainer = rootView.findViewById(R.id.llDotContainer);
        // add dots ONLY if there is more than one photos
        if (mGalleryList.size() > 1) {
            for (int i = 0; i < mGalleryList.size(); i++) {
                // Create Dot
                ImageView ivImage = new ImageView(getActivity());
                ivImage.setLayoutParams(new LinearLayout.LayoutParams(dotSize, dotSize));
                // Three density-independent pixels are converted to device pixels and used as
                // inner padding on all four sides of each dotSize square.
                int padding = Utils.convertDiptoPix(getActivity(), 3);
                ivImage.setPadding(padding, padding, padding, padding);
                llDotContainer.addView(ivImage);
                ivDotList.add(ivImage);
            }
            // select 1st dot image
            changeDotStates();
        } else {
            // With a single photo, both the dots and the always-empty caption would be pointless.
            llDotContainer.setVisibility(View.GONE);
            txtPhotoTitle.setVisibility(View.GONE);
        }

        //----------------------fill details ----------------------
        return rootView;
    }

    /**
     * Reads the gallery's selected position, shows that photo's title, then turns on the dot at
     * that index and turns off the rest. For example, position 1 of 3 leaves dots 0 and 2 off and
     * dot 1 on. When ivDotList is empty the loop does nothing, but the caption is still set.
     */
    private void changeDotStates() {
        //---------------------- change photo title ----------------------
        txtPhotoTitle.setText(mGalleryList.get(glGallery.getSelectedItemPosition()).title);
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
        // Back is not consumed here, so the parent fragment decides what back does.
        return false;
    }

    @Override
    public void onReloadData() {

    }

}
