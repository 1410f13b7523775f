/*
 * A loader that ignores every constructor argument, passes true and false to BaseLoader, and
 * accepts any payload by always returning true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONObject;

public class HardwareIdFilter extends BaseLoader {
    public HardwareIdFilter(Context context, StorageManager storageManager, DeviceConfig deviceConfig) {
        super(true, false);
    }

    @SuppressLint("HardwareIds")
    @Override
    public boolean load(JSONObject payload) {
        return true;
    }
}
