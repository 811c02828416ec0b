/*
 * Settings screen that shows stored download and search-engine options and checks a server for a
 * newer app version. onCreate loads a ConfigManager and keeps one settings snapshot, and
 * onCreateView inflates the layout, stores the context and finds the widgets. onActivityCreated,
 * which the fragment lifecycle calls after both, fills the widgets and only then attaches the
 * click and switch listeners. UpdateCheckTask fetches a JSON reply in the background and keeps it
 * in SettingsCache.data, with the success flag in serverSuccess. Back on the main thread, it
 * compares version codes and shows an update or no-update dialog.
 */
package app.browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.download.model.DownloadItem;
import app.model.DownloadSettings;
import app.util.ConfigManager;
import app.util.SettingsCache;
import app.util.UrlFilters;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment {
    /**
     * Built from the hosting activity in onCreate; onActivityCreated reads it again for the two
     * switch states.
     */
    public ConfigManager settingsStore;
    public TextView versionText;
    /**
     * Snapshot read once in onCreate; updateUi renders from this object, not from settingsStore.
     */
    public DownloadSettings settings;
    public TextView maxDownloadText;
    public TextView engineNameText;
    public SwitchCompat downloadLimitSwitch,downloadingSwitch,mobileSwitch;
    public LinearLayout maxDownloadLayout,contactLayout,rateLayout,shareLayout,
            updatesLayout;
    public Button enginesButton;
    /**
     * Set in onCreateView and nulled in onDetach; onPostExecute treats null as the screen being
     * gone.
     */
    public Context context;
    public List<DownloadItem> downloadItems = new ArrayList<>();
    public List<DownloadItem> selectedItems = new ArrayList<>();
    /**
     * Written by doInBackground and read by onPostExecute; only the value 1 leads to a version
     * dialog. It starts at 0 and stays unchanged when the reply has no readable success value.
     */
    public int serverSuccess;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same task run.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The version name from UrlFilters.getVersionName is passed as the argument of a format
        // string.
        versionText.setText(this.context.getString(R.string.blank_s,UrlFilters.getVersionName(context)));


        updateUi();

        // These two states are read fresh from settingsStore, while updateUi uses the settings
        // snapshot taken in onCreate.
        boolean isDownloadingEnabled = settingsStore.getSettings().downloadingEnabled;
        boolean isDownloadEventOnMobile = settingsStore.getSettings().mobileDownloadEnabled;
        // The switches get their states before any listener is attached, so these setChecked calls
        // and those in updateUi do not fire change listeners.
        downloadingSwitch.setChecked(isDownloadingEnabled);
        mobileSwitch.setChecked(isDownloadEventOnMobile);

        rateLayout.setOnClickListener(new RateUsClickListener(this));
        contactLayout.setOnClickListener(new ContactClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        updatesLayout.setOnClickListener(new UpdatesClickListener(this));
        mobileSwitch.setOnCheckedChangeListener(new MobileSwitchListener(this));
        downloadLimitSwitch.setOnCheckedChangeListener(new DownloadLimitSwitchListener(this));
        maxDownloadText.setOnClickListener(new MaxDownloadClickListener(this));
        enginesButton.setOnClickListener(new EnginesClickListener(this));
        downloadingSwitch.setOnCheckedChangeListener(new DownloadingSwitchListener(this));
    }

    public void updateUi() {
        int maxDownload = settings.maxDownloads;
        int engineCurrent = settings.engine;

        // settings.engine is an index into the engine names array, so 0 shows the first name; an
        // index past the end throws.
        engineNameText.setText(context.getResources().getStringArray(R.array.engine)[engineCurrent]);
        boolean limitEnabled = settings.downloadLimitEnabled;

        // The max-download row is shown, with its count, only while the limit is on; otherwise it
        // is removed from the layout.
        if (limitEnabled) {
            downloadLimitSwitch.setChecked(true);
            maxDownloadLayout.setVisibility(View.VISIBLE);
            maxDownloadText.setText(context.getString(R.string.blank,maxDownload));
        } else if (!limitEnabled) {
            downloadLimitSwitch.setChecked(false);
            maxDownloadLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settingsStore = new ConfigManager(getActivity());
        settings = settingsStore.getSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.t_fragmentmenu,
                container, false);
        // Stored so onActivityCreated, updateUi and UpdateCheckTask can reach resources and dialogs.
        this.context = inflater.getContext();
        this.downloadLimitSwitch = view.findViewById(R.id.ecd_switch_download_limit);
        this.downloadingSwitch = view.findViewById(R.id.ecd_switch_downloading);
        this.mobileSwitch = view.findViewById(R.id.ecd_switch_mobile);
        this.maxDownloadLayout = view.findViewById(R.id.ecd_choose_max_download);
        this.contactLayout = view.findViewById(R.id.ecd_settings_contact);
        this.updatesLayout = view.findViewById(R.id.ecd_settings_updates);
        this.rateLayout = view.findViewById(R.id.ecd_settings_rateus);
        this.shareLayout = view.findViewById(R.id.ecd_settings_share);
        this.maxDownloadText = view.findViewById(R.id.ecd_set_maximum_download);
        this.engineNameText = view.findViewById(R.id.ecd_engine_name);
        this.versionText = view.findViewById(R.id.ecd_settings_version_text);
        this.enginesButton = view.findViewById(R.id.ecd_settings_engines);
        return view;
    }


    /**
     * Inner class, so it reads and writes the fragment's context, progressDialog and serverSuccess
     * fields directly.
     */
    public class UpdateCheckTask extends AsyncTask<String, String, String> {
        /**
         * Parsed reply handed from doInBackground to onPostExecute, whose parameter of the same
         * name hides it; that is why onPostExecute uses this.result.
         */
        public JSONObject result;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built on the context stored by onCreateView, which must be non-null when the task
            // starts.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.setload));
            progressDialog.setIndeterminate(false);
            // Back press closes the dialog but does not cancel the task, since no cancel listener
            // is set.
            progressDialog.setCancelable(true);
            progressDialog.show();

        }

        @Override
        public String doInBackground(String... args) {
            URL url;
            InputStream in;
            try {

                Uri.Builder builder = new Uri.Builder();

                // No parameters are added to the builder, so the query is empty or null, and null
                // is mapped to an empty string; the URL then ends with a bare question mark.
                String query = builder.build().getEncodedQuery() != null ? builder.build().getEncodedQuery() : "";

                // The base address comes from the app.updateUrl system property, with a built-in
                // default when it is unset.
                url = new URL(System.getProperty("app.updateUrl", "https://settings.example/HDV_Settings.php") + "?" + query);

                HttpURLConnection urlConnection = null;
                urlConnection = (HttpURLConnection) url.openConnection();
                StringBuilder sb = new StringBuilder();
                try {
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    in = urlConnection.getInputStream();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line breaks, so one newline is added back per line;
                            // JSON parsing ignores it.
                            sb.append(line + "\n");
                        }
                    } finally {
                        // The nested finally blocks close the stream and disconnect the connection
                        // even when reading throws.
                        in.close();
                    }
                } finally {
                    urlConnection.disconnect();
                }
                // Assigned only after a full read and parse; on any caught failure
                // SettingsCache.data keeps its previous value, so result can be an earlier reply
                // or null.
                SettingsCache.data = new JSONObject(sb.toString());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            } catch (Exception e) {
                Log.e("Exception", "Error parsing data " + e.toString());
            }
            result = SettingsCache.data;
            if (result != null) {
                try {
                    // A reply without a success value readable as an int throws JSONException
                    // here, leaving serverSuccess as it was.
                    serverSuccess = result.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The return value is unused; onPostExecute works from the result field and
            // serverSuccess.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before the context check, so the spinner closes even when the screen is
            // gone.
            progressDialog.dismiss();
            // The screen was left while the check ran: there is nothing to show the answer on.
            if (context == null)
                return;
            if (serverSuccess == 1) {
                try {
                    // Expects a data array whose first object holds Version_Code and Version_Name;
                    // only that first object is read.
                    JSONObject dataJsonObj = this.result.getJSONArray("data").getJSONObject(0);
                    int versionCode = dataJsonObj.getInt("Version_Code");
                    String versionName = dataJsonObj.getString("Version_Name");


                    PackageInfo packageInfo;
                    // Stays -1 when the package lookup fails, so any server code of 0 or more
                    // counts as newer.
                    int version = -1;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        version = packageInfo.versionCode;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    androidx.appcompat.app.AlertDialog updateDialog;
                    // For example, a server code of 12 against an installed 10 shows the update
                    // dialog, while a server code of 10 or 9 shows the no-update dialog.
                    if (versionCode > version) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        builder.setTitle(R.string.updatetitle);
                        builder.setIcon(R.mipmap.ic_launcher);
                        String message = "Update " + versionName + " " + context.getString(R.string.update_positive_msg);
                        builder.setMessage(message);
                        // The buttons get no click listener here; the show listener set below
                        // receives the dialog when it appears.
                        builder.setPositiveButton(R.string.updatepos, null);
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setCancelable(true);
                        updateDialog = builder.create();
                        // This overrides the builder's cancelable setting, so back press and
                        // outside taps do not close the dialog.
                        updateDialog.setCancelable(false);
                        updateDialog.setOnShowListener(new ConfirmDialogShowListener(this,updateDialog));

                    } else {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        builder.setTitle(R.string.noup);
                        builder.setIcon(R.mipmap.ic_launcher);
                        String message = context.getString(R.string.update_negative_msg);
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.ok, null);
                        builder.setCancelable(true);
                        updateDialog = builder.create();
                        updateDialog.setCancelable(false);
                        updateDialog.setOnShowListener(new SingleButtonDialogListener(this,updateDialog));
                    }

                    // Showing the dialog triggers whichever show listener was attached above.
                    updateDialog.show();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Shown whenever serverSuccess is not 1, for example when no reply has been parsed
                // yet and it is still 0.
                Toast.makeText(SettingsFragment.this.context,
                        R.string.updateerror, Toast.LENGTH_LONG).show();
            }
        }


    }
}
