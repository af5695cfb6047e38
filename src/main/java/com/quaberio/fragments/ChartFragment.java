package com.quaberio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.ChartData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.ChartListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MediaPlayerInterface;
import com.quaberio.main.MyApplication;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetChartThread;

import java.util.ArrayList;

/**
 * The chart list screen, which shares one audio player with the activity.
 */
public class ChartFragment extends BaseFragment
        implements GetChartThread.GetChartThreadInterface,
        ChartListAdapter.ChartListAdapterInterface, MediaPlayerInterface  {
    private final String TAG = "ChartFragment";

    TextView txtHeaderTitle;
    LinearLayout llMainContainer;
    FrameLayout flDetails;
    ListView lvListView;

    ChartListAdapter mChartListAdapter;
    ArrayList<ChartData> mChartList = new ArrayList<>();
    /**
     * Request code matched in onActivityResult to resume streaming after the video player closes.
     */
    final int REQUEST_VIDEO_PLAYER = 211;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.chart_fragment, container, false);

        txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
        llMainContainer = rootView.findViewById(R.id.llMainContainer);
        flDetails = rootView.findViewById(R.id.flDetails);

        lvListView = rootView.findViewById(R.id.lvListView);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // The adapter is given mChartList itself, so later updates clear and refill this same list
        // and then notify, rather than assigning a new list.
        mChartListAdapter = new ChartListAdapter(getActivity(), mChartList, ChartFragment.this);
        lvListView.setAdapter(mChartListAdapter);

        onResetMyTheme();
        return rootView;
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
        MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if(theme != null) {
            txtHeaderTitle.setText(theme.getChartTitle());
        }
    }

    @Override
    public boolean onBackPressed() {
        // A hidden llMainContainer means a child fragment is shown in its place; back then
        // restores the list, pops that child and consumes the event. In every other case it
        // returns false so the caller handles back.
        if(llMainContainer != null &&
                llMainContainer.getVisibility() != View.VISIBLE) {
            llMainContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onGetChartThreadReturned(final ArrayList<ChartData> result) {
        // The thread calls back off the UI thread; if the fragment has been detached by then,
        // getActivity is null and the result is dropped.
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideWait();
                    // A null result marks a failed fetch, so the cached entries shown earlier stay
                    // in the list.
                    if (result != null) {
                        mChartList.clear();
                        mChartList.addAll(result);
                        mChartListAdapter.notifyDataSetChanged();
                    } else {
                        ((BaseActionBarActivity) getActivity()).showErrorConnection();
                    }
                }
            });
        }
    }

    @Override
    public void onPlayMusic(ChartData data) {
        // Tapping the entry that is already playing, matched by id, stops it and refreshes the
        // rows. Any other entry stops the current playback first, records itself as current, then
        // plays its mp3. Example: while id 7 plays, tapping 7 stops it; tapping 9 instead stops 7
        // and starts 9.
        if(MyApplication.mCurrPlayChartData != null && MyApplication.mCurrPlayChartData.id == data.id) {
            ((MainActivity)getActivity()).doStop();
            mChartListAdapter.notifyDataSetChanged();
        } else {
            ((MainActivity)getActivity()).doStop();
            // Recorded before doPlay, so anything that reacts to playback starting already sees
            // the new entry.
            MyApplication.mCurrPlayChartData = data;
            ((MainActivity)getActivity()).doPlay(data.mp3);
        }
    }

    @Override
    public void onStopMusic() {
        ((MainActivity)getActivity()).doStop();
    }

    @Override
    public void onMainPlayerStarted() {
        super.onMainPlayerStarted();

        // The adapter is null until onCreateView runs, so a player start before the view exists
        // causes no refresh.
        if(mChartListAdapter != null) {
            mChartListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayVideo(VideoData video) {
        ((MainActivity)getActivity()).doStop();

        // The video reference travels as the intent action and the title as an extra; CLEAR_TOP
        // brings an existing player instance to the front and closes activities above it.
        Intent intent = new Intent(getActivity(), MyVideoPlayer.class);
        intent.setAction(video.youtube);
        intent.putExtra("title", video.title);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(intent, REQUEST_VIDEO_PLAYER);
    }

    @Override
    public void onMediaPlayerRefreshed() {
    }

    @Override
    public void onReloadData() {
        // Skipped entirely when mMySharedPref is null, so no network fetch starts either.
        if(mMySharedPref != null) {
            mChartList.clear();
            mChartList.addAll(mMySharedPref.getChartData(ThemeManager.mCurrTheme));
            mChartListAdapter.notifyDataSetChanged();

            // Cached entries show at once; the thread's result replaces them later through
            // onGetChartThreadReturned.
            new GetChartThread(getActivity(), ChartFragment.this).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the player, whatever the resultCode, restarts the current theme's
        // streaming URL.
        if(requestCode == REQUEST_VIDEO_PLAYER) {
            ((MainActivity)getActivity()).doPlay(ThemeManager.getStreamingURL());
        }
    }


}
