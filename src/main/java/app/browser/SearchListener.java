package app.browser;

import android.net.Uri;
import android.os.Bundle;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import java.util.Locale;

import app.common.StringUtils;
import app.util.DeviceIdProvider;
import app.util.UrlFilters;

public class SearchListener implements FloatingSearchView.OnSearchListener {
  public final BrowserFragment owner;

  public SearchListener(BrowserFragment owner) { this.owner = owner; }

  @Override
  public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
    // no-op
  }

  @Override
  public void onSearchAction(String query) {
    String url = query;
    if(!DeviceIdProvider.isUrl(query)){
      url = UrlFilters.getSearchUrl(owner.configManager.getSettings().engine) + Uri.encode(url);
    }
    else if(!query.toLowerCase(Locale.ENGLISH).matches("https?://.*")){

      url = StringUtils.concat("http://",query);
    }
    // URLs containing youtube.com go to the main activity instead of the web view.
    if(!url.toLowerCase().contains("youtube.com"))
      BrowserFragment.webView.loadUrl(url);
    else{
      D_MainActivity.instance.showYoutubeTermsDialog();
    }

    Bundle params = new Bundle();
    params.putString("Device_id", DeviceIdProvider.getDeviceId(owner.getContext()));
    params.putString("search_term", query);
    owner.analytics.logEvent("search", params);
  }
}
