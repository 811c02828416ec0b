package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

/**
 * The last screen on the way out: thanks the user and closes after two seconds.
 */
public class S_ThankyouActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
        new Handler().postDelayed(this::finish, 2000);
    }
}
