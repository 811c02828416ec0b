package com.anchorfree.vpnsdk.vpnservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import app.vpn.exception.VpnException;
import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Asks the user for the VPN permission (the system's consent screen) and hands the answer to the
 * connect that is waiting for it.
 */
public class StartVPNServiceShadowActivity extends Activity {
    public static TaskCompletionSource pending;

    /** Done at once when the permission is there; otherwise the consent screen answers. */
    public static Task requestPermission(Context context, CancellationToken token) {
        if (VpnService.prepare(context) == null) {
            return Task.forResult(null);
        }
        TaskCompletionSource source = new TaskCompletionSource();
        pending = source;
        token.register(source::trySetCancelled);
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return source.getTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent consent = VpnService.prepare(this);
        if (consent == null) {
            answer(true);
        } else {
            startActivityForResult(consent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        answer(resultCode == RESULT_OK);
    }

    public void answer(boolean granted) {
        if (pending != null) {
            if (granted) {
                pending.trySetResult(null);
            } else {
                pending.trySetError(new VpnException("VPN permission denied"));
            }
            pending = null;
        }
        finish();
    }
}
