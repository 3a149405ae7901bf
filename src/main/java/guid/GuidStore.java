package guid;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.UploadHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

// Where saveGuid keeps the guest guid outside the app's preferences.
public class GuidStore {
    // folder under the external cache dir below API 29 (the original value is not in the files)
    public static String folderName = ".lanveria";
    // a guid containing this part is not saved; empty: none is excluded (the original value is not in the files)
    public static String excludedPart = "";

    // the "guid" file saveGuid writes, null when missing
    public static String readGuid() {
        Context context = (Context) UploadHolder.getInstance().second;
        File dir = Build.VERSION.SDK_INT >= 29
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : new File(context.getExternalCacheDir(), folderName);
        File file = new File(dir, "guid");
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
