/*
 * Sends a single binder request to start downloading a list of asset packs. run turns the pack
 * names into a list of Bundles and extraMap into a Bundle. It then writes the package name, the
 * list, the extras and a StartDownloadCallback into the parcel. The callback holds taskSrc,
 * versionCode and sessionId. On a RemoteException the pack list is logged and taskSrc is failed.
 */
package app.extractor;

import ipc.BillingBinderProxy;
import service.ServiceBinder;
import service.ServiceBinderProxy;
import service.ServiceCall;
import tasks.TaskCompletionSource;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service call that requests the download of a list of asset packs.
 * The service answers through a {@link StartDownloadCallback} that completes
 * the given TaskCompletionSource.
 */
public final class StartDownloadTask extends ServiceCall {
  public final List<String> packList;
  public final Map extraMap;
  /**
   * Not the source passed to super: the constructor stores its promise argument here, while its
   * parameter named taskSrc goes to ServiceCall.
   */
  public final TaskCompletionSource taskSrc;
  public final AssetPackService service;

  public StartDownloadTask(AssetPackService service, TaskCompletionSource taskSrc,
                           ArrayList<String> packList, HashMap extraMap, TaskCompletionSource promise) {
    super(taskSrc);
    this.packList = packList;
    this.extraMap = extraMap;
    this.taskSrc = promise;
    this.service = service;
  }

  @Override
  public void run() {
    TaskCompletionSource src = taskSrc;
    AssetPackService svc = service;
    List packs = packList;
    ArrayList<Bundle> packBundles = AssetPackService.toPackList(packs);

    try {
      ServiceBinder binder = (ServiceBinder) svc.binderHolder.binder;
      String pkgName = svc.packageName;
      Bundle extras = AssetPackService.toBundle(extraMap);

      ServiceBinder config = binder;
        String str = pkgName;
        ArrayList list = packBundles;
        Bundle extra = extras;
        StartDownloadCallback callback = new StartDownloadCallback(svc, src,
                svc.versionCode, svc.sessionId);

        BillingBinderProxy proxy = (ServiceBinderProxy) config;
        Parcel data = proxy.obtainParcel();
        data.writeString(str);
        data.writeTypedList(list);
        // 1 marks that a non-null Bundle follows; the list written above needs no marker because
        // writeTypedList writes its own count.
        data.writeInt(1);
        extra.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        proxy.transact(data, 2);

    } catch (RemoteException error) {
      AssetPackService.logger.logException(error, "startDownload(%s)", packs);
      src.setException(new RuntimeException(error));
    }
  }
}
