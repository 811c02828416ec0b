package app.downloads;

import pager.FragmentManagerBase;
import pager.PagerAdapterBase;

public class TabPagerAdapter extends PagerAdapterBase {

    public TabPagerAdapter(FragmentManagerBase fm) {
        super(fm);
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
