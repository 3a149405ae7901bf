/*
 * Turns asset pack state updates into status messages sent through AssetPackManager.sendStatus.
 * Depending on the status value it adds download progress or the install path, re-requests the
 * pack, or opens the confirmation screen.
 */
package app.iap;

import app.extractor.AssetPackLocation;
import app.extractor.AssetPackService;

import listeners.StateListener;

import com.google.android.play.core.assetpacks.bs;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetPackStateListener implements StateListener {

    public final AssetPackManager manager;

    public AssetPackStateListener(AssetPackManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateUpdate(Object obj) {
        bs assetPackState=(bs) obj;
        String packName = assetPackState.a;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("assetPackName", packName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A one-element array holds the status so that branches can override the value sent; for
        // example, status 4 with no location sends 10.
        int[] statusHolder=new int[1];
        int status=assetPackState.b;
        statusHolder[0]=status;
        switch (status) {
            case 2:
                long bytesDownloaded=assetPackState.d;
                long totalBytes = assetPackState.e;
                // A ratio, not a percentage: 512 of 2048 bytes gives 0.25, and a zero total yields
                // 0 instead of dividing by zero.
                double percent = totalBytes == 0 ? 0 : 1.0 * bytesDownloaded / totalBytes;
                String.format("%.2f", percent);
                try {
                    jsonObject.put("percent", percent);
                    jsonObject.put("downloaded", bytesDownloaded);
                    jsonObject.put("totalSize", totalBytes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            break;
            case 4:
                AssetPackService assetPackingService = (AssetPackService) this.manager.assetPackService;
                AssetPackLocation assetPackLocation = assetPackingService.getPackLocation(packName);
                // Status 4 without a location is reported as 10, and a failure while writing the
                // path is reported as 100.
                if (assetPackLocation == null) {
                    statusHolder[0] = 10;
                } else {
                    try {
                        String path = assetPackLocation.path;
                        jsonObject.put("assetPackPath", path);
                    } catch (Exception e2) {
                        statusHolder[0] = 100;
                        e2.printStackTrace();
                    }
                }
                break;
            case 5:
                AssetPackService assetPackingService2 = (AssetPackService) this.manager.assetPackService;
                // Status 5 asks the service to request this single pack again and still reports 5.
                List packs = Collections.singletonList(packName);
                assetPackingService2.requestPacks(packs);
                break;
            case 7:
                // Status 7 opens the confirmation screen and returns without sending a status,
                // because showConfirmation reports its own outcome.
                this.manager.showConfirmation(packName);
                return;
        }

        AssetPackManager.sendStatus(jsonObject, statusHolder[0]);
    }
}
