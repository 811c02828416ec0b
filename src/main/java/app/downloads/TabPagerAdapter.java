package app.downloads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.videos.AudioListFragment;
import app.videos.VideoListFragment;
import app.videos.DeviceVideoListFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VideoListFragment();
        } else if (position == 1) {
            return new DeviceVideoListFragment();
        }
        return new AudioListFragment();
    }

    @Override
    public int getCount() {
        // Must match the positions getPageTitle names.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Download";
        } else if (position == 1) {
            return "Video";
        } else if(position == 2){
            return "Audio";
        }

        // Positions outside 0..2 get no title.
        return null;
    }
}
