// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: reports the ad's events to the ad network; here it keeps them as "event:ad key" lines. The
// two pages' names (send*, report*) record the same events.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdEventReporter {
    private static final AdEventReporter INSTANCE = new AdEventReporter();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    private void record(String event, DrawAdModel model) {
        events.add(event + ":" + (model == null ? "" : model.getListenerKey()));
    }

    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void clear() {
        events.clear();
    }

    public void sendClick(DrawAdModel model) {
        record("click", model);
    }

    public void sendShow(DrawAdModel model) {
        record("show", model);
    }

    public void sendPlayStart(DrawAdModel model) {
        record("play_start", model);
    }

    public void sendPlayOver(DrawAdModel model) {
        record("play_over", model);
    }

    public void sendPlayPause(DrawAdModel model) {
        record("play_pause", model);
    }

    public void sendPlayContinue(DrawAdModel model) {
        record("play_continue", model);
    }

    public void sendReplay(DrawAdModel model, DrawItem item) {
        record("replay", model);
    }

    public void sendOverlayClick(DrawAdModel model, DrawItem item) {
        record("overlay_click", model);
    }

    public void sendOverlayShow(DrawAdModel model, DrawItem item) {
        record("overlay_show", model);
    }

    public void sendOverlayVisible(DrawAdModel model, DrawItem item) {
        record("overlay_visible", model);
    }

    public void sendOverlayHidden(DrawAdModel model, DrawItem item, boolean byUser) {
        record("overlay_hidden", model);
    }

    public void reportClick(DrawAdModel model) {
        sendClick(model);
    }

    public void reportShow(DrawAdModel model) {
        sendShow(model);
    }

    public void reportPlayStart(DrawAdModel model) {
        sendPlayStart(model);
    }

    public void reportPlayComplete(DrawAdModel model) {
        sendPlayOver(model);
    }

    public void reportPlayPause(DrawAdModel model) {
        sendPlayPause(model);
    }

    public void reportPlayContinue(DrawAdModel model) {
        sendPlayContinue(model);
    }
}
