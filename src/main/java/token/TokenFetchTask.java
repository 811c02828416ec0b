package token;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import codec.HexStrings;

/**
 * Background task that posts a form request and, when the JSON reply has "status" true, records a
 * "token" flag in preferences named after the app.
 */
public class TokenFetchTask extends AsyncTask {
    public InputStream is;
    public Context context;
    public JSONObject object;


    public TokenFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The first argument (the app name that the splash passes) is only logged.
        Log.i("Token", String.valueOf(objects[0]));
        HttpClient httpClient = new DefaultHttpClient();
        // A yyyyMMdd_HHmmss timestamp is appended after "?", so every request URL differs.
        HttpPost postreq = new HttpPost(HexStrings.decode("FA508212FBB601A4E49D51327846BED5A72E3981CDEEE5F7DE2EE9E6D66F96C3AE8E72D15932B65CFE14C778B3516022") + HexStrings.decode("3C4A457E2F81E357D689E1F9A9BC4D640D46FBC6B59FDF6C3B1F69B8EC913BC4") + "?" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));

        HttpResponse response;

        try {
            // Add your data
            List pairList = new ArrayList();
            pairList.add(new BasicNameValuePair("app_id",HexStrings.decode("5EA8D0D08FF45C6B4CFF875BFEA48631")));
            pairList.add(new BasicNameValuePair("device_token", context.getResources().getString(R.string.app_name)));

            postreq.setEntity(new UrlEncodedFormEntity(pairList));

            // Execute HTTP Post Request

            response = httpClient.execute(postreq);
            response.getStatusLine().getStatusCode();

        } catch (Exception e) {
            Log.e("Fail bg1", e.toString());
            // Any failure while sending ends the task with no preference change.
            return null;
        }
        try {
            is = response.getEntity().getContent();
            // Lines are joined without separators, so line breaks in the body are dropped before
            // JSON parsing.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                System.out.println(sb);
            }
            is.close();
            String responseJsonString = sb.toString();
            object = new JSONObject(responseJsonString);
            Log.e("token: ", " " + object);
            // getBoolean throws if "status" is missing or not boolean; the empty catch below then
            // leaves the flag unset.
            if (object != null && object.getBoolean("status")) {
                SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                editor.putBoolean("token", true);
                // commit writes synchronously, which happens here off the main thread.
                editor.commit();
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
    }
}
