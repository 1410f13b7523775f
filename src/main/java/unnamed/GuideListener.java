/*
 * Asked by a tool image whose action carries the home guide ("aqjc").
 */
package unnamed;

public interface GuideListener {
    void showGuide();
}
