/*
 * ViewPager2 adapter for the home screen whose pages come straight from the home fragment's
 * fragments list: the count is the list size and each position returns the fragment already held
 * in that list.
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welnorex.julang.ui.fragment.ZYHomeFragment;

public class HomePagerAdapter extends FragmentStateAdapter {
    public final ZYHomeFragment fragment;

    public HomePagerAdapter(ZYHomeFragment zYHomeFragment, Fragment fragment2) {
        super(fragment2);
        this.fragment = zYHomeFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.fragment.fragments.size();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int i) {
        // Positions index the list directly, so the same instance is returned and position i must
        // be below the list size at call time.
        return this.fragment.fragments.get(i);
    }
}
