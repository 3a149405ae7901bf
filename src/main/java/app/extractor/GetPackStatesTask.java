/*
 * Asks the asset pack service for the states of a list of packs in a single binder call. run turns
 * the pack names into a list of Bundles and the extras map into a Bundle through AssetPackService
 * helpers. It then writes the package name, the typed list, the extras and a PackStatesCallback
 * into a parcel. The callback gets completionSrc, the service's versionCode and sessionId, and the
 * IndexLookup. On a RemoteException the pack list is logged and completionSrc is failed with the
 * wrapped error.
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
 * Task that queries states for one or more packs. The result is delivered
 * through a {@link PackStatesCallback} that is given the {@link IndexLookup}.
 */
public final class GetPackStatesTask extends ServiceCall {
  public final AssetPackService service;
  public final List<String> packNames;
  public final Map extras;
  public final TaskCompletionSource completionSrc;
  /**
   * Declared as IndexLookup while the constructor takes an AssetPackQueryTask, so that type has to
   * be assignable to IndexLookup.
   */
  public final IndexLookup callback;

  public GetPackStatesTask(AssetPackService service,
      TaskCompletionSource taskSrc,
      List<String> packNames,
      HashMap extras,
      TaskCompletionSource completion,
      AssetPackQueryTask callback) {
    super(taskSrc);
    this.packNames = packNames;
    this.extras = extras;
    this.completionSrc = completion;
    this.callback = callback;
    this.service = service;
  }

  @Override
  public void run() {
    AssetPackService svc = service;

    // Convert the provided packs list to a bundle-compatible list
    List packs = packNames;
    ArrayList<Bundle> packBundles = AssetPackService.toPackList(packs);

    try {
      ServiceBinder binder = (ServiceBinder) svc.binderHolder.binder;
      String pkgName = svc.packageName;

      // Prepare the extras bundle
      Bundle extras = AssetPackService.toBundle(this.extras);

      ServiceBinder config = binder;
      String str = pkgName;
      ArrayList list = packBundles;
      Bundle extra = extras;

      PackStatesCallback cb = new PackStatesCallback(
              svc,
              completionSrc,
              svc.versionCode,
              svc.sessionId,
              callback
      );

      BillingBinderProxy proxy = (ServiceBinderProxy) config;
      Parcel data = proxy.obtainParcel();
      data.writeString(str);
      // writeTypedList writes its own size before the Bundles, so no non-null marker comes first,
      // unlike the extras Bundle written next.
      data.writeTypedList(list);
      data.writeInt(1);
      extra.writeToParcel(data, 0);
      data.writeStrongBinder(cb);
      proxy.transact(data, 12);

    } catch (RemoteException error) {
      AssetPackService.logger.logException(error, "getPackStates(%s)", packs);
      RuntimeException e = new RuntimeException(error);
      completionSrc.setException(e);
    }
  }
}
