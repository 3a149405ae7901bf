/*
 * Builds and sends one of two chunk requests to the asset pack service over a binder parcel, and
 * the id chooses which one. Both branches put the session id, pack name, slice id and chunk number
 * into a Bundle. They add an empty second Bundle and a KindCallback built on completionSrc, then
 * transact with the branch's own code. The branches differ in the KindCallback kind (2 or 1), the
 * transaction code and the failure path: id 0 only logs a RemoteException, while every other id
 * also fails completionSrc.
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

/**
 * Service call for chunk operations, chosen by {@code id}: notifying that a chunk
 * was transferred (0) or, for any other id, requesting a chunk's file descriptor.
 */
public final class ChunkTask extends ServiceCall {
  /**
   * Handed to the KindCallback in both branches, and failed directly by the non-zero branch when
   * the binder call throws.
   */
  public final TaskCompletionSource completionSrc;
  public final int id;
  public final int sessionId;
  public final String pack;
  public final String sliceId;
  public final int position;
  public final AssetPackService service;

  public ChunkTask(AssetPackService service, TaskCompletionSource taskSrc, int sessionId, String pack,
                   String sliceId, int position, TaskCompletionSource completionSrc, int id) {
    super(taskSrc);
    this.id = id;
    this.sessionId = sessionId;
    this.pack = pack;
    this.sliceId = sliceId;
    this.position = position;
    this.completionSrc = completionSrc;
    this.service = service;
  }

  @Override
  public void run() {
    TaskCompletionSource completion = completionSrc;
    AssetPackService svc = service;
    int sessionId = this.sessionId;
    String packName = this.pack;
    String sliceId = this.sliceId;
    int chunk = this.position;

    // Only 0 is matched, so every other id, not just 1, takes the default branch.
    switch (this.id) {
      case 0: {
        try {
          // The held binder is cast to ServiceBinder here and to ServiceBinderProxy below, so
          // anything else stored in binderHolder fails with ClassCastException.
          ServiceBinder binder = (ServiceBinder) svc.binderHolder.binder;
          String pkgName = svc.packageName;
          Bundle extras = new Bundle();
          extras.putInt("session_id", sessionId);
          extras.putString("module_name", packName);
          extras.putString("slice_id", sliceId);
          extras.putInt("chunk_number", chunk);

          Bundle extra2 = AssetPackService.emptyBundle();
          KindCallback cb = new KindCallback(svc, completion, 2);

          BillingBinderProxy proxy = (ServiceBinderProxy) binder;
          // Parcel order is package name, then each Bundle preceded by 1 (the marker that a
          // non-null parcelable follows), then the callback binder; the receiving side reads the
          // fields in this same order.
          Parcel data = proxy.obtainParcel();
          data.writeString(pkgName);
          data.writeInt(1);
          extras.writeToParcel(data, 0);
          data.writeInt(1);
          extra2.writeToParcel(data, 0);
          data.writeStrongBinder(cb);
          proxy.transact(data, 6);

        } catch (RemoteException error) {
          AssetPackService.logger.logException(error, "notifyChunkTransferred");
        }
        break;
      }

      default: {
        try {
          ServiceBinder binder = (ServiceBinder) svc.binderHolder.binder;
          String pkgName = svc.packageName;
          Bundle extras = new Bundle();
          extras.putInt("session_id", sessionId);
          extras.putString("module_name", packName);
          extras.putString("slice_id", sliceId);
          extras.putInt("chunk_number", chunk);

          Bundle extra2 = AssetPackService.emptyBundle();
          KindCallback cb = new KindCallback(svc, completion, 1);

          BillingBinderProxy proxy = (ServiceBinderProxy) binder;
          Parcel data = proxy.obtainParcel();
          data.writeString(pkgName);
          data.writeInt(1);
          extras.writeToParcel(data, 0);
          data.writeInt(1);
          extra2.writeToParcel(data, 0);
          data.writeStrongBinder(cb);
          proxy.transact(data, 11);

        } catch (RemoteException error) {
          // Logs the full chunk coordinates and wraps the RemoteException in a RuntimeException,
          // so the task of completion ends with an error.
          AssetPackService.logger.logError("getChunkFileDescriptor(%s, %s, %d, session=%d)",
                  packName, sliceId, chunk, sessionId);
          RuntimeException e = new RuntimeException(error);
          completion.setException(e);
        }
        break;
      }
    }
  }
}
