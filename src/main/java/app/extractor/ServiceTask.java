/*
 * Runs one of three service operations picked by id. Ids 0 and 1 treat runnable2 as the
 * AssetPackService and runnable as the argument: a pack name list for 0 and an extras map for 1.
 * Each sends one binder transaction carrying a KindCallback or a SyncCallback built on task. Any
 * other id, including the 2 set by the first constructor, treats runnable2 as a
 * ServiceConnectionManager. That path registers task as pending under the manager's lock and
 * passes runnable to ServiceConnectionManager.connect.
 */
package app.extractor;

import ipc.BillingBinderProxy;
import service.ServiceBinder;
import service.ServiceBinderProxy;
import service.ServiceCall;
import service.ServiceConnectionManager;
import callbacks.ListenerWrapper;
import device.TrackingHelper;
import tasks.TaskCompletionSource;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Service call for several asset pack operations, chosen by {@code id}: cancelling
 * downloads (0), syncing packs (1) and, for any other id, handing a call to a
 * {@link ServiceConnectionManager}.
 */
public final class ServiceTask extends ServiceCall {
  public final TaskCompletionSource task;
  public final int id;
  /**
   * Holds the call argument for ids 0 and 1, or the ServiceCall for the connection path; its real
   * type depends on id and shows only through the casts in run.
   */
  public final Object runnable;
  public final Object runnable2;

  /**
   * Fixes id at 2, which lands in the default branch of run.
   */
  public ServiceTask(ServiceConnectionManager serviceConnectionManager, TaskCompletionSource supervisor, TaskCompletionSource connectionResult, ServiceCall serviceConnectionCall) {
    super(supervisor);
    this.id = 2;
    this.task = connectionResult;
    this.runnable2 = serviceConnectionManager;
    this.runnable = serviceConnectionCall;
  }

  /**
   * Callers must pair id with an argument of the matching type, a List for 0 or a Map for 1; a
   * mismatch fails with ClassCastException in run.
   */
  public ServiceTask(AssetPackService assetPackService, TaskCompletionSource supervisor, Object argument, TaskCompletionSource listener, int id) {
    super(supervisor);
    this.id = id;
    this.task = listener;
    this.runnable2 = assetPackService;
    this.runnable = argument;
  }

  @Override
  public void run() {
    switch (id) {
      case 0: {
        AssetPackService service = (AssetPackService) this.runnable2;
        List packs = (List) this.runnable;
        ArrayList packBundles = AssetPackService.toPackList(packs);

        try {
          ServiceBinder binder = (ServiceBinder) service.binderHolder.binder;
          String pkgName = service.packageName;
          Bundle extras = AssetPackService.emptyBundle();
          TaskCompletionSource completion = this.task;
          KindCallback callback = new KindCallback(service, completion, 0);

          BillingBinderProxy proxy = (ServiceBinderProxy) binder;
          Parcel data = proxy.obtainParcel();
          data.writeString(pkgName);
          data.writeTypedList(packBundles);
          data.writeInt(1);
          extras.writeToParcel(data, 0);
          data.writeStrongBinder(callback);
          proxy.transact(data, 14);

        } catch (RemoteException error) {
          TrackingHelper logger = AssetPackService.logger;
          logger.logException(error, "cancelDownloads(%s)", packs);
        }
        break;
      }
      case 1: {
        TaskCompletionSource arg = this.task;
        AssetPackService assetPackService = (AssetPackService) this.runnable2;

        try {
          ServiceBinder binder = (ServiceBinder) assetPackService.binderHolder.binder;
          String pkgName = assetPackService.packageName;
          Map packMap = (Map) this.runnable;
          Bundle extras = AssetPackService.toBundle(packMap);
          SyncCallback callback = new SyncCallback(assetPackService, arg, 0);

          BillingBinderProxy proxy = (ServiceBinderProxy) binder;
          Parcel data = proxy.obtainParcel();
          data.writeString(pkgName);
          data.writeInt(1);
          extras.writeToParcel(data, 0);
          data.writeStrongBinder(callback);
          proxy.transact(data, 5);

        } catch (RemoteException error) {
          TrackingHelper logger = AssetPackService.logger;
          logger.logException(error, "syncPacks");
          // Wraps the RemoteException so that arg completes with an error.
          arg.setException(new RuntimeException(error));
        }
        break;
      }
      default: {
        // Every step below runs while holding the manager's lock, so adding to pending, counting
        // and calling connect are not interleaved with other holders of that lock.
        synchronized (((ServiceConnectionManager) this.runnable2).lock) {
          ServiceConnectionManager manager = (ServiceConnectionManager) this.runnable2;
          TaskCompletionSource completion = this.task;
          manager.pending.add(completion);
          ListenerWrapper action = new ListenerWrapper(manager, 7, completion);
          // The ListenerWrapper holds the manager, kind 7 and completion, and is attached to
          // completion's task; what it does on completion is decided inside ListenerWrapper.
          completion.task.addOnCompleteListener(action);
          // getAndIncrement returns the count from before the increment, so the first call sees 0
          // and logs nothing and the second sees 1 and logs; connect below is called in both
          // cases.
          if (((ServiceConnectionManager) this.runnable2).connectCount.getAndIncrement() > 0) {
            ((ServiceConnectionManager) this.runnable2).logger.logInfo("Already connected to the service.");
          }

          ServiceConnectionManager.connect((ServiceConnectionManager) this.runnable2, (ServiceCall) this.runnable);
        }
      }
    }
  }

}
