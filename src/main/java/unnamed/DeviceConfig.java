/* The device settings a loader may read (no members are used). */
package unnamed;

public class DeviceConfig {
}
