/*
 * Handles binder transactions for an asset pack extraction service, registered under a fixed
 * interface descriptor. Codes 2 and 3 each read a bundle and an optional callback binder. They act
 * only when CallerVerifier accepts the context and the calling UID's packages include the store
 * package; otherwise an empty bundle goes back through the callback. Code 2 reads an action type
 * and either binds a foreground service with parsed configuration or leaves foreground and
 * disconnects. Code 3 deletes asset pack storage and reports success through the callback.
 */
package app.extractor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.ExtractionForegroundService;

import java.util.Arrays;
import java.util.List;

public final class ExtractionServiceStub extends Q2.Binder2 {
    public final device.TrackingHelper logger;
    public final Context context;
    public final AssetPackStorage packManager;
    public final ServiceStateManager stateManager;
    public final ExtractionServiceConnection serviceConnection;
    public final BundleParser bundleParser;

    public ExtractionServiceStub(
            Context context,
            AssetPackStorage packManager,
            ServiceStateManager stateManager,
            ExtractionServiceConnection serviceConnection,
            BundleParser bundleParser) {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService", 3);
        this.logger = new device.TrackingHelper("AssetPackExtractionService");
        this.context = context;
        this.packManager = packManager;
        this.stateManager = stateManager;
        this.serviceConnection = serviceConnection;
        this.bundleParser = bundleParser;
    }

    @Override
    public final boolean onTransact(Parcel parcel, int code) throws RemoteException {
        d3.CallbackStub callbackStub;
        switch (code) {
            case 2: {
                Bundle bundle = (Bundle) d3.ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                IBinder callbackBinder = parcel.readStrongBinder();
                // If the callback binder lives in this process, its local object is reused.
                // Otherwise the remote binder is wrapped, and a null binder leaves the callback
                // null.
                if (callbackBinder != null) {
                    IInterface iface =
                            callbackBinder.queryLocalInterface(
                                    "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (iface instanceof d3.CallbackStub) {
                        callbackStub = (d3.CallbackStub) iface;
                    } else {
                        callbackStub = new d3.CallbackStub(callbackBinder);
                    }
                } else {
                    callbackStub = null;
                }

                // Reading from the parcel ends here, before any caller checks run. Input is
                // consumed in the same way whether or not the call is later accepted.
                d3.ParcelUtils.finish(parcel);
                // The instance lock lets only one updateServiceState call at a time change the
                // foreground flag, the stored configuration and the binding.
                synchronized (this) {
                    logger.logDebug("updateServiceState AIDL call");
                    if (!d3.CallerVerifier.verifyCaller(this.context)) {
                        bundle = new Bundle();
                        callbackStub.onResult(bundle);
                        return true;
                    }

                    // Only the Play Store may drive the extraction service.
                    String[] pkgs =
                            this.context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
                    // getPackagesForUid returns null for a UID with no known packages. That case
                    // is treated the same as a caller without the store package.
                    boolean callerIsPlayStore = pkgs != null && Arrays.asList(pkgs).contains("com.android.vending");
                    if (!callerIsPlayStore) {
                        bundle = new Bundle();
                        callbackStub.onResult(bundle);
                        return true;
                    }

                    int actionType = bundle.getInt("action_type");
                    // The callback is attached before the action type is checked. An unknown
                    // action therefore still leaves it attached to the connection.
                    this.serviceConnection.attachCallback(callbackStub);

                    // For action 1, the bundle is validated before any state changes. Then the
                    // foreground flag is set and the parsed configuration is stored on the
                    // connection, all before bindService runs. The flag 1 is
                    // Context.BIND_AUTO_CREATE, so binding creates the service if it is not
                    // running.
                    if (actionType == 1) {
                        this.bundleParser.validate(bundle);
                        this.stateManager.setForeground(true);
                        this.serviceConnection.config = bundleParser.parse(bundle);
                        Context serviceContext = this.context;
                        Intent serviceIntent = new Intent(serviceContext, ExtractionForegroundService.class);
                        this.context.bindService(serviceIntent, this.serviceConnection, 1);
                    } else if (actionType == 2) {
                        this.stateManager.setForeground(false);
                        this.serviceConnection.disconnect();
                    } else {
                        logger.logError("Unknown action type received: %d", new Object[]{actionType});
                        Bundle emptyResult = new Bundle();
                        callbackStub.onResult(emptyResult);
                    }
                }
                return true;
            }
            case 3:
                Bundle bundle = (Bundle) d3.ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                IBinder callbackBinder = parcel.readStrongBinder();
                if (callbackBinder != null) {
                    IInterface iface =
                            callbackBinder.queryLocalInterface(
                                    "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (iface instanceof d3.CallbackStub) {
                        callbackStub = (d3.CallbackStub) iface;
                    } else {
                        callbackStub = new d3.CallbackStub(callbackBinder);
                    }
                } else {
                    callbackStub = null;
                }

                d3.ParcelUtils.finish(parcel);

                // This path takes no lock, so it can run at the same time as an updateServiceState
                // call.
                Object[] logArgs = new Object[0];
                logger.logDebug("clearAssetPackStorage AIDL call", logArgs);
                Context callerContext = this.context;
                if (d3.CallerVerifier.verifyCaller(callerContext)) {
                    PackageManager packageManager = callerContext.getPackageManager();
                    int callingUid = Binder.getCallingUid();
                    String[] packages = packageManager.getPackagesForUid(callingUid);
                    if (packages != null) {
                        List packageList = Arrays.asList(packages);
                        if (packageList.contains("com.android.vending")) {
                            // After storage is deleted, success is written as the int 1, the usual
                            // marker for a non-null parcelable, followed by an empty bundle. It is
                            // sent to the callback with transaction code 4.
                            AssetPackStorage.delete(this.packManager.getStorage());
                            Bundle result = new Bundle();
                            Parcel data = callbackStub.obtainData();
                            data.writeInt(1);
                            result.writeToParcel(data, 0);
                            callbackStub.send(data, 4);
                            return true;
                        }
                    }
                }

                // Reached when verification fails, when the UID has no packages, or when the store
                // package is not among them.
                Bundle emptyResult = new Bundle();
                callbackStub.onResult(emptyResult);
                return true;
            default:
                return false;
        }
    }
}
