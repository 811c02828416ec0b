package app.videos;

import app.downloads.AudioAdapter;

/**
 * Hands the audio rows' taps to the audio list.
 */
public class FragmentHost implements AudioAdapter.Listener {
    public final AudioListFragment fragment;

    public FragmentHost(AudioListFragment fragment) {
        this.fragment = fragment;
    }
}
