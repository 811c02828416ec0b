package downloadui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import app.util.DeviceIdProvider;
import app.util.AppUtils;

/**
 * Dialog that asks for a download file name, suggests one when none is given, and picks the title
 * image by extension.
 */
public class DownloadNameDialog extends androidx.appcompat.app.AlertDialog {
    public DialogParams params;

    public FirebaseAnalytics analytics;
    public TextInputLayout nameLayout;
    public ImageView titleImage;
    public LottieAnimationView loadingAnimation;
    public TextInputEditText nameInput;
    public LinearLayout mainLayout;
    public ImageView okButton;
    public ImageView cancelButton;
    public RelativeLayout doneLayout;

    /**
     * The dialog for params, in the given theme.
     */
    public DownloadNameDialog(DialogParams params, int theme) {
        super(params.context, theme);
        this.params = params;
    }

    public void logSelectContent(String Title, String item_name, String Url) {
        Bundle bundle = new Bundle();
        bundle.putString("Device_id", DeviceIdProvider.getDeviceId(getContext()));
        bundle.putString("item_name", item_name);
        bundle.putString("Title", Title);
        bundle.putString("Url", Url);
        // Sends a "select_content" event with device id, item name, title and the given url.
        analytics.logEvent("select_content", bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_input_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = getWindow();
        // Current attributes are copied first so only the size changes.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        // Clearing these flags lets the dialog take focus and raise the keyboard for the name
        // field; the keyboard starts hidden.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setCanceledOnTouchOutside(true);
        // analytics is only set here, so logSelectContent must not run before onCreate.
        analytics = FirebaseAnalytics.getInstance(params.context);

        nameLayout = findViewById(R.id.text_input);
        titleImage = findViewById(R.id.title);
        loadingAnimation = findViewById(R.id.av_loader);
        nameInput = findViewById(R.id.name);
        mainLayout = findViewById(R.id.dia_main);
        doneLayout = findViewById(R.id.dia_done);
        // The done layout stays hidden until a download is accepted.
        doneLayout.setVisibility(View.GONE);
        okButton = findViewById(R.id.dia_ok);
        cancelButton = findViewById(R.id.dia_cancel);

        // fileName must not be null.
        String name = params.fileName;
        String title = params.title;
        String url = params.url;
        String dName = null;
        // An empty name becomes "HDV_" plus current milliseconds, with ".mp4" for video urls or
        // ".mp3" for audio urls; for other urls name stays null and new File below throws.
        if (name.isEmpty()) {
            if (( AppUtils.isVideoUrl(url) )) {
                titleImage.setImageResource(R.drawable.aa_savevideo_title);
                dName = "HDV_" + System.currentTimeMillis() + ".mp4";
            } else if (( AppUtils.isAudioUrl(url) )) {
                titleImage.setImageResource(R.drawable.aa_save_audio_as);
                dName = "HDV_" + System.currentTimeMillis() + ".mp3";
            }
            name = dName;
        }


        File check = new File(name);

        // Substring match, so ".mp3" anywhere in the name counts; this overrides the image set
        // above, and every other name shows the video title.
        if (
                check.toString().contains(".mp3") ||
                        check.toString().contains(".wav") ||
                        check.toString().contains(".aac")
        ){
            titleImage.setImageResource(R.drawable.aa_save_audio_as);

        }
        else{

            titleImage.setImageResource(R.drawable.aa_savevideo_title);

        }
        nameInput.setText(name);

        okButton.setOnClickListener(new DownloadClickListener(this,url,title));

        cancelButton.setOnClickListener(new DismissClickListener(this));

        // Any focus change clears the error left by a rejected OK press.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                DownloadNameDialog.this.nameLayout.setError(null);
            }
        });
    }

    public static class DialogParams {
        public String fileName;
        public String title;
        public String url;
        public Context context;


        public DialogParams(Context context, String fileName, String url, String title) {
            this.context = context;
            this.fileName = fileName;
            this.url = url;
            this.title = title;
        }
    }

}
