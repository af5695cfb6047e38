/*
 * Two tabs, News and Events, share one ListView, and each tab has its own list and adapter.
 * Clicking a tab restyles both tabs from ThemeManager, puts that tab's adapter on the list and
 * starts a background thread to fetch fresh data. Each thread reports back through the matching
 * callback, which switches to the UI thread and then either replaces the list contents or shows a
 * connection error. Tapping a row opens the item's details in flDetails as a child fragment and
 * hides the list, and onBackPressed undoes both. onReloadData refills both lists from stored data
 * and then replays a click on the current tab.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.NewsEventListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetEventsThread;
import com.quaberio.thread.GetNewsThread;

import java.util.ArrayList;

public class NewsEventFragment extends BaseFragment implements GetNewsThread.GetNewsThreadInterface,
        GetEventsThread.GetEventsThreadInterface {
    private final String TAG = "NewsEventFragment";

    /**
     * The selected tab button. It is compared by identity with btnNews and btnEvent to choose a
     * list, an adapter and a fetch thread.
     */
    Button mCurrTab;
    Button btnNews;
    Button btnEvent;
    ListView lvListView;
    NewsEventListAdapter mNewsAdapter;
    NewsEventListAdapter mEventAdapter;
    LinearLayout llNews;
    LinearLayout llEvent;
    /**
     * Both lists are changed in place and never reassigned, so the adapters built on them see new
     * contents after notifyDataSetChanged.
     */
    ArrayList<NewsEventData> mNewsList = new ArrayList<NewsEventData>();
    ArrayList<NewsEventData> mEventList = new ArrayList<NewsEventData>();
    LinearLayout llMainContainer;
    FrameLayout flDetails;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.news_event_fragment, container,
                false);
        llMainContainer = rootView.findViewById(R.id.llMainContainer);
        flDetails = rootView.findViewById(R.id.flDetails);

        lvListView = rootView.findViewById(R.id.lvListView);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsEventData data;
                // The position indexes the current tab's list. This relies on the list's adapter
                // having been set from the same mCurrTab by mTabClickListener.
                if (mCurrTab == btnEvent) {
                    data = mEventList.get(position);
                } else {
                    data = mNewsList.get(position);
                }

                // open Fragment
                NewsEventDetailsFragment fr = NewsEventDetailsFragment.getFragment(data);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Using replace keeps at most one details fragment in flDetails. addToBackStack
                // lets the popBackStack in onBackPressed remove it.
                transaction.replace(R.id.flDetails, fr);
                transaction.addToBackStack(null);
                transaction.commit();

                // INVISIBLE hides the list but keeps its layout. onBackPressed treats any
                // visibility other than VISIBLE as a sign that details are open.
                llMainContainer.setVisibility(View.INVISIBLE);
            }

        });
        mNewsAdapter = new NewsEventListAdapter(getActivity(), mNewsList);
        mEventAdapter = new NewsEventListAdapter(getActivity(), mEventList);
        //-------------------------------------------------------
        // News botton
        //-------------------------------------------------------
        llNews = rootView.findViewById(R.id.llNews);
        btnNews = rootView.findViewById(R.id.btnNews);
        btnNews.setOnClickListener(mTabClickListener);
        //-------------------------------------------------------
        // Event botton
        //-------------------------------------------------------
        llEvent = rootView.findViewById(R.id.llEvent);
        btnEvent = rootView.findViewById(R.id.btnEvent);
        btnEvent.setOnClickListener(mTabClickListener);

        //------------ News tab is selected first -------------------
        mCurrTab = btnNews;
        // The list has no adapter yet at this point, because mTabClickListener is the only place
        // that sets one.
        onResetMyTheme();

        return rootView;
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, final int id) {

    }

    /**
     * Shared by both tab buttons and called directly by onReloadData. The view passed in must be
     * btnNews or btnEvent.
     */
    View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCurrTab = (Button) v;

            // reset all tabs in OFF mode
            llEvent.setBackgroundResource(ThemeManager.getTabOff());
            // Both tabs are reset first, then one is turned on. Reversing this order would leave
            // the selected tab off.
            llNews.setBackgroundResource(ThemeManager.getTabOff());
            // check on tab (color follow background image)
            if (mCurrTab == btnNews) {
                llNews.setBackgroundResource(ThemeManager.getTabOn());
            } else {
                llEvent.setBackgroundResource(ThemeManager.getTabOn());
            }
            // change text color
            btnEvent.setTextColor(ThemeManager.getTabTextColorOff());
            btnNews.setTextColor(ThemeManager.getTabTextColorOff());
            mCurrTab.setTextColor(ThemeManager.getTabTextColorOn());
            // check on Tab (check Which adapter to set)
            if (mCurrTab == btnEvent) {
                // Setting the adapter before the fetch shows the data already held at once, and
                // the thread's callback refreshes it later.
                lvListView.setAdapter(mEventAdapter);
                mEventAdapter.notifyDataSetChanged();
                // * Load Event Data from server
                new GetEventsThread(getActivity(), NewsEventFragment.this).start();
            } else {
                lvListView.setAdapter(mNewsAdapter);
                mNewsAdapter.notifyDataSetChanged();
                // * Load News Data from server
                new GetNewsThread(getActivity(), NewsEventFragment.this).start();
            }
        }
    };


    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
    }


    /*
     * it should be called from GetEventsThread - when it returns
     */
    @Override
    public void onGetEventsThreadReturned(final ArrayList<NewsEventData> result) {
        // --- returns result on the UI
        if (getActivity() != null) {
            // When the fragment has no activity, the result is dropped. Otherwise the list and
            // adapter are updated on the UI thread, because the callback arrives from the fetch
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The wait indicator is cleared whether or not the fetch succeeded.
                    hideWait();
                    if (result != null) {
                        // Load Data from server, and even if there are no new data, we are still
                        // copying the same
                        mEventList.clear();
                        // Clearing first stops a repeated fetch from appending duplicates.
                        mEventList.addAll(result);
                        // show data (notify adapter DataSetChange)
                        mEventAdapter.notifyDataSetChanged();
                    } else {
                        ((BaseActionBarActivity) getActivity()).showErrorConnection();
                    }
                }
            });
        }
    }

    /*
     * it should be called from GetNewsThread - when it returns
     */
    @Override
    public void onGetNewsThreadReturned(final ArrayList<NewsEventData> result) {
        // --- returns result on the UI
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Mirrors the events callback, but for the news list and adapter.
                    hideWait();
                    if (result != null) {
                        // Load Data from server, and even if there are no new data, we are still
                        // copying the same
                        mNewsList.clear();
                        mNewsList.addAll(result);
                        // show data (notify adapter DataSetChange)
                        mNewsAdapter.notifyDataSetChanged();
                    } else {
                        ((BaseActionBarActivity) getActivity()).showErrorConnection();
                    }
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // The null check covers a back press that arrives before the view exists.
        if (llMainContainer != null && llMainContainer.getVisibility() != View.VISIBLE) {
            llMainContainer.setVisibility(View.VISIBLE);
            // Pops the details transaction that the row click added to the back stack.
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onReloadData() {
        mEventList.clear();
        mNewsList.clear();
        // The stored data for the current theme is shown until the fetch started by the tab replay
        // returns.
        mEventList.addAll(mMySharedPref.getEventData(ThemeManager.mCurrTheme));
        mNewsList.addAll(mMySharedPref.getNewsData(ThemeManager.mCurrTheme));
        // check on Tab (check Which adapter to set)
        mTabClickListener.onClick(mCurrTab);
    }


}
