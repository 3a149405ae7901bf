/*
 * Bridges asset pack requests to JSON messages passed to LuaCallManager.callLua. The shared
 * instance gets its AssetPackCore from AssetPackProvider while holding the AssetPackCoreFactory
 * lock. It then registers an AssetPackStateListener, so later state changes are reported through
 * sendStatus. requestPack either opens the confirmation flow or, when getPackLocation finds
 * nothing, starts a download whose completion goes to a ResultCallback; a pack that is already
 * located is reported as status 101 with its path. showConfirmation launches
 * PlayCoreDialogWrapperActivity on the current activity and sends the resulting task's success and
 * failure to two callbacks that share one JSON payload.
 */
package app.iap;

import app.UploadHolder;

import callbacks.ResultCallback;

import executors.Executor2;

import handlers.ResultCallbackWrapper;

import tasks.TaskCompletionSource;
import tasks.TaskHandle;
import tasks.TaskScheduler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import app.extractor.AssetPackConfirmation;
import app.extractor.AssetPackCore;
import app.extractor.AssetPackCoreFactory;
import app.extractor.AssetPackDownloadService;
import app.extractor.AssetPackLocation;
import app.extractor.AssetPackProvider;
import app.extractor.AssetPackQueryTask;
import app.extractor.AssetPackResultReceiver;
import app.extractor.AssetPackService;

import app.appupdate.DoubleCheckProvider;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.play.core.assetpacks.AssetPackException;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class AssetPackManager {
    /**
     * Created eagerly when the class initializes, so UploadHolder must already hold the
     * Application in its second slot before this class is first used.
     */
    public static final AssetPackManager instance = new AssetPackManager();
    /**
     * Typed as AssetPackCore but cast to AssetPackService everywhere it is used, here and in
     * AssetPackStateListener, so the provider must return that type.
     */
    public final AssetPackCore assetPackService;

    public AssetPackManager() {
        Application application=(Application) UploadHolder.getInstance().second;

        // The provider lookup and get run while the factory class is locked, so they are
        // serialized with any other code that locks the same class.
        synchronized (AssetPackCoreFactory.class) {
            DoubleCheckProvider lazyProvider =(DoubleCheckProvider) AssetPackProvider.of(application).coreProvider;

            AssetPackCore assetPackCore=(AssetPackCore) lazyProvider.get();

            assetPackService = assetPackCore;
        }
        // Registered after assetPackService is assigned, because the listener reads
        // manager.assetPackService in its callbacks.
        AssetPackStateListener stateListener = new AssetPackStateListener(this);
        ((AssetPackService) assetPackService).registerListener(stateListener);
    }

    /**
     * Writes statusCode into the given object under "status", changing the caller's object, then
     * forwards the JSON text to callLua with the fixed id -8; a put failure is only printed, so
     * the call still happens without a status field.
     */
    public static void sendStatus(JSONObject jsonObject, int statusCode) {

        try {
            jsonObject.put("status", statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int rawId = -8;
        LuaCallManager.callLua(rawId, jsonObject.toString());
    }

    /**
     * Builds a fresh payload with the pack name and, when it is non-empty, the path; if building
     * throws, 100 is sent instead of errorCode. Example: sendErrorStatus(101, "p", "") sends
     * {"assetPackName":"p","status":101} with no path key.
     */
    public static void sendErrorStatus(int errorCode, String assetPackName, String assetPackPath) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("assetPackName", assetPackName);
            if (!TextUtils.isEmpty(assetPackPath)) {
                jsonObject.put("assetPackPath", assetPackPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 100;
        }
        sendStatus(jsonObject, errorCode);
    }

    /**
     * @param requestCode 2 shows the confirmation screen; any other value fetches the pack unless it is already present.
     */
    public final void requestPack(int requestCode, String assetPackName) {
        // Code 2 skips the location check, so the confirmation screen is shown even for a pack
        // that is already present.
        if (requestCode == 2) {
            showConfirmation(assetPackName);
        } else {
            AssetPackService assetPackingService = (AssetPackService) this.assetPackService;

            AssetPackLocation assetPackLocation = assetPackingService.getPackLocation(assetPackName);
            // A null location means the pack is not available yet, so a one-element download
            // request is started with the store's current state.
            if (assetPackLocation == null) {
                List assetPackNames = Collections.singletonList(assetPackName);

                AssetPackDownloadService assetService =
                        (AssetPackDownloadService) assetPackingService.downloadServiceProvider.get();

                // Completion of the download task goes to a ResultCallback tagged 5 that carries
                // the pack name.
                assetService.startDownload(assetPackNames,
                                new AssetPackQueryTask(assetPackingService),
                                assetPackingService.store.getState())
                        .addOnCompleteListener(new ResultCallback(this, 5, assetPackName));
            } else {
                // An existing location is reported as status 101 together with its path, and
                // nothing is downloaded again.
                String path = assetPackLocation.path;
                int error = 101;
                sendErrorStatus(error, assetPackName, path);
            }
        }
    }

    /**
     * Start confirmation screen
     */
    public final void showConfirmation(String assetPackName) {
        // The same payload object is handed to both the success and failure listeners below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("assetPackName", assetPackName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The current Activity comes from UploadHolder's third slot and may be null, which is
        // handled below.
        Activity currentActivity=(Activity) UploadHolder.getInstance().third;
        AssetPackService assetPackingService = (AssetPackService) this.assetPackService;
        Activity activity = currentActivity;

        TaskHandle task;

        TaskCompletionSource taskCompletionSource;
        Intent confirmation_intent;
        // Without an activity the dialog cannot be launched, so the task is produced from
        // AssetPackException(-3) instead.
        if (activity == null) {
            AssetPackException illegalStateException = new AssetPackException(-3);
            task = A1_2.h(illegalStateException);

        } else {
            AssetPackConfirmation confirmation = assetPackingService.confirmation;
            int error = -14;
            // With no confirmation intent on the service there is nothing to show, and error code
            // -14 is used instead.
            if (confirmation.confirmationIntent == null) {
                AssetPackException error2 = new AssetPackException(error);
                task  = A1_2.h(error2);
            } else {
                confirmation_intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                confirmation_intent.putExtra("confirmation_intent", confirmation.confirmationIntent);
                taskCompletionSource = new TaskCompletionSource();
                // The receiver holds the TaskCompletionSource whose task is returned below, so
                // that task's outcome depends on what the receiver reports.
                confirmation_intent.putExtra("result_receiver", new AssetPackResultReceiver(assetPackingService, assetPackingService.handler, taskCompletionSource));
                activity.startActivity(confirmation_intent);
                TaskHandle completionTask = taskCompletionSource.task;
                task = completionTask;

            }
        }

        // Listeners are attached on TaskScheduler.defaultExecutor after all three branches, so
        // every path ends at ResultCallback tag 4 for success or ResultCallbackWrapper tag 5 for
        // failure.
        task.addOnSuccessListener(TaskScheduler.defaultExecutor, new ResultCallback(this, 4, jsonObject));

        Executor2 executor2=TaskScheduler.defaultExecutor;
        ResultCallbackWrapper listener = new ResultCallbackWrapper(this,jsonObject,5,false);
        task.addOnFailureListener(executor2,listener);
    }

}
