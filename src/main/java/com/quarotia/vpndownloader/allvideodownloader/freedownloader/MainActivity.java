/*
 * Start screen whose single button opens D_MainActivity and then finishes itself, so pressing back
 * from the next screen does not return here.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public Button startButton;

    List<String> testDeviceIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_main);
        this.startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, D_MainActivity.class));
                // finish() removes this activity from the back stack after the launch intent has
                // been sent.
                MainActivity.this.finish();
            }
        });


    }


}
