/*
 * Shows a list of preset site shortcuts and saves the one the user taps as a row in the
 * "Historytable" table of MainDatabase, then closes. onCreate inflates the layout, binds each of
 * the 23 site views and registers the activity itself as their click listener, so every site tap
 * lands in onClick. onClick picks that site's fixed values by view id. Before writing, it asks
 * MainDatabase.hasName whether a row with that name already exists, so a stored site is not
 * inserted twice. The back arrow and the add-website button have their own listeners and never
 * reach onClick; after any recognised site tap the screen finishes.
 */
package com.jallelin.hd_downloader.ui.D_activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.MainDatabase;

/**
 * Serves as the shared click listener for every preset site view. The switch in onClick needs a
 * case for each view passed to setOnClickListener(this); a tap without one falls to the default
 * branch, so the screen stays open and nothing is saved.
 */
public class AllSiteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The 23 site views are kept as public fields, but this class reads them only in onCreate to
     * attach the listener. The tap handler works from view.getId(), not from these references, so
     * the fields are not needed to tell sites apart.
     */
    public LinearLayout siteVimeo;
    public LinearLayout siteDailymotion;
    public LinearLayout siteImdb;
    public LinearLayout siteSoundcloud;
    public LinearLayout siteReddit;
    public LinearLayout siteBbcNews;
    public LinearLayout siteEspn;
    public LinearLayout siteAmazon;
    public LinearLayout siteAliexpress;
    public LinearLayout siteGoogle;
    public LinearLayout siteGmail;
    public LinearLayout siteExpressVpn;
    public LinearLayout siteAlexa;
    public LinearLayout siteSkyTorrents;
    public LinearLayout siteLimeTorrents;
    public LinearLayout siteZooqle;
    public LinearLayout siteEztvTorrent;
    public LinearLayout siteFacebook;
    public LinearLayout siteInstagram;
    public LinearLayout siteWhatsapp;
    public LinearLayout siteTwitter;
    public LinearLayout siteYoutube;
    public LinearLayout siteTiktok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below. Without it every lookup
        // returns null, and the first setOnClickListener call throws a NullPointerException.
        setContentView(R.layout.t_activity_all_site);
        // The back arrow has its own anonymous listener instead of this activity's onClick. It
        // closes the screen directly and never touches the database.
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified AllSiteActivity.this is needed because a plain this inside the
                // anonymous class would refer to the listener object, which has no finish method.
                AllSiteActivity.this.finish();
            }
        });
        // Each site view is looked up and given this activity as its listener. If the layout lacks
        // one of these ids, findViewById returns null and onCreate crashes at the matching
        // setOnClickListener call. The order of these bindings does not matter, because onClick
        // dispatches by id.
        siteSkyTorrents = findViewById(R.id.idskytorrents);
        siteSkyTorrents.setOnClickListener(this);
        siteLimeTorrents = findViewById(R.id.idlimetorrents);
        siteLimeTorrents.setOnClickListener(this);
        siteZooqle = findViewById(R.id.idzooqle);
        siteZooqle.setOnClickListener(this);
        siteEztvTorrent = findViewById(R.id.ideztvtorrent);
        siteEztvTorrent.setOnClickListener(this);
        siteFacebook = findViewById(R.id.idfacebook);
        siteFacebook.setOnClickListener(this);
        siteInstagram = findViewById(R.id.idinstagram);
        siteInstagram.setOnClickListener(this);
        siteWhatsapp = findViewById(R.id.idwhatsapp);
        siteWhatsapp.setOnClickListener(this);
        siteTwitter = findViewById(R.id.idtwitter);
        siteTwitter.setOnClickListener(this);
        siteYoutube = findViewById(R.id.idyoutube);
        siteYoutube.setOnClickListener(this);
        siteTiktok = findViewById(R.id.idtiktok);
        siteTiktok.setOnClickListener(this);
        siteVimeo = findViewById(R.id.idvimeo);
        siteVimeo.setOnClickListener(this);
        siteDailymotion = findViewById(R.id.iddailymotion);
        siteDailymotion.setOnClickListener(this);
        siteImdb = findViewById(R.id.idimdb);
        siteImdb.setOnClickListener(this);
        siteSoundcloud = findViewById(R.id.idsoundcloud);
        siteSoundcloud.setOnClickListener(this);
        siteReddit = findViewById(R.id.idreddit);
        siteReddit.setOnClickListener(this);
        siteBbcNews = findViewById(R.id.idBBc);
        siteBbcNews.setOnClickListener(this);
        siteEspn = findViewById(R.id.idespn);
        siteEspn.setOnClickListener(this);
        siteAmazon = findViewById(R.id.idamazon);
        siteAmazon.setOnClickListener(this);
        siteAliexpress = findViewById(R.id.idaliexpress);
        siteAliexpress.setOnClickListener(this);
        siteGoogle = findViewById(R.id.idgoogle);
        siteGoogle.setOnClickListener(this);
        siteGmail = findViewById(R.id.idgmail);
        siteGmail.setOnClickListener(this);
        siteExpressVpn = findViewById(R.id.idexpressvpn);
        siteExpressVpn.setOnClickListener(this);
        siteAlexa = findViewById(R.id.idalexa);
        siteAlexa.setOnClickListener(this);
        // Opens the AddWebsiteUrl screen without finishing this one, so leaving that screen
        // normally comes back to this list. The lambda is a separate listener, so no preset row is
        // written for this button.
        findViewById(R.id.idaddwebsite).setOnClickListener(v -> startActivity(new Intent(this, AddWebsiteUrl.class)));
    }

    // Stores the tapped site unless one with that name is already saved, then closes the screen.
    @Override
    public void onClick(View view) {
        // Dispatch is by layout id, and each case repeats one pattern. It checks the name, opens a
        // writable database, fills five columns and inserts the row, then breaks out to the
        // finish() call after the switch.
        switch (view.getId()) {
            case R.id.idalexa:
                // hasName is queried with the same literal that is written to key_name a few lines
                // down. The two strings must be edited together. If they differ, the duplicate
                // check no longer matches the stored row and every tap adds another copy.
                if (!MainDatabase.getInstance(this).hasName("Alexa")) {
                    // The writable handle is taken outside the try block. A failure to open the
                    // database is therefore not caught here and propagates out of onClick before
                    // finish() runs.
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        // Every preset row gets five columns: the display name, the start address
                        // and a favicon reference written as a drawable/name string. The last two
                        // are fixed values shared by all cases, 0 for key_type and 1 for
                        // key_delete.
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Alexa");
                        contentValue.put("key_url", "https://www.alexa.com/");
                        contentValue.put("key_favicon", "drawable/a_alexa");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        // insert returns the new row id, or -1 when the row is rejected. That
                        // result is not read, so a rejected row still leads to the screen closing
                        // at the end of onClick.
                        db.insert("Historytable", null, contentValue);
                        // This break inside the try leaves the switch straight after the insert
                        // and skips the outer break. Control continues at finish().
                        break;
                    } catch (Exception e) {
                        // An exception while building or inserting the row is only printed to the
                        // log. The tap still counts as handled and the activity still finishes.
                        e.printStackTrace();
                        break;
                    }
                }
                // Reached when the name already exists. A repeated tap on a site that is already
                // saved writes nothing and only closes the screen.
                break;
            // Like every case below, this repeats the first case with its own name, address and
            // favicon. Adding a new preset site needs three things: a view in the layout, a field
            // bound in onCreate and a matching case here with the same literal in both places.
            case R.id.idaliexpress:
                if (!MainDatabase.getInstance(this).hasName("Aliexpress")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Aliexpress");
                        // The address is stored verbatim, query string included. Nothing in this
                        // class checks, encodes or normalises key_url before the insert.
                        contentValue.put("key_url", "https://m.aliexpress.com/?tracelog=wwwhome2mobilesitehome");
                        contentValue.put("key_favicon", "drawable/a_aliexpress");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idamazon:
                if (!MainDatabase.getInstance(this).hasName("Amazon")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Amazon");
                        contentValue.put("key_url", "https://www.amazon.com/");
                        // This favicon reference uses the aaa_ prefix while most entries use a_.
                        // The string is stored exactly as written, so it has to match the drawable
                        // name expected by whatever code reads key_favicon.
                        contentValue.put("key_favicon", "drawable/aaa_amazon");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idBBc:
                // The view id here is spelled with mixed case, unlike the other ids, and the
                // stored name contains a space. Both hasName and key_name must use this exact
                // spelling, space included, for the duplicate check to find an existing row.
                if (!MainDatabase.getInstance(this).hasName("BBC News")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "BBC News");
                        contentValue.put("key_url", "https://www.bbc.com/news");
                        contentValue.put("key_favicon", "drawable/a_bbcnews");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.iddailymotion:
                // The duplicate check goes by name only. A row saved earlier under this name but
                // with a different key_url still counts as present, and no second row with the
                // newer address is added.
                if (!MainDatabase.getInstance(this).hasName("Dailymotion")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Dailymotion");
                        contentValue.put("key_url", "https://www.dailymotion.com/in");
                        contentValue.put("key_favicon", "drawable/a_dailymotion");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idespn:
                // A short upper-case name like this one is matched as given. Whether a row stored
                // with other capitalisation counts as a duplicate depends on how hasName compares
                // names.
                if (!MainDatabase.getInstance(this).hasName("ESPN")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "ESPN");
                        contentValue.put("key_url", "https://www.espn.in/");
                        contentValue.put("key_favicon", "drawable/a_espn");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idexpressvpn:
                // The stored name contains a space while its favicon reference uses an underscore.
                // Only the key_name literal takes part in the duplicate check, so the favicon
                // string can change without affecting it.
                if (!MainDatabase.getInstance(this).hasName("Express VPN")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Express VPN");
                        contentValue.put("key_url", "https://www.expressvpn.com/");
                        contentValue.put("key_favicon", "drawable/a_express_vpn");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.ideztvtorrent:
                // Each case declares its own db and contentValue inside its if block. The
                // identical names therefore do not clash across cases that share the one switch
                // scope.
                if (!MainDatabase.getInstance(this).hasName("EZTV Torrent")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "EZTV Torrent");
                        contentValue.put("key_url", "https://eztv-torrent.org/");
                        contentValue.put("key_favicon", "drawable/a_eztvtorrent");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idfacebook:
                if (!MainDatabase.getInstance(this).hasName("Facebook")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Facebook");
                        contentValue.put("key_url", "https://m.facebook.com/");
                        // Another aaa_-prefixed favicon. The prefix is part of the stored string
                        // and is not derived from the name, so each case spells it out by hand.
                        contentValue.put("key_favicon", "drawable/aaa_facebook");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idgmail:
                if (!MainDatabase.getInstance(this).hasName("Gmail")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Gmail");
                        // The address ends in a '#' fragment, which is saved as part of the
                        // string, with no encoding applied.
                        contentValue.put("key_url", "https://www.google.com/intl/en-GB/gmail/about/#");
                        contentValue.put("key_favicon", "drawable/a_gmail");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idgoogle:
                if (!MainDatabase.getInstance(this).hasName("Google")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Google");
                        // Unlike most entries, this address has no trailing slash. The value is
                        // saved exactly as given, and no two presets here share an address.
                        contentValue.put("key_url", "https://google.com");
                        contentValue.put("key_favicon", "drawable/aaa_google");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idimdb:
                // The name is stored in upper case and checked with the same spelling. Renaming it
                // in only one of the two places would let repeated taps insert a new row each
                // time.
                if (!MainDatabase.getInstance(this).hasName("IMDB")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "IMDB");
                        contentValue.put("key_url", "https://m.imdb.com/");
                        contentValue.put("key_favicon", "drawable/a_imdb");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idinstagram:
                if (!MainDatabase.getInstance(this).hasName("Instagram")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Instagram");
                        contentValue.put("key_url", "https://www.instagram.com/");
                        contentValue.put("key_favicon", "drawable/aaa_instagram");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idlimetorrents:
                // A new MainDatabase.getInstance call is made for the check and again for the
                // writable handle. Both calls go through the same static accessor, so the check
                // and the write use whatever instance it returns.
                if (!MainDatabase.getInstance(this).hasName("LimeTorrents")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "LimeTorrents");
                        contentValue.put("key_url", "https://www.limetorrents.info/");
                        contentValue.put("key_favicon", "drawable/a_limetorrents");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idreddit:
                // As in every case, the insert runs on the thread that delivers the click. The
                // database work happens before finish() and before this handler returns.
                if (!MainDatabase.getInstance(this).hasName("Reddit")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Reddit");
                        contentValue.put("key_url", "https://www.reddit.com/");
                        contentValue.put("key_favicon", "drawable/a_reddit");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idskytorrents:
                // Only the literal in hasName and key_name identifies this site. The view id and
                // the field name are used for dispatch alone and are never stored.
                if (!MainDatabase.getInstance(this).hasName("SkyTorrents")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "SkyTorrents");
                        contentValue.put("key_url", "https://skytorrents.net");
                        contentValue.put("key_favicon", "drawable/a_skytorrents");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idsoundcloud:
                // The mixed-case name is stored as written. Any screen that lists these rows shows
                // this exact string as the site title.
                if (!MainDatabase.getInstance(this).hasName("SoundCloud")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "SoundCloud");
                        contentValue.put("key_url", "https://m.soundcloud.com/");
                        contentValue.put("key_favicon", "drawable/a_soundcloud");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idtiktok:
                // Each case breaks out of the switch in one of three ways. A completed insert and
                // a caught exception use the inner breaks, and an existing name uses the outer
                // break. All three reach the same finish() call.
                if (!MainDatabase.getInstance(this).hasName("TikTok")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "TikTok");
                        contentValue.put("key_url", "https://www.tiktok.com/notfound");
                        contentValue.put("key_favicon", "drawable/a_tik_tok");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idtwitter:
                // Changing this case's address later will not update devices that already hold a
                // row with this name, because the duplicate check blocks a second insert.
                if (!MainDatabase.getInstance(this).hasName("Twitter")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Twitter");
                        contentValue.put("key_url", "https://mobile.twitter.com/");
                        contentValue.put("key_favicon", "drawable/aaa_twitter");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idvimeo:
                // The key_type and key_delete values are identical in every case. Presets added
                // from this screen therefore cannot be told apart by those columns, only by name,
                // address and favicon.
                if (!MainDatabase.getInstance(this).hasName("Vimeo")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Vimeo");
                        contentValue.put("key_url", "https://vimeo.com/watch");
                        contentValue.put("key_favicon", "drawable/a_vimeo");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idwhatsapp:
                // The name is spelled with a single capital, and the duplicate check uses that
                // same spelling. The favicon again uses the aaa_ prefix.
                if (!MainDatabase.getInstance(this).hasName("Whatsapp")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Whatsapp");
                        contentValue.put("key_url", " ");
                        contentValue.put("key_favicon", "drawable/aaa_whatsapp");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idyoutube:
                // The same five columns are written here as in all other cases. Adding a column to
                // Historytable means updating every case, because no shared helper builds the row.
                if (!MainDatabase.getInstance(this).hasName("YouTube")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "YouTube");
                        contentValue.put("key_url", "https://m.youtube.com/");
                        contentValue.put("key_favicon", "drawable/a_youtube");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            case R.id.idzooqle:
                // This is the last preset case. After its insert or skip, control falls to
                // finish() like the others.
                if (!MainDatabase.getInstance(this).hasName("Zooqle")) {
                    SQLiteDatabase db = MainDatabase.getInstance(this).getWritableDatabase();
                    try {
                        ContentValues contentValue = new ContentValues();
                        contentValue.put("key_name", "Zooqle");
                        contentValue.put("key_url", "https://zooqle.com/");
                        contentValue.put("key_favicon", "drawable/a_zooqle");
                        contentValue.put("key_type", Integer.valueOf(0));
                        contentValue.put("key_delete", Integer.valueOf(1));
                        db.insert("Historytable", null, contentValue);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            // Any id without a case returns here before finish(), so the activity stays open and
            // nothing is written. Every view registered with this listener in onCreate has a case
            // above, so taps from those views never land here.
            default:
                return;
        }
        // Runs for every matched case, whether the row was inserted, skipped as a duplicate, or
        // failed with a caught exception. In each of those outcomes this activity closes.
        finish();
    }
}
