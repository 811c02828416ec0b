package app.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.ultrasolution.videoplayer.P_Utils.P_MyRecyclerView;

import app.downloads.AudioAdapter;
import common.MediaFormats;

import java.io.File;
import java.util.ArrayList;

/**
 * The audio files in the download folder; a tap opens one in another app.
 */
public class AudioListFragment extends Fragment {
    public final ArrayList<String> filePaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.p_fragment_videos_list, container, false);
        // The pager makes the view again on each visit: list each file once.
        filePaths.clear();
        File[] files = new File(StoragePaths.downloadDir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                for (String ext : MediaFormats.audioExtensions) {
                    if (name.endsWith(ext)) {
                        filePaths.add(file.getPath());
                        break;
                    }
                }
            }
        }
        P_MyRecyclerView recyclerView = rootView.findViewById(R.id.rv_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AudioAdapter(getContext(), filePaths, new FragmentHost(this)));
        ((TextView) rootView.findViewById(R.id.nodata)).setText("No Audio Found..!");
        rootView.findViewById(R.id.history_empty_view_container).setVisibility(filePaths.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(filePaths.isEmpty() ? View.GONE : View.VISIBLE);
        return rootView;
    }
}
