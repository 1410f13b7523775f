/* The device storage a loader may read (no members are used). */
package unnamed;

public class StorageManager {
}
