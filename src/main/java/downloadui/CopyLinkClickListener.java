package downloadui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import app.browser.BrowserFragment;

/**
 * Copies the current browser url to the clipboard and closes the menu.
 */
public class CopyLinkClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public CopyLinkClickListener(D_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try{
            // A null webView throws here and lands in the outer catch, which shows "No Url
            // Found...!".
            Log.e("popo_url", "onClick: "+BrowserFragment.webView.getUrl() );

            // A null url does nothing and leaves the menu open.
            if (BrowserFragment.webView.getUrl()!=null){
                // "about:blank" counts as no page; the menu stays open.
                if (BrowserFragment.webView.getUrl().equals("about:blank")){
                    Toast.makeText(activity,"URL not found",Toast.LENGTH_SHORT).show();
                }else {
                    String url = BrowserFragment.webView.getUrl();
                    try {
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText("Link", url));
                        activity.showMessage(activity.getString(R.string.copylink));
                    } catch (Exception e1) {
                        // Clipboard failures are printed, and the menu still closes.
                        e1.printStackTrace();
                    }

                    activity.menuDialog.dismiss();
                }
            }
        }catch (Exception e){
            Toast.makeText(activity,"No Url Found...!",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }
}
