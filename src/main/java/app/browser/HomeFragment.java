/*
 * The app's home screen: a native ad, a grid of shortcut tiles from MainDatabase and a list of
 * past visits from HistoryDatabase. onAttach must run first because it stores the host as the
 * static listener, and openUrl hands every resolved address to that listener. onCreateView assigns
 * the views that onActivityCreated and the reload methods use. It seeds default shortcuts when the
 * database is empty, then fills both lists. Static fields (listener, iconAdapter, actionMode, the
 * flags) are shared with DialogShowListener and other screens. Tapping a history entry while
 * others are selected toggles its selection inside a support ActionMode whose delete item opens a
 * confirmation dialog.
 */
package app.browser;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.Status_Saver.T_S_StatusSaverMainActivity;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import na.co2;
import na.em2;
import na.o5_2;
import na.pk2;
import na.ql2;
import na.tl2;
import na.u2_2;
import na.vk2;
import na.ya_2;
import na.zn2;

import app.download.listeners.HistoryAdapter;
import app.download.listeners.MainIconAdapter;
import app.storage.HistoryDatabase;
import app.storage.MainDatabase;
import app.listener.BackControllerListener;
import app.download.models.HistoryEntry;
import app.download.models.ShortcutItem;
import app.common.StringUtils;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DeviceIdProvider;
import app.util.Preconditions;
import app.util.UrlFilters;

/**
 * Home screen fragment with the shortcut icons, the browsing history
 * and a native ad.
 */
public class HomeFragment extends Fragment
implements MainIconAdapter.IconActionListener, HistoryAdapter.HistoryActionListener {

    /**
     * Set in onAttach from the host context; openUrl sends every final URL to its loadUrl, so
     * navigation fails until a host is attached.
     */
    public static BackControllerListener listener;
    public View rootView;
    public Context context;
    public FloatingSearchView searchView;
    public RecyclerView homeRecycler, historyRecycler;
    /**
     * Replaced by a new adapter on each reloadShortcuts or refreshShortcutAdapter and cleared in
     * onDetach; DialogShowListener reads its selectedItems to pick the rows to delete.
     */
    public static MainIconAdapter iconAdapter;
    /**
     * Cleared each time a view is created and set true by every site button just before it
     * navigates away.
     */
    public static boolean launchingFromHome = false;

    public LinearLayout facebookButton,whatsappButton,instagramButton,twitterButton,pinterestButton,amazonButton;
    public RelativeLayout googleButton;
    public HistoryEntry historyEntry;
    public final List<HistoryEntry> historyItems = new ArrayList<>();
    public ActionModeCallback actionModeCallback;
    /**
     * Started by onOpenItem only when it is null, so repeated taps reuse one mode;
     * onDestroyActionMode sets it back to null.
     */
    public static ActionMode actionMode;
    public HistoryAdapter historyAdapter;
    public static boolean historyReset = false;

    public ConfigManager configManager;
    /**
     * Holds the MainDatabase rows in load order, with an unsaved "Add" tile appended after
     * reloadShortcuts; DialogShowListener maps selected positions to row ids through this list.
     */
    public List<ShortcutItem> shortcuts = new ArrayList<>();//Used for shortcuts
    public static String lastQuery = "";


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host must implement BackControllerListener; any other host makes the cast fail,
            // and the exception is rethrown with the host's description.
            listener = (BackControllerListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Sets up the search view listeners once the activity is created.
     *
     * @param savedInstanceState Saved state of the fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // searchView is assigned only in onCreateView, so it must have run before these calls or they
        // throw NullPointerException.
        searchView.setOnLeftMenuClickListener(new NoOpHomeMenuListener(HomeFragment.this));
        searchView.setOnSearchListener(new SearchQueryListener(this));
        searchView.setOnFocusChangeListener(new NoOpFocusListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Taken from the inflater and used for every database and adapter call, so those calls
        // need onCreateView to have run.
        context = inflater.getContext();
        configManager= new ConfigManager(context);
        View view = inflater.inflate(R.layout.t_eca_fragmenthome, container, false);
        final LinearLayout nativeAdContainer = view.findViewById(R.id.cv_native_ad);
        LinearLayout adView = view.findViewById(R.id.native_ad_container);
        FragmentActivity activity = getActivity();

        // Instantiate the builder
        String adUnitId = getString(R.string.admob_native);
        Preconditions.checkNotNull(activity, "context cannot be null");
        ql2 builder = new ql2(tl2.j.b, activity, adUnitId, new ya_2());
        em2 adLoader = (em2) builder.b(activity, false);

        // Set the native ad loaded listener.
        try {
            // The loaded ad is inflated into native_ad_container, while the AdListener below
            // controls the outer cv_native_ad wrapper. Each RemoteException in this setup is only
            // logged and setup goes on.
            adLoader.v6(new o5_2(new NativeAdLoadedListener(this, adView)));
        } catch (RemoteException e) {
            r9.a.l2("Failed to add google native ad listener", e);
        }

        // Build the ad option.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            adLoader.W1(new u2_2(adOptions));
        } catch (RemoteException e) {
            r9.a.l2("Failed to specify native ad options", e);
        }



        // Shows cv_native_ad when an ad loads and hides it when loading fails.
        com.google.android.gms.ads.AdListener adListener = new AdListener(this, nativeAdContainer);
        try {
            adLoader.c6(new pk2(adListener));
        } catch (RemoteException e) {
            r9.a.l2("Failed to set AdListener.", e);
        }

        // Create the NativeAdLoader and load new ad.
        AdLoader adLoader2 = null;
        try {
            // If building fails, adLoader2 stays null and the request below is skipped.
            adLoader2 = new AdLoader(activity, adLoader.E1());
        } catch (RemoteException e) {
            r9.a.f2("Failed to build AdLoader.", e);
        }
        co2 requestData=new co2();
        requestData.d.add("YOUR_TEST_DEVICE_ID");
        zn2 request=new zn2(requestData);
        // Without a loader there is no ad to ask for; the container stays hidden.
        if (adLoader2 != null) {
            try {
                adLoader2.loader.s1(vk2.a(adLoader2.context, request));
            } catch (RemoteException e) {
                r9.a.f2("Failed to load ad.", e);
            }
        }

        launchingFromHome = false;
        rootView = view;

        googleButton=rootView.findViewById(R.id.homeimagegoogle);
        facebookButton=rootView.findViewById(R.id.homefb);
        instagramButton=rootView.findViewById(R.id.homeinsta);
        twitterButton=rootView.findViewById(R.id.hometwitter);
        amazonButton=rootView.findViewById(R.id.homeamazon);
        pinterestButton=rootView.findViewById(R.id.homepintrest);
        whatsappButton=rootView.findViewById(R.id.homewp);


        // Each site button sets launchingFromHome and then calls openUrl with a fixed address; the
        // whatsapp button starts the status saver activity instead.
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                openUrl("https://google.com");
            }
        });


        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                openUrl("https://facebook.com");

            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                openUrl("https://instagram.com");

            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                openUrl("https://twitter.com");

            }
        });

        amazonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                openUrl("https://google.com");

            }
        });

        pinterestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                openUrl("https://pinterest.com/");

            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchingFromHome = true;
                Intent intent = new Intent(getActivity(), T_S_StatusSaverMainActivity.class);
                startActivity(intent);

            }
        });

        // Must be assigned before onActivityCreated, which attaches the search listeners to this
        // view.
        searchView = rootView.findViewById(R.id.search_view_home);
        homeRecycler = rootView.findViewById(R.id.recycler_home);
        historyRecycler = rootView.findViewById(R.id.recycler_history);
        homeRecycler.setNestedScrollingEnabled(false);
        // Four tiles per row, so six stored shortcuts plus the "Add" tile make two rows of 4 and
        // 3.
        homeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        homeRecycler.setItemAnimator(new DefaultItemAnimator());
        historyRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRecycler.setItemAnimator(new DefaultItemAnimator());

        historyRecycler.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));

        // A new callback is made for each view, and its methods reach this fragment's adapters and
        // recycler.
        actionModeCallback = new ActionModeCallback();

        // Defaults are written only while count() reports zero, so existing shortcuts are never
        // overwritten. Any failure while seeding is printed and ignored, and the screen still
        // shows whatever the database holds.
        if(MainDatabase.getInstance(context).count()==0){
            try {
                // The count is checked again inside the try, so a count call that throws is caught
                // here rather than escaping.
                if(MainDatabase.getInstance(context).count()==0){
                    addDefaultShortcuts();
                    for(int i=0;i<shortcuts.size();i++){
                        MainDatabase.getInstance(context).insertEntry(shortcuts.get(i));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Both lists are filled before the view is returned, so the first frame shows the database
        // contents.
        reloadShortcuts();
        reloadHistory();
        return rootView;
    }

    /**
     * Rebuilds the history list: clears it, loads every stored entry, and reverses loadAll's order
     * so its last row shows first. A new adapter is attached each time, so any selection kept in
     * the old adapter instance is lost.
     */
    public void reloadHistory(){
        historyItems.clear();
        historyItems.addAll(HistoryDatabase.getInstance(context).loadAll());

        Collections.reverse(historyItems);

        historyAdapter = new HistoryAdapter(context, historyItems, HomeFragment.this);
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The static adapter holds this screen's context; a new view builds its own.
        iconAdapter = null;
    }


    /**
     * Sets historyReset and redraws the current grid, then rebuilds it through
     * refreshShortcutAdapter, which leaves out the "Add" tile.
     */
    public void selectShortcut(int pos) {
        ShortcutItem item = shortcuts.get(pos);
        historyReset = true;
        iconAdapter.notifyDataSetChanged();
        refreshShortcutAdapter();
    }

    public void openUrl(String url) {
        String resolvedUrl = url;
        if(!DeviceIdProvider.isUrl(url)) {

            resolvedUrl = UrlFilters.getSearchUrl(configManager.getSettings().engine) + Uri.encode(resolvedUrl);
        }
        else if(!url.toLowerCase(Locale.ENGLISH).matches("https?://.*")){

            resolvedUrl = StringUtils.concat("http://",url);
        }

        listener.loadUrl(resolvedUrl);
    }

    /**
     * Removes the history entry at the given position.
     * @param pos Position of the history entry
     */
    @Override
    public void onRemoveItem(int pos) {

        // Deletes by the entry's URL rather than its position, then reloads the whole list from
        // the database.
        HistoryDatabase.getInstance(context).deleteByUrl(historyItems.get(pos).url);
        historyAdapter.notifyDataSetChanged();

        reloadHistory();

    }

    @Override
    public void onResume() {
        // Reloads both lists on each resume, so changes made while the screen was away show up.
        super.onResume();
        reloadShortcuts();
        reloadHistory();

    }

    @Override
    public void onOpenItem(int pos) {
        // Once any history entry is selected, a tap toggles that entry instead of opening it.
        if(historyAdapter.selectedItems.size() > 0) {
            if (actionMode == null) {
                // Depends on the static D_MainActivity.instance being set; the mode's title and
                // menu come from actionModeCallback.
                actionMode = D_MainActivity.instance.startSupportActionMode(actionModeCallback);
            }
            // Toggle the selection of the entry
            HistoryAdapter.selectedPosition = pos;
            // selectedItems and flippedItems are always updated together, so a row's flip state
            // follows its selection.
            if (historyAdapter.selectedItems.get(pos, false)) {
                historyAdapter.selectedItems.delete(pos);
                historyAdapter.flippedItems.delete(pos);
            } else {
                historyAdapter.selectedItems.put(pos, true);
                historyAdapter.flippedItems.put(pos, true);
            }
            // Redraws only the tapped row rather than the whole list.
            historyAdapter.notifyItemRangeChanged(pos, 1, null);
            int size = historyAdapter.selectedItems.size();
            // An empty selection finishes the mode; otherwise the count is passed as text,
            // e.g. 3 selected passes "3".
            if (size == 0) {
                // Finishing calls onDestroyActionMode, which clears the static actionMode so the
                // next selection starts a new mode.
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(size));
                actionMode.invalidate();
            }

        }

        else {
            // With nothing selected, a tap opens the entry.
            HistoryEntry item = historyItems.get(pos);
            Log.e("pp_aaa0", "onSingleClicked: "+pos+"-----------"+item.type+"****"+item.url);
            // Type 0 entries go through openUrl's search and http handling; other types go to
            // AppUtils.openUrl unchanged.
            if(item.type == 0)
                openUrl(item.url);
            else{
                AppUtils.openUrl(context,item.url);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        // Called when the fragment's visibility changes, for example in a pager; both lists are
        // reloaded each time it becomes visible.
        super.setUserVisibleHint(visible);
        if (visible)
        {
            reloadShortcuts();
            reloadHistory();
        }
    }


    /**
     * Appends six entries to shortcuts without clearing it; onCreateView calls this only when the
     * database count is zero and then saves each entry. The Whatsapp entry's URL is a single
     * space.
     */
    public final void addDefaultShortcuts() {

        shortcuts.add(new ShortcutItem(0, "Google", "https://google.com",  "drawable/aaa_google", 0, 0));
        shortcuts.add(new ShortcutItem(0, "Facebook", "https://m.facebook.com/", "drawable/aaa_facebook", 0, 0));
        shortcuts.add(new ShortcutItem(0, "Instagram", "https://www.instagram.com/", "drawable/aaa_instagram", 0, 0));
        shortcuts.add(new ShortcutItem(0, "Twitter", "https://mobile.twitter.com/", "drawable/aaa_twitter", 0, 0));
        shortcuts.add(new ShortcutItem(0, "Amazon", "https://www.amazon.in", "drawable/aaa_amazon", 0, 0));
        shortcuts.add(new ShortcutItem(0, "Whatsapp", " ", "drawable/aaa_whatsapp", 0, 0));

    }

    /**
     * Loads every stored shortcut, then adds an "Add" tile that is never saved, so six rows show
     * seven tiles. The new adapter replaces the static iconAdapter and is attached to the grid.
     */
    public void reloadShortcuts() {
        shortcuts.clear();
        shortcuts.addAll(MainDatabase.getInstance(context).loadAll());
        shortcuts.add(new ShortcutItem(0, "Add", "", "drawable/aaa_ic_add", 0, 0));
        Log.e("popopo", "initAdapter: "+shortcuts.size() );

        iconAdapter = new MainIconAdapter(context, shortcuts, HomeFragment.this);
        homeRecycler.setAdapter(iconAdapter);

    }

    /**
     * Same rebuild as reloadShortcuts but without the "Add" tile, so six rows show six tiles.
     */
    public final void refreshShortcutAdapter() {

            shortcuts.clear();
            shortcuts.addAll(MainDatabase.getInstance(context).loadAll());
            Log.e("popopo", "initAdapter: "+shortcuts.size() );

            iconAdapter = new MainIconAdapter(context, shortcuts, HomeFragment.this);
            homeRecycler.setAdapter(iconAdapter);

    }


    /**
     * Used to handle the action menu to delete a History entry.
     */
    public class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode action, Menu menu) {
            // The mode's only menu comes from menu_delete; returning true keeps the mode open.
            action.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed when the mode is
            // invalidated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // Both buttons are given null listeners here because DialogShowListener sets
                    // click handlers on the buttons once the dialog shows. Those handlers replace
                    // the default close-on-click, so the dialog closes only where that listener
                    // dismisses it.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage(getString(R.string.delbm));
                    alertDialogBuilder.setPositiveButton(getString(R.string.delete), null);
                    alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                    alertDialogBuilder.setCancelable(true);

                    final AlertDialog dialog = alertDialogBuilder.create();
                    // This call overrides the builder's setCancelable(true), so back presses and
                    // taps outside do not close the dialog.
                    dialog.setCancelable(false);
                    dialog.setOnShowListener(new DialogShowListener(HomeFragment.this,dialog));
                    dialog.show();
                    return true;

                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Enables flipping and clears the grid selection so the redraw can flip tiles back.
            // The follow-up reset is posted to the recycler's queue instead of run here, so the
            // redraw requested by notifyDataSetChanged is queued while flipEnabled is still true.
            iconAdapter.flipEnabled = true;
            iconAdapter.selectedItems.clear();
            iconAdapter.notifyDataSetChanged();
            HomeFragment.actionMode = null;
            homeRecycler.post(new Runnable() {
                @Override
                public void run() {
                    iconAdapter.flipEnabled = false;
                    iconAdapter.flippedItems.clear();
                }
            });
        }
    }
}
