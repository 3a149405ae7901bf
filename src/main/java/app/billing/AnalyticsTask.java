/*
 * Wraps one of four deferred jobs as a Callable: the constructor used fixes kind and stores the
 * inputs in source and owner, and call() casts them back and runs the matching branch. Kinds 1 and
 * 2 prepare a measurement service's engine, then read a stored value or a bundle for a package.
 * Kind 3 returns an app instance id only when analytics-storage consent is granted. Kind 0 sends
 * an asynchronous request through a billing client's bound service and reports failures back
 * through that client.
 */
package app.billing;

import purchases.QueryProductsResponse;
import app.measurement.AppMetadata;
import app.measurement.ConsentState;
import app.measurement.MeasurementEngine;
import app.measurement.MeasurementService;
import app.measurement.MeasurementStore;
import app.measurement.ParamsWrapper;
import measurement.ConsentType;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.p0_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AnalyticsTask implements Callable {
    // Selects which task call() runs.
    public final int kind;
    /**
     * Holds the lookup key or metadata for kinds 1 to 3 but the billing client for kind 0, so the
     * roles of source and owner swap with kind.
     */
    public final Object source;
    public final Object owner;

    public AnalyticsTask(MeasurementService owner, String source) {
        this.kind = 1;
        this.source = source;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public AnalyticsTask(MeasurementService owner, AppMetadata source) {
        this.kind = 2;
        this.source = source;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public AnalyticsTask(MeasurementEngine owner, AppMetadata source) {
        this.kind = 3;
        this.source = source;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    /**
     * Kind 0 keeps the listener in owner; it is also the fallthrough branch in call(), so any kind
     * other than 1, 2 or 3 takes the billing path.
     */
    public AnalyticsTask(billing.PlayBillingClient source, QueryProductsResponse listener) {
        this.kind = 0;
        this.source = source;
        this.owner = listener;
    }

    @Override
    public final Object call() {
        if (this.kind == 1) {
            MeasurementService owner = (MeasurementService) this.owner;
            // The engine is prepared before its database is touched; kind 2 starts with the same
            // step before loading its bundle.
            owner.engine.prepare();
            MeasurementStore st = owner.engine.database;
            MeasurementEngine.checkReady(st);

            return st.lookup((String) this.source);
        }
        if (this.kind == 2) {
            MeasurementService owner = (MeasurementService) this.owner;
            owner.engine.prepare();
            AppMetadata input = (AppMetadata) this.source;
            String packageName = input.packageName;
            Bundle response = owner.engine.loadBundle(packageName);

            return new ParamsWrapper(response);
        }
        if (this.kind == 3) {
            AppMetadata capture = (AppMetadata) this.source;

            String packageName = capture.packageName;
            E2.A_2.g(packageName);

            MeasurementEngine st = (MeasurementEngine) this.owner;
            ConsentState consent = st.getConsent(packageName);

            String appId = null;

            // Both the consent stored for the package and the consent built from the caller's
            // consentSettings must grant analytics storage; if either denies it, the id stays null
            // and a warning is logged.
            if (consent.isGranted(ConsentType.ANALYTICS_STORAGE)
                    && ConsentState.from(100, capture.consentSettings).isGranted(ConsentType.ANALYTICS_STORAGE)) {
                appId = st.getAppRecord(capture).getAppInstanceId();
            } else {
                st.getLogger().warnings.log("Analytics storage consent denied. Returning null app instance id");
            }

            return appId;
        }
        final billing.PlayBillingClient account = (billing.PlayBillingClient) this.source;
        final QueryProductsResponse listener = (QueryProductsResponse) this.owner;

        try {
            final com.google.android.gms.internal.play_billing.d_2 iGoogleCheckoutBillingService;
            // The service reference is copied under the client's lock so that one consistent value
            // is checked and used; the remote call itself runs outside the lock.
            synchronized (account.lock) {
                iGoogleCheckoutBillingService = account.service;
            }

            if (iGoogleCheckoutBillingService == null) {
                account.handleServiceError(billing.BillingResponses.NOT_CONNECTED, 119, null);
            } else {
                final String callerPackage = account.context.getPackageName();
                final String transactionId = account.versionName;
                final long callId = account.versionCode;
                final Bundle request = new Bundle();

                // The request bundle carries the client's versionName and versionCode.
                p0_2.b(request, transactionId, callId);
                com.google.android.gms.internal.play_billing.b_2 service =
                        (com.google.android.gms.internal.play_billing.b_2) iGoogleCheckoutBillingService;

                int apiCallId = account.apiCallId;
                // The wrapper gets the listener plus the client's logger and apiCallId. The call
                // returns at once and results arrive later through that wrapper, so kind 0 always
                // returns null.
                ServiceListener iListener = new ServiceListener(listener, account.logger, apiCallId);

                service.h0(callerPackage, request, iListener);
            }
        } catch (DeadObjectException e) {
            account.handleServiceError(billing.BillingResponses.NOT_CONNECTED, 62, e);
        } catch (Exception e) {
            account.handleServiceError(billing.BillingResponses.ERROR, 62, e);
        }
        return null;
    }
}
