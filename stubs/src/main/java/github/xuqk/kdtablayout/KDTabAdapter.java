/*
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, JitPack only, not served by the Maven registry):
 * github.xuqk.kdtablayout.KDTabAdapter, supplies a KDTabLayout's tabs and indicator.
 */
package github.xuqk.kdtablayout;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public abstract class KDTabAdapter {

    /** the indicator drawn under the selected tab, or null for none */
    public abstract KDTabIndicator createIndicator();

    /** the tab at this position */
    public abstract KDTab createTab(int position);

    public abstract int getTabCount();
}
