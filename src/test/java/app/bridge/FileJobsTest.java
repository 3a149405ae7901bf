/*
 * Robolectric tests of the bridge's file jobs: unzipping from absolute paths or from assets,
 * copying an asset folder to the writable path, saving an image to the photo store and keeping a
 * guest guid. Each test builds its fixtures in a temporary folder, calls the job by name with a
 * JSON argument and checks both the JSON sent back to Lua and the files left on disk. The helper
 * zip builds archives in memory, file writes them out, and addAssets makes an archive visible as
 * app assets.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.provider.MediaStore;

import com.lanveria.AppHost;

import guid.GuidStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowContentResolver;

public class FileJobsTest extends AppHost {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Zip bytes of name/content pairs; a name ending in "/" is a folder entry. */
    private static byte[] zip(String... pairs) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments come as name/content pairs, so the loop steps by two.
            for (int i = 0; i < pairs.length; i += 2) {
                zip.putNextEntry(new ZipEntry(pairs[i]));
                // ISO-8859-1 maps each char to one byte, so the nested zip bytes passed as a
                // string in assetJobsCopyFolderAndUnzipAssetZip come back byte for byte.
                zip.write(pairs[i + 1].getBytes("ISO-8859-1"));
            }
        }
        return bytes.toByteArray();
    }

    private File file(String name, byte[] content) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), content);
        return f;
    }

    private static String read(File f) throws Exception {
        // Decodes with the platform default charset; every content these tests check is ASCII.
        return new String(Files.readAllBytes(f.toPath()));
    }

    /** The app's assets come from target/app.ap_ without src/main/assets: adds an assets-only apk to them. */
    private void addAssets(byte[] apk) throws Exception {
        ApkAssets extra = ApkAssets.loadFromPath(file("assets.apk", apk).getPath());
        AssetManager am = Cocos2dxHelper.getAssetManager(); // the application's, which DeviceUtils reads too
        // Copies the current asset list into an array one slot longer, so the extra apk is
        // appended after the existing ones instead of replacing them.
        ApkAssets[] all = Arrays.copyOf(am.getApkAssets(), am.getApkAssets().length + 1);
        all[all.length - 1] = extra;
        am.setApkAssets(all, true);
    }

    @Test
    public void unZipFileExtractsAnAbsoluteZipRenamedByName() throws Exception {
        File zip = file("skin.zip", zip("skin/card.png", "P", "skin/info.txt", "I"));
        File out = new File(tmp.getRoot(), "out");
        String src = "{\"srcFile\":\"" + zip + "\",";
        // With no name, entries keep their paths under desFile, and the answer carries an empty
        // name and desc.
        assertEquals("{\"result\":1,\"name\":\"\",\"desc\":\"\"}", call("unZipFile", 1, src + "\"desFile\":\"" + out + "\"}"));
        assertEquals("I", read(new File(out, "skin/info.txt")));
        // With name "king", each entry's folder prefix is replaced by the name: skin/card.png
        // becomes king.png and skin/info.txt becomes kinginfo.txt.
        assertEquals("{\"result\":1,\"name\":\"king\",\"desc\":\"\"}", call("unZipFile", 2, src + "\"desFile\":\"" + out + "\",\"name\":\"king\"}"));
        assertEquals("P", read(new File(out, "king.png")));
        assertEquals("I", read(new File(out, "kinginfo.txt")));
        // An empty desFile extracts into the activity's files directory.
        call("unZipFile", 3, src + "\"desFile\":\"\"}");
        assertEquals("P", read(new File(activity.getFilesDir(), "skin/card.png")));
    }

    @Test
    public void unZipFileRefusesEntriesOutsideAndReportsErrors() throws Exception {
        // The second entry climbs out of the destination with "../".
        File zip = file("evil.zip", zip("inside.txt", "in", "../evil.txt", "out"));
        File dest = new File(tmp.getRoot(), "dest");
        call("unZipFile", 1, "{\"srcFile\":\"" + zip + "\",\"desFile\":\"" + dest + "\"}");
        assertEquals("in", read(new File(dest, "inside.txt")));
        // The escaping entry must not be written next to dest, while the inside entry still is.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        String missing = call("unZipFile", 2, "{\"srcFile\":\"" + tmp.getRoot() + "/none.zip\",\"desFile\":\"" + dest + "\"}");
        // A missing source answers -1 with the exception text as desc, so only the prefix is
        // compared.
        assertTrue(missing, missing.startsWith("{\"result\":-1,\"name\":\"\",\"desc\":\"java.nio.file.NoSuchFileException"));
        // Without srcFile, the job answers "path Error".
        assertEquals("{\"result\":-1,\"name\":\"\",\"desc\":\"path Error\"}", call("unZipFile", 3, "{\"desFile\":\"" + dest + "\"}"));
    }

    @Test
    public void assetJobsCopyFolderAndUnzipAssetZip() throws Exception {
        // The apk's entries sit under assets/, so the jobs see cards/... and skin.zip; the inner
        // zip begins with a folder entry.
        addAssets(zip("assets/cards/a.txt", "A", "assets/cards/sub/b.txt", "B",
                "assets/skin.zip", new String(zip("skin/", "", "skin/card.png", "P"), "ISO-8859-1")));
        File writable = new File(Cocos2dxHelper.getCocos2dxWritablePath());
        // The copy is recursive, so the file under sub/ arrives too.
        assertEquals("{\"result\":1}", call("copyAssetToWritablePath", 1, "{\"srcPath\":\"cards\",\"dstPath\":\"res/cards\"}"));
        assertEquals("A", read(new File(writable, "res/cards/a.txt")));
        assertEquals("B", read(new File(writable, "res/cards/sub/b.txt")));
        File out = new File(tmp.getRoot(), "out");
        // A relative srcFile is opened from the assets rather than from the file system.
        assertEquals("{\"result\":1,\"name\":\"\",\"desc\":\"\"}", call("unZipFile", 2, "{\"srcFile\":\"skin.zip\",\"desFile\":\"" + out + "\"}"));
        assertEquals("P", read(new File(out, "skin/card.png")));
        // A missing asset answers -1, and desc names the asset.
        assertEquals("{\"result\":-1,\"name\":\"\",\"desc\":\"java.io.FileNotFoundException: none.zip\"}",
                call("unZipFile", 3, "{\"srcFile\":\"none.zip\",\"desFile\":\"" + out + "\"}"));
    }

    @Test
    public void copyAssetToWritablePathRefusesADestinationOutside() throws Exception {
        File writable = new File(Cocos2dxHelper.getCocos2dxWritablePath());
        // A dstPath that climbs above the writable path answers 0, and nothing appears beside the
        // writable folder.
        assertEquals("{\"result\":0}", call("copyAssetToWritablePath", 1, "{\"srcPath\":\"cards\",\"dstPath\":\"../outside\"}"));
        assertFalse(new File(writable.getParentFile(), "outside").exists());
    }

    @Test
    public void saveImgToPhotosInsertsTheImageAndRefusesAMissingFile() throws Exception {
        // The file starts with 0x89 followed by "PNG"; the test expects the insert to carry
        // image/png.
        File png = file("pic.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        assertEquals("{\"result\":1}", call("saveImgToPhotos", 1, "{\"filePath\":\"" + png + "\"}"));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.MIME_TYPE));
        // A missing file answers 0, and the size check after it shows no second insert was made.
        assertEquals("{\"result\":0}", call("saveImgToPhotos", 2, "{\"filePath\":\"" + tmp.getRoot() + "/none.png\"}"));
        assertEquals(1, resolver.getInsertStatements().size());
    }

    @Test
    public void saveGuidKeepsTheGuidInPrefsAndFileAndIgnoresEmpty() throws Exception {
        // saveGuid sends nothing back to Lua, so call returns null.
        assertNull(call("saveGuid", 1, "guid-abc-123"));
        assertEquals("guid-abc-123", activity.getSharedPreferences("BYGUIDPREF", 0).getString("key_guest_guid", ""));
        assertEquals("guid-abc-123", GuidStore.readGuid());
        // An empty guid leaves both the preference and the guid file holding the earlier value.
        call("saveGuid", 2, "");
        assertEquals("guid-abc-123", activity.getSharedPreferences("BYGUIDPREF", 0).getString("key_guest_guid", ""));
        assertEquals("guid-abc-123", GuidStore.readGuid());
    }
}
