package app.browser;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.download.models.HistoryEntry;
import app.storage.HistoryDatabase;
import app.util.DeviceIdProvider;
import app.util.UrlFilters;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.Locale;

public class SearchQueryListener implements FloatingSearchView.OnSearchListener {
    public final HomeFragment fragment;

    public SearchQueryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchAction(String query) {
        if (query.equals("")) {
            Toast.makeText(this.fragment.context, "Please Enter URL First", Toast.LENGTH_SHORT).show();
        } else {


            String browserurl = query;

            // An existing entry for the same query is deleted before inserting, so each query is
            // stored once.
            if (HistoryDatabase.getInstance(this.fragment.context).containsUrl(query)) {
                HistoryDatabase.getInstance(this.fragment.context).deleteByUrl(query);
                this.fragment.historyEntry = new HistoryEntry(0, query, query, "drawable/aaa_all_site", 0, 1);
            } else {
                this.fragment.historyEntry = new HistoryEntry(0, query, query, "drawable/aaa_all_site", 0, 1);
            }
            HistoryDatabase.getInstance(this.fragment.context).insertEntry(this.fragment.historyEntry);
            Log.e("pp_Aaa2", "onclick: " + browserurl);
            // For example, red shoes becomes the engine prefix plus red%20shoes, since Uri.encode
            // escapes the space.
            if (!DeviceIdProvider.isUrl(query)) {
                // not a URL: search it with the selected engine
                browserurl = UrlFilters.getSearchUrl(this.fragment.configManager.getSettings().engine) + Uri.encode(browserurl);
                Log.e("pp_Aaa", "onclick: " + browserurl);
            } else if (!query.toLowerCase(Locale.ENGLISH).matches("https?://.*")) {
                browserurl = "http://" + query;
                Log.e("pp_Aaa1", "onclick: " + browserurl);
            }
            HomeFragment.listener.loadUrl(browserurl);

        }
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
    }
}
