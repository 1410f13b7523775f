// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served on Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title view that tells where its content (e.g. its text) lies, in px of the title row (its parent). */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
