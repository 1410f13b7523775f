/*
 * Writes a response's body to a file: the given folder (the app's download folder when null) and
 * name (the URL's last segment when null); returns the file.
 */
package unnamed;

import com.garrilix.common.app.JlApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileConverter {
    private final String destFileDir;
    private final String destFileName;
    private FileCallback callback;

    public FileConverter(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = destFileDir != null ? new File(destFileDir) : DownloadStorage.INSTANCE.getDir(JlApp.instance);
        String name = destFileName != null ? destFileName : response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
