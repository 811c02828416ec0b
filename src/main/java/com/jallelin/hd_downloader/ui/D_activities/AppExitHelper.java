package com.jallelin.hd_downloader.ui.D_activities;

import app.browser.BrowserFragment;
import app.browser.HomeFragment;

/**
 * Runs when the user leaves the app from the home page: the static screen state that would
 * otherwise outlive the activity is cleared, so the next start begins on a fresh home page.
 */
public class AppExitHelper {
    public static void onExit() {
        BrowserFragment.webView = null;
        D_MainActivity.instance = null;
        HomeFragment.lastQuery = "";
        HomeFragment.launchingFromHome = false;
    }
}
