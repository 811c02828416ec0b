package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.anchorfree.sdk.UnifiedSDK;

import vpnbackend.VpnBackend;

/**
 * Hands the VPN service the credentials of a server (get_credentials), loads them ahead
 * (preload_credentials) and drops what was loaded (cancel_credentials). The backend answers.
 */
public class CredentialsContentProvider extends ContentProvider {
    public Bundle preloaded;

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".vpn.credentials");
    }

    @Override
    public boolean onCreate() {
        // Created with the app, before any screen: the VPN client binds its service with this
        // context.
        UnifiedSDK.context = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        String location = extras == null ? null : extras.getString("virtualLocation");
        String transport = extras == null ? null : extras.getString("transport");
        switch (method) {
            case "get_credentials":
                if (preloaded != null && location != null && location.equals(preloaded.getString("virtualLocation"))) {
                    return preloaded;
                }
                return VpnBackend.credentials(location, transport);
            case "preload_credentials":
                preloaded = VpnBackend.credentials(location, transport);
                return preloaded;
            case "cancel_credentials":
                preloaded = null;
                return Bundle.EMPTY;
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
