/*
 * Encodes a string as a QR code with ZXing and paints it, one pixel per matrix cell, into an
 * opaque ARGB bitmap. No network access takes place.
 */
package imaging;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

// Makes the QR code image of a url (400 x 400, black on white)
public class BitmapDownloader {
    public static Bitmap downloadBitmap(String url) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Keeps the white quiet zone around the symbol down to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: cell (x, y) goes to index y * width + x, so in a 400-wide matrix cell
        // (3, 2) lands at 2 * 400 + 3 = 803.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Alpha is 0xff in both colours, so every pixel is fully opaque.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
