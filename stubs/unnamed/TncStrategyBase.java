// Stand-in for the ad SDK's TNC (network config) strategy part (see adsdk.AdSdk): a strategy that
// refreshes the SDK's network config when triggered (here: counts the triggers and asks the
// dependency for its context, as a refresh would).
package unnamed;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class TncStrategyBase {
    private final ITNCDepend depend;
    private int triggers;
    private boolean lastForced;

    public TncStrategyBase(ITNCDepend depend) {
        this.depend = depend;
    }

    public void trigger(boolean force) {
        if (depend == null || depend.getContext() == null) {
            return;
        }
        triggers++;
        lastForced = force;
    }

    public int getTriggerCount() {
        return triggers;
    }

    public boolean isLastForced() {
        return lastForced;
    }
}
