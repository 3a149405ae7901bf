/*
 * Exercises the QR jobs under Robolectric. generateQRCode writes a PNG, which is read back with
 * ZXing's QRCodeReader. scanQRcode starts CaptureActivity, and that screen's result is fed back to
 * the game activity and checked as the JSON that reached Lua. Codes are made with QRCodeWriter and
 * turned into Bitmaps or raw camera frames, so the album, camera, no-code and cancel paths each
 * decode known text. The scan helper silences the ringer and grants the camera before calling the
 * job. back must run only after the screen has set its result, because it reads the screen's
 * result code and intent.
 */
package com.lanveria.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.view.SurfaceView;

import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanveria.AppHost;
import com.lanveria.start.Start;
import com.lanveria.texas.poker.R;
import com.lanveria.zxing.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class QrJobsTest extends AppHost {
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.lanveria.texas.poker";

    private static BitMatrix qr(String text, int side) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
    }

    /**
     * Walks the pixels row by row: index i maps to x = i % width and y = i / width, so with width
     * 300, i = 601 is (1, 2). Set modules become opaque black and clear ones opaque white, in the
     * ARGB form createBitmap takes.
     */
    private static Bitmap bitmap(BitMatrix m) {
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int i = 0; i < px.length; i++) {
            px[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? 0xff000000 : 0xffffffff;
        }
        return Bitmap.createBitmap(px, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Decodes on the JVM side: the ImageIO pixels go through HybridBinarizer, and PURE_BARCODE
     * lets QRCodeReader assume the image holds only an upright code, as QRCodeWriter output does.
     */
    private static String read(File png) throws Exception {
        BufferedImage img = ImageIO.read(png);
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)));
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Lua asks for a scan; the camera is allowed (the beep is off: its sound file needs opens of java.io); returns the scan screen's intent. */
    private Intent scan(int id) throws Exception {
        activity.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("scanQRcode", id, "{}");
        // Takes the newest start-for-result; if the job asked for a permission instead of opening
        // the screen, this is null and the test fails here.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Hands the scan screen's result to the game as the system does; returns what reached Lua. */
    private String back(Intent scan, CaptureActivity screen, int id) throws Exception {
        // The screen's result code and intent are read as they stand, so callers first check that
        // the screen is finishing.
        shadowOf(activity).receiveResult(scan, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Start.settle();
        return lua(id);
    }

    @Test
    public void generateQRCodeSavesThePngOfTheUrl() throws Exception {
        // Listed before any job runs: exactly one PNG must already be in the cache dir, and the
        // call with {} must name that file.
        File[] atStart = activity.getCacheDir().listFiles((dir, name) -> name.endsWith(".png"));
        JSONObject answer = new JSONObject(call("generateQRCode", 1, "{\"googleUrl\":\"https://example.org/get?id=\"}"));
        assertEquals("1", answer.getString("result"));
        // The given url ends in "?id=", and the package name is appended to it, giving
        // "...?id=com.lanveria.texas.poker".
        assertEquals("https://example.org/get?id=com.lanveria.texas.poker", read(new File(answer.getString("name"))));
        JSONObject byDefault = new JSONObject(call("generateQRCode", 2, "{}"));
        assertEquals(1, atStart.length);
        assertEquals(atStart[0].getAbsolutePath(), byDefault.getString("name"));
        assertEquals(PLAY, read(atStart[0]));
        // Params that are not JSON answer -1 with no name field.
        assertEquals("{\"result\":\"-1\"}", call("generateQRCode", 3, "not json"));
        // About 3000 extra characters are more than a QR code can hold, so the job answers -1,
        // still names a file, and that file must not exist.
        JSONObject tooLong = new JSONObject(call("generateQRCode", 4, "{\"googleUrl\":\"https://example.org/" + "a".repeat(3000) + "?id=\"}"));
        assertEquals("-1", tooLong.getString("result"));
        assertFalse(new File(tooLong.getString("name")).exists());
    }

    @Test
    public void scanReadsAnAlbumPictureAndAnswersLua() throws Exception {
        Intent scan = scan(5);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // setup drives the screen through create, start and resume with the scan intent.
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        screen.findViewById(R.id.photoAlbumBtn).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(screen.getCacheDir(), "album.png"); // under 400 px: Robolectric's decodeFile cannot subsample
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap(qr("table 12", 300)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture comes back as a file Uri; decoding it must finish the screen at once.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(screen.isFinishing());
        assertEquals("{\"result\":\"1\",\"content\":\"table 12\"}", back(scan, screen, 5));
    }

    @Test
    public void cameraFrameIsDecodedAfterAFrameWithoutCode() throws Exception {
        // Clearing the shared instance means the CameraManager.instance read after surfaceCreated
        // is one this screen made.
        CameraManager.instance = null;
        Intent scan = scan(6);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        CaptureActivity screen = controller.get();
        screen.surfaceCreated(((SurfaceView) screen.findViewById(R.id.preview_view)).getHolder());
        Camera camera = CameraManager.instance.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 preview frame has width*height luma bytes plus half as many chroma bytes,
        // e.g. 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All-white luma holds no code, so the first frame must leave the screen open; the clone
        // is what gets sent, and this buffer is reused for the code.
        Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame.clone());
        Start.settle();
        assertFalse(screen.isFinishing());
        BitMatrix code = qr("seat 3", size.height / 2);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only luma bytes are written: the code is half the frame height square, starts a
                // quarter of the height down and is centred, e.g. 640x480 puts a 240-pixel code on
                // rows 120 to 359 and columns 200 to 439.
                frame[(size.height / 4 + y) * size.width + (size.width - code.getWidth()) / 2 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Start.settle();
        assertTrue(screen.isFinishing());
        // Tearing the screen down must release the camera before the result is handed back.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals("{\"result\":\"1\",\"content\":\"seat 3\"}", back(scan, screen, 6));
    }

    @Test
    public void pictureWithoutCodeKeepsTheScreenAndCancelAnswersZero() throws Exception {
        Intent scan = scan(7);
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The top middle view also starts a picker for a result.
        screen.findViewById(R.id.top_mid_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A blank 300x300 Bitmap in the data extra holds no code: the screen stays open and one
        // toast is shown.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", bitmap(new BitMatrix(300))));
        assertFalse(screen.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        // Request code 1058 with no data gives a second toast and sends nothing to Lua.
        shadowOf(screen).callOnActivityResult(1058, Activity.RESULT_OK, null);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(lua(7));
        // The top right view cancels the scan, which answers result 0.
        screen.findViewById(R.id.top_right_tv).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("{\"result\":\"0\"}", back(scan, screen, 7));
    }

    private void answerCamera(int grant) {
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant});
        // Feeds the answer the way Activity routes permission results: the requestPermissions
        // who-string, request code 2, and the names and results extras.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 2, Activity.RESULT_OK, answer);
    }

    @Test
    public void cameraPermissionAskedFirstThenTheScreenOpens() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        call("scanQRcode", 8, "{}");
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is PERMISSION_DENIED; whatever the denial starts is drained next, and nothing may
        // follow it.
        answerCamera(-1);
        shadowOf(activity).getNextStartedActivityForResult();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        call("scanQRcode", 9, "{}");
        // 0 is PERMISSION_GRANTED, after which the scan screen is started.
        answerCamera(0);
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Start.settle();
        assertNull(lua(8));
    }
}
