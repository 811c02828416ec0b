package app.downloads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.videos.FragmentHost;

import java.io.File;

public class OpenFileListener implements View.OnClickListener {
    public final int position;
    public final AudioAdapter owner;

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a FragmentHost, or this cast throws ClassCastException.
        FragmentHost host = (FragmentHost) owner.listener;
        File file = new File(host.fragment.filePaths.get(position));
        // Text after the last dot. A name with no dot yields the whole name, and an unknown
        // extension gives a null type.
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(host.fragment.getContext(), "com.quarotia.vpndownloader.allvideodownloader.freedownloader.provider", file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, type);
            host.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(host.fragment.getContext(), "No activity found to open this attachment.", Toast.LENGTH_LONG).show();
        }
    }

    public OpenFileListener(AudioAdapter adapter, int i) {
        position = i;
        owner = adapter;
    }
}
