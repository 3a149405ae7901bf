// Stand-in for Play Billing's BillingClientImpl (not on Maven Central): connects at once, answers unpaid
// (product details 3, purchase flow 1) unless a test stocks a product or approves a purchase with the hooks below.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingFlowParams;
import app.billing.BillingResult;
import app.billing.Collector;
import app.billing.ProductDetails;
import app.billing.Purchase2;
import app.billing2.PurchaseHandler;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.d_2;

import config.PendingSupport;

import device.TrackingHelper;

import listeners.ConsumeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Serves billing from two static test lists instead of Google Play: consume removes the matching
 * purchase, and product queries and the purchase flow look up stocked products and approved
 * purchases. Every answer is posted to the main-thread handler.
 */
public class PlayBillingClient {
    // Test-only stock of the store and of the owned, unconsumed purchases.
    static final List<ProductDetails> stockedProducts = new ArrayList<>();
    static final List<Purchase> approvedPurchases = new ArrayList<>();

    public final Object lock = new Object();
    public d_2 service;
    public final Context context;
    public final String versionName = "7.1.1";
    public long versionCode;
    public int apiCallId;
    public Object logger;
    public boolean productDetailsSupported = false;

    public final PurchaseHandler purchasesListener;
    public final Handler callbackHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public volatile boolean ready;

    public PlayBillingClient(PendingSupport pendingSupport, Context context, PurchaseHandler listener) {
        this.context = context;
        this.purchasesListener = listener;
    }

    public PlayBillingClient(PendingSupport pendingSupport, Context context) {
        this(pendingSupport, context, null);
    }

    // Test hook: the store offers this product from now on.
    public static synchronized void stockProduct(ProductDetails product) {
        stockedProducts.add(product);
    }

    // Test hook: this purchase is paid and owned until consumed (its json's "productId" names the product it buys).
    public static synchronized void approvePurchase(Purchase purchase) {
        approvedPurchases.add(purchase);
    }

    // Test hook: empty store, nothing owned.
    public static synchronized void reset() {
        stockedProducts.clear();
        approvedPurchases.clear();
    }

    static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(approvedPurchases);
    }

    /**
     * Reports success on the main thread without binding to any service.
     */
    public void startConnection(final TrackingHelper listener) {
        ready = true;
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.handleBillingResult(BillingResponses.of(0, ""));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void logResult(int reason, int operation, BillingResult result) {
    }

    public void handleServiceError(BillingResult result, int reason, Exception e) {
    }

    /**
     * Ignores the timeout, the timeout callback and the handler, and only submits the task.
     */
    public static Future runWithTimeout(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        return executor.submit(task);
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Always NOT_CONNECTED, even after startConnection has set ready.
     */
    public BillingResult getConnectionResult() {
        return BillingResponses.NOT_CONNECTED;
    }

    public void consume(final ConsumeListener listener, final ConsumeRequest request) {
        synchronized (PlayBillingClient.class) {
            for (Purchase purchase : approvedPurchases) {
                if (request.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                    approvedPurchases.remove(purchase);
                    break;
                }
            }
        }
        // Reports success even when no purchase matched the token and nothing was removed.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(BillingResponses.of(0, ""), request.purchaseToken);
            }
        });
    }

    public void queryProductDetailsAsync(TrackingHelper params, final Collector collector) {
        final ArrayList<ProductDetails> found = new ArrayList<>();
        synchronized (PlayBillingClient.class) {
            for (Object entry : (D_2) params.payload) {
                for (ProductDetails product : stockedProducts) {
                    if (product.sku.equals(((ProductEntry) entry).productId)) {
                        found.add(product);
                    }
                }
            }
        }
        final BillingResult result = found.isEmpty() ? BillingResponses.of(3, "Billing unavailable") : BillingResponses.of(0, "");
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                collector.onProductDetailsResponse(result, found);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = ((Purchase2) params.productDetailsList.get(0)).details.sku;
        ArrayList<Purchase> bought = null;
        synchronized (PlayBillingClient.class) {
            for (Purchase purchase : approvedPurchases) {
                if (sku.equals(purchase.c.optString("productId"))) {
                    bought = new ArrayList<>();
                    bought.add(purchase);
                    break;
                }
            }
        }
        final ArrayList<Purchase> purchases = bought;
        // A sku with no approved purchase comes back as user canceled; the real call would open
        // the Play purchase screen.
        final BillingResult result = purchases != null ? BillingResponses.of(0, "") : BillingResponses.of(1, "User canceled");
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(result, purchases);
            }
        });
        return BillingResponses.of(0, "");
    }
}
