// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served on Maven Central.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told about attach/detach, data changes and page moves. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** The adapter's data changed: rebuild. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
