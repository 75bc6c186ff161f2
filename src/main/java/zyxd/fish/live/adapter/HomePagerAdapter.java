/*
 * Serves a fixed list of Fragment instances to a ViewPager2 host, one page per list entry.
 */
package zyxd.fish.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class HomePagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public HomePagerAdapter(FragmentActivity fragmentActivity, List<Fragment> mFragments) {
        super(fragmentActivity);
        this.fragments = mFragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, not a new one, so position must lie between 0 and size
        // minus 1.
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The page count follows the list size, so the list should not change without notifying
        // the adapter.
        return this.fragments.size();
    }
}
