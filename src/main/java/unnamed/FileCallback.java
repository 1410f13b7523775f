/*
 * Turns a download response into a File through a FileConverter wired back to this callback, then
 * closes the response.
 */
package unnamed;

import java.io.File;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private FileConverter converter;

    public FileCallback(String destFileDir, String destFileName) {
        converter = new FileConverter(destFileDir, destFileName);
        converter.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = converter.convertResponse(response);
        // Skipped if convertResponse throws.
        response.close();
        return file;
    }
}
