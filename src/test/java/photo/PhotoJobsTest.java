/*
 * Tests the photo jobs. pickPhoto and takePhoto start a picker or camera activity for a result,
 * and answer feeds that result back. The job then sends Lua JSON with result 1 and an imagePath
 * that sent decodes. upLoadImage posts a multipart form to a MockWebServer; its answer comes
 * later, so it is polled with awaitLua. Images are blank PNGs of chosen sizes in the cache dir, so
 * only their dimensions are checked. Cancels, unreadable files and failed uploads answer result 0,
 * and a refused camera answers nothing.
 */
package photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanveria.AppHost;
import com.lanveria.start.Start;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PhotoJobsTest extends AppHost {
    /**
     * Writes a blank width by height PNG; only its size matters to the checks.
     */
    private File image(String name, int width, int height) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the activity the job started for a result; returns that activity's intent. */
    private Intent answer(int resultCode, Intent data) throws Exception {
        // Takes the next pending start-for-result and replays its own request code, so the job's
        // code need not be known.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).callOnActivityResult(asked.requestCode, resultCode, data);
        Start.settle();
        return asked.intent;
    }

    private static Bitmap sent(int id) throws Exception {
        JSONObject answer = new JSONObject(lua(id));
        assertEquals(1, answer.getInt("result"));
        // Fails first unless result is 1, then decodes the file the job wrote.
        return BitmapFactory.decodeFile(answer.getString("imagePath"));
    }

    private static String awaitLua(int id) throws Exception {
        // Settles up to 50 times until an answer appears; if none came it returns null, which
        // fails the caller's check.
        for (int i = 0; i < 50 && lua(id) == null; i++) {
            Start.settle();
        }
        return lua(id);
    }

    private static String upload(String imagePath, String url) {
        // Builds the params by concatenation, so paths and urls must not contain quotes or
        // backslashes.
        return "{\"imagePath\":\"" + imagePath + "\",\"api\":\"user.uploadIcon\",\"url\":\"" + url + "\",\"isChanged\":true}";
    }

    @Test
    public void pickPhotoSendsThePickedImageCroppedToASquare() throws Exception {
        call("pickPhoto", 1, "{}");
        // A 40x20 picture is cropped to its shorter side, giving 20x20.
        Intent picker = answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("p.png", 40, 20))));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Bitmap square = sent(1);
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
    }

    @Test
    public void pickPhotoKeepsTheShapeWithoutCropAndAnswersZeroWhenCancelledOrUnreadable() throws Exception {
        call("pickPhoto", 2, "{\"needCrop\":false}");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("p.png", 40, 20))));
        // With needCrop false the 40x20 shape is kept.
        assertEquals(40, sent(2).getWidth());
        call("pickPhoto", 3, "{}");
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":0}", lua(3));
        call("pickPhoto", 4, "{}");
        // A Uri to a file never written cannot be read and answers 0.
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "gone.png"))));
        assertEquals("{\"result\":0}", lua(4));
    }

    @Test
    public void takePhotoOpensTheCameraAndSendsTheShot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("takePhoto", 5, "{\"needCrop\":false}");
        // Peek leaves the request queued for answer below.
        ShadowActivity.IntentForResult camera = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registers the 30x50 PNG as the content behind the EXTRA_OUTPUT Uri, which the job reads
        // as the shot.
        shadowOf(activity.getContentResolver()).registerInputStream(output, new FileInputStream(image("shot.png", 30, 50)));
        // The camera returns no data intent, so the picture must come from the output Uri.
        answer(Activity.RESULT_OK, null);
        Bitmap shot = sent(5);
        assertEquals(30, shot.getWidth());
        assertEquals(50, shot.getHeight());
    }

    @Test
    public void takePhotoRefusedShowsTheStringTableMessageAndSendsNothing() throws Exception {
        // The string table is JSON text inside JSON, so its quotes are escaped twice;
        // permissions_msg3 is the text shown when the camera is refused.
        call("initString", 1, "{\"native_strs\":\"{\\\"permissions_msg3\\\":\\\"Camera needed\\\"}\"}");
        // Without CAMERA the job asks first and answers nothing yet.
        assertNull(call("takePhoto", 6, "{}"));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Start.settle();
        assertEquals("Camera needed", ShadowToast.getTextOfLatestToast());
        assertNull(lua(6));
    }

    @Test
    public void upLoadImagePostsTheApiAndIconAsAFormAndSendsTheUrl() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"url\":\"http://127.0.0.1/icon/7.jpg\"}"));
        File icon = image("icon.png", 40, 20);
        call("upLoadImage", 7, upload(icon.getPath(), server.url("/upload").toString()));
        // Waits up to 20 seconds for the post; null here means the job never sent it.
        RecordedRequest got = server.takeRequest(20, TimeUnit.SECONDS);
        MediaType type = MediaType.get(got.getHeader("Content-Type"));
        assertEquals("multipart/form-data", type.type() + "/" + type.subtype());
        // Parts are read in order, so the api field must come before the icon.
        MultipartReader form = new MultipartReader(got.getBody(), type.parameter("boundary"));
        MultipartReader.Part api = form.nextPart();
        assertEquals("form-data; name=\"api\"", api.headers().get("Content-Disposition"));
        assertEquals("user.uploadIcon", api.body().readUtf8());
        MultipartReader.Part image = form.nextPart();
        // The part is named icon.jpg while the source is a PNG, and the bytes still decode 40
        // wide, so the upload keeps the picture's width.
        assertEquals("form-data; name=\"icon\"; filename=\"icon.jpg\"", image.headers().get("Content-Disposition"));
        assertEquals("image/*", image.headers().get("Content-Type"));
        byte[] jpeg = image.body().readByteArray();
        assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        JSONObject answer = new JSONObject(awaitLua(7));
        assertEquals("http://127.0.0.1/icon/7.jpg", answer.getString("url"));
        assertEquals(1, answer.getInt("result"));
        // After a successful upload the local icon file is deleted.
        assertFalse(icon.exists());
        server.shutdown();
    }

    @Test
    public void upLoadImageSendsNoUrlOnAServerErrorAndZeroWhenItCannotUpload() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal Server Error"));
        String url = server.url("/upload").toString();
        String path = image("icon.png", 40, 20).getPath();
        call("upLoadImage", 8, upload(path, url));
        JSONObject answer = new JSONObject(awaitLua(8));
        // A 500 gives result 0 with no url, while imagePath is echoed back.
        assertFalse(answer.has("url"));
        assertEquals(0, answer.getInt("result"));
        assertEquals(path, answer.getString("imagePath"));
        // With the server shut down the connection fails, which answers a bare result 0.
        server.shutdown();
        call("upLoadImage", 9, upload(image("icon.png", 40, 20).getPath(), url));
        assertEquals("{\"result\":0}", awaitLua(9));
        // A path to a file never written answers 0 as well.
        call("upLoadImage", 10, upload(new File(activity.getCacheDir(), "gone.png").getPath(), url));
        assertEquals("{\"result\":0}", awaitLua(10));
        call("upLoadImage", 11, "{\"imagePath\":\"head_3.png\",\"url\":\"" + url + "\"}"); // not changed: a bundled image
        assertEquals("{\"result\":0}", awaitLua(11));
    }
}
