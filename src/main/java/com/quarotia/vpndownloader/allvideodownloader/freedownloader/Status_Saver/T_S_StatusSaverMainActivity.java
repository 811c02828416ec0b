package com.quarotia.vpndownloader.allvideodownloader.freedownloader.Status_Saver;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.videos.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the status images and videos that WhatsApp keeps in its .Statuses folder; a tap saves
 * that one into the app's Status download folder.
 */
public class T_S_StatusSaverMainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public final List<File> statuses = new ArrayList<>();
    public ListView statusList;
    public View emptyView;

    public static File getStatusDir() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static File getSaveDir() {
        return new File(StoragePaths.downloadDir, "Status");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_s_activity_status_saver);
        statusList = findViewById(R.id.status_list);
        emptyView = findViewById(R.id.status_empty);
        statusList.setEmptyView(emptyView);
        statusList.setOnItemClickListener(this);
        loadStatuses();
    }

    public void loadStatuses() {
        statuses.clear();
        List<String> names = new ArrayList<>();
        File[] files = getStatusDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".mp4") || name.endsWith(".gif"))) {
                    statuses.add(file);
                    names.add(file.getName());
                }
            }
        }
        statusList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File source = statuses.get(position);
        File target = new File(getSaveDir(), source.getName());
        try {
            getSaveDir().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Toast.makeText(this, getString(R.string.status_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
