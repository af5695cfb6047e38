/*
 * Displays one banner image loaded with Picasso and opens the banner's link when tapped.
 * newInstance stores the BannerData as a serializable argument. onCreateView reads it back, tags
 * the image view with it, and sizes the download to the container. If the container has not been
 * measured yet, with width or height zero, no image is loaded and the view stays empty.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.BannerData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;

public class BannerFragment extends BaseFragment {
    private static final String TAG = "BannerFragment";

    public BannerData mBannerData;

    public static BannerFragment newInstance(BannerData banner) {
        // banner must be non-null, since toString on null throws here before any fragment exists.
        Log.e(TAG, "newInstance = "+banner.toString());
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", banner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        ImageView ivImage = rootView.findViewById(R.id.ivImage);
        mBannerData = (BannerData) getArguments().getSerializable("data");
        ivImage.setTag(mBannerData);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty URL makes the tap do nothing; a URL that no app can open
                // makes startActivity throw, and the empty catch swallows that.
                if(mBannerData.url != null && mBannerData.url.length() > 0) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(mBannerData.url));
                        startActivity(i);
                    } catch(Exception e) { }
                }
            }
        });

        // The container must already be measured, and getImageUrl must return a non-empty string
        // for its size. Example: a 1080 by 400 container loads the URL returned for 1080 by 400,
        // and Picasso resizes and then center-crops the image to exactly that box.
        if(container.getWidth() > 0 && container.getHeight() > 0 && mBannerData.getImageUrl(container.getWidth(), container.getHeight()).length() > 0) {
            Log.e(TAG, "@@@ CONTAINER OK @@@ = container.getWidth()="+container.getWidth()+", container.getHeight()="+
                    container.getHeight()+", load image "+ mBannerData.getImageUrl(container.getWidth(), container.getHeight()));

            Picasso.get().load(mBannerData.getImageUrl(container.getWidth(), container.getHeight())).resize(container.getWidth(), container.getHeight()).centerCrop().into(ivImage);
        } else {
            Log.e(TAG, "@@@ CONTAINER ZEROOOO @@@ = container.getWidth()="+container.getWidth()+", container.getHeight()="+
                    container.getHeight());
        }
        return rootView;
    }

    @Override
    public void onReloadData() {
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
