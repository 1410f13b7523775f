/* A step that loads a JSON payload. */
package unnamed;

import org.json.JSONObject;

public abstract class BaseLoader {
    public BaseLoader(boolean runAtStart, boolean retry) {
    }

    public abstract boolean load(JSONObject payload);
}
