/*
 * Reacts to update state changes: on status 11 it asks the install service, through its
 * connection's handler, to complete the update for this app's package. Other statuses send
 * nothing.
 */
package app.iap;

import tasks.TaskCompletionSource;

import appupdate.InstallRequest;
import appupdate.InstallService;
import appupdate.SplitInstallManager;

import android.util.Log;

import app.appupdate.AppUpdateConnection;

import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.zza;

import listeners.StateListener;

import facebook.TextHolder;

public final class UpdateStateListener implements StateListener {
    @Override
    public final void onStateUpdate(Object obj) {
        zza zzaVar=(zza) obj;
        int status=zzaVar.a;
        int i=2;
        if (status==i){
            // Integer percentage of the two counters, for example 30 of 120 gives 25; multiplying
            // by 100L first keeps the product in long arithmetic, and a zero divisor gives 0.
            long progress=zzaVar.c==0 ? 0 : (zzaVar.b*100L)/zzaVar.c;
        }else {
            if (status==11){
                SplitInstallManager manager=SplitInstallHolder.manager;

                String packageName=manager.context.getPackageName();
                InstallService installService=manager.service;
                AppUpdateConnection appUpdateConnection = installService.connection;
                // With no connection the update cannot be completed: error -9 is logged only when
                // the PlayCore tag allows error level, and InstallException(-9) is passed to
                // A1_2.h.
                if (appUpdateConnection == null) {

                    Object[] objArr = {-9};
                    TextHolder logger = InstallService.logger;
                    if (Log.isLoggable("PlayCore", 6)) {
                        TextHolder.logError(logger.text, "onError(%d)", objArr);
                    }
                    InstallException installException=new InstallException(-9);
                    A1_2.h(installException);
                } else {
                    Object[] objArr2 = {packageName};
                    TextHolder logger2 = InstallService.logger;
                    logger2.log("completeUpdate(%s)", objArr2);

                    TaskCompletionSource localTaskCompletionSource2 = new TaskCompletionSource();
                    // Two nested requests share one TaskCompletionSource: the inner one, tagged 1,
                    // carries the package name and is wrapped by one tagged 2 on the connection,
                    // which is posted to the connection's handler.
                    InstallRequest completeUpdateRequest = new InstallRequest(installService, localTaskCompletionSource2,localTaskCompletionSource2,packageName, 1);
                    InstallRequest request2 = new InstallRequest(appUpdateConnection, localTaskCompletionSource2,localTaskCompletionSource2,completeUpdateRequest, 2);
                    appUpdateConnection.getHandler().post(request2);
                }
            }
        }

    }
}
