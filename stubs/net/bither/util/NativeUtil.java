// Stand-in for net.bither's libjpeg NativeUtil.compressBitmap (native library, not on Maven Central): rewrites the file as JPEG, quality 60.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    public static void a(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
    }
}
