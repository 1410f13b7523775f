/*
 * Told the user's gold after a reward, formatted for display.
 */
package unnamed;

public interface GoldListener {
    void onGoldUpdate(String gold);
}
