/*
 * Tests of the Play Core jobs. The in-app update check answers -1 without the store, and
 * getAssetPack reports on the fixed Lua id -8, not the caller's id, with a status code for each
 * case. These tests read that id through lua(-8).
 */
package app.iap;

import static org.junit.Assert.assertEquals;

import app.UploadHolder;
import app.extractor.AssetPackService;
import app.extractor.AssetPackStorage;

import com.lanveria.AppHost;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

public class PlayCoreJobsTest extends AppHost {
    @Test
    public void checkAppUpdateWithoutPlayStoreAnswersMinusOne() throws Exception {
        assertEquals("{\"result\":-1}", call("checkAppUpdate", 1, "{}"));
    }

    @Test
    public void getAssetPackReportsAPackOnDiskWithItsPath() throws Exception {
        AssetPackStorage store = ((AssetPackService) AssetPackManager.instance.assetPackService).store;
        // Lays the pack out as storage/texas_assets/<current version>/3/assets, so the service
        // finds it on disk.
        File pack = new File(store.getStorage(), "texas_assets/" + store.config.currentVersion() + "/3");
        new File(pack, "assets").mkdirs();
        call("getAssetPack", 2, "{\"assetPackName\":\"texas_assets\",\"action\":1}");
        JSONObject answer = new JSONObject(lua(-8));
        // A pack found on disk reports status 101 together with its directory.
        assertEquals(101, answer.getInt("status"));
        assertEquals(pack.getPath(), answer.getString("assetPackPath"));
        // Removes the fake pack so that later tests start without it.
        AssetPackStorage.delete(new File(store.getStorage(), "texas_assets"));
    }

    @Test
    public void getAssetPackOfAMissingPackFailsWithMinus11() throws Exception {
        call("getAssetPack", 3, "{\"assetPackName\":\"nosuch\",\"action\":1}");
        assertEquals("{\"assetPackName\":\"nosuch\",\"status\":-11}", lua(-8));
    }

    @Test
    public void confirmationFailsWithoutActivityOrIntent() throws Exception {
        call("getAssetPack", 4, "{\"assetPackName\":\"texas_assets\",\"action\":2}");
        // With the activity present but no confirmation intent, the status is -14.
        assertEquals("{\"assetPackName\":\"texas_assets\",\"status\":-14}", lua(-8));
        // Clearing the activity slot makes this call fail with -3 instead. The slot is restored
        // before the assertion, so teardown and later tests still find the activity.
        UploadHolder.getInstance().third = null;
        call("getAssetPack", 5, "{\"assetPackName\":\"texas_assets\",\"action\":2}");
        UploadHolder.getInstance().third = activity;
        assertEquals("{\"assetPackName\":\"texas_assets\",\"status\":-3}", lua(-8));
    }
}
