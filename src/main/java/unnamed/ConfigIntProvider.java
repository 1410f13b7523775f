/*
 * Supplies integer settings for timeouts, counts, delays and retries. Only getDefaultValue has a
 * body, which returns 0 unless overridden.
 */
package unnamed;

public interface ConfigIntProvider {

    default int getDefaultValue() {
        return 0;
    }

    int getSplashTimeout();

    int getCacheSize();

    int getFeedCount();

    int getRewardAmount();

    int getDialogDelay();

    int getPollInterval();

    int getRetryDelay();

    int getRetryLimit();

    int getMinCount();

    int getMaxCount();

    int getTimeoutSeconds();
}
