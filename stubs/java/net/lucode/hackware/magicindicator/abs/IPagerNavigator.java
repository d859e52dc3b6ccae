/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves: only the members the app calls, a row of tab titles that follows a ViewPager.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: told when it is attached and which page is selected.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
