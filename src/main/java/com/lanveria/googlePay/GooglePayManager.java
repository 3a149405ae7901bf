/*
 * Bridges purchase requests from Lua scripts to a Play billing client held by one lazily created
 * singleton. The constructor builds the client, starts its connection and registers activity
 * lifecycle callbacks on the application held by UploadHolder. A JSON request enters through
 * onPurchaseRequest. launchPurchase stores its order data in fields and starts a product-details
 * query whose callback, ProductDetailsQuery, gets this manager and the order data. Results go back
 * through LuaCallManager.callLua: order results go to the stored luaCallbackId and signed purchase
 * data to the fixed id -2. Missing signature data starts a repeating RetryTask on the shared
 * daemon Timer.
 */
package com.lanveria.googlePay;

import query.ProductQueryBuilder;

import tasks.RetryTask;

import listeners.ConsumeListener;

import config.PendingSupport;

import app.billing.BillingResult;
import billing.BillingResponses;
import app.billing.OverrideChecker;
import billing.ConsumeRequest;
import billing.ExtendedBillingClient;
import billing.PlayBillingClient;
import billing.ProductEntry;
import billing.QueryPurchasesTask;

import lifecycle.LifecycleWatcher;

import products.ProductBuilder;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.billing2.ProductDetailsQuery;
import app.billing2.PurchaseHandler;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.play_billing.A_2;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.p0_2;

import app.UploadHolder;

import app.iap.LuaResultCallback;

import timeouts.TimeoutAction;

import java.util.ArrayList;
import java.util.Timer;

import device.TrackingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayManager {
   /**
    * Volatile so the double-checked locking in getInstance never hands another thread a reference
    * to a partly constructed manager.
    */
   public static volatile GooglePayManager instance;

   /**
    * These three are overwritten by every launchPurchase call, even one that fails validation, so
    * they always reflect the latest request rather than any earlier one still in flight.
    */
   public String payMoney;
   public String currencyCode;
   public String orderId;
   /**
    * Set by each onPurchaseRequest; sendResultToLua always answers this latest id, so a second
    * request before the first finishes redirects the first one's result.
    */
   public int    luaCallbackId;

   /**
    * Only reset to 0 here, by scheduleRetry; this file never increments it.
    */
   public int retryCount = 0; // 重試次數
   public RetryTask retryTask; // 目前的 TimerTask
   /**
    * Daemon so a pending retry never keeps the process alive; one Timer serves every RetryTask
    * this manager schedules.
    */
   public final Timer timer = new Timer(true); // Timer 設為 daemon 執行緒
   /**
    * The same listener instance is passed to every consume call, so all consume completions arrive
    * at one object.
    */
   public final ConsumeListener lock = new ConsumeListener(1);
   public final PlayBillingClient billingClient;
   public final LifecycleWatcher lifecycleCallbacks;

   private GooglePayManager() {
      PurchaseHandler listener = new PurchaseHandler(this);
      // The Context comes from UploadHolder's second value, which must already hold the
      // Application before getInstance is first called, or the cast or dereference fails.
      Context app = ((Application) UploadHolder.getInstance().second).getApplicationContext();
      OverrideChecker builder = new OverrideChecker(app);
      builder.lazyValue = listener;
      builder.lazyOther = new PendingSupport(5);
      PlayBillingClient temp;
      if (app == null) {
         throw new IllegalArgumentException("Please provide a valid Context.");
      } else if ((PurchaseHandler) builder.lazyValue == null) {
         throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      } else if ((PendingSupport) builder.lazyOther == null) {
         throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
      } else {
         ((PendingSupport) builder.lazyOther).getClass();
         if ((PurchaseHandler) builder.lazyValue != null) {
            PendingSupport pendingSupport = (PendingSupport) builder.lazyOther;
            PurchaseHandler purchasesListener = (PurchaseHandler) builder.lazyValue;
            // The testing override decides between ExtendedBillingClient and the plain
            // PlayBillingClient; both take the same pending-purchase support, context and
            // listener.
            if (builder.isTestingOverrideEnabled()) {
               temp = new ExtendedBillingClient(pendingSupport, app, purchasesListener);
            } else {
               temp = new PlayBillingClient(pendingSupport, app, purchasesListener);
            }
         } else {
            PendingSupport pendingSupport = (PendingSupport) builder.lazyOther;
            if (builder.isTestingOverrideEnabled()) {
               temp = new ExtendedBillingClient(pendingSupport, app);
            } else {
               temp = new PlayBillingClient(pendingSupport, app);
            }
         }

         this.billingClient = temp;
         // The connection only starts here, so calls made right after getInstance can find the
         // client not ready; queryPurchases, consumePurchase and launchPurchase all check isReady.
         this.billingClient.startConnection(new TrackingHelper(22, this));
         this.lifecycleCallbacks = new LifecycleWatcher(1, this);
         ((Application) UploadHolder.getInstance().second).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
      }
   }

   /**
    * Double-checked locking: the unsynchronized read keeps later calls cheap, and the second check
    * inside the lock stops two threads from both constructing.
    */
   public static GooglePayManager getInstance() {
      if (instance == null) {
         synchronized (GooglePayManager.class) {
            if (instance == null) {
               instance = new GooglePayManager();
            }
         }
      }
      return instance;
   }

   /**
    * Returns silently when the client is null or not connected; otherwise every failure path
    * reports to the PurchaseHandler through onPurchasesQueried.
    */
   public final void queryPurchases() {
      PlayBillingClient client = this.billingClient;
      if (client != null && client.isReady()) {
         PurchaseHandler listener = new PurchaseHandler(this);
         client.getClass();
         final String skuType = "inapp";
         if (!client.isReady()) {
            BillingResult notConnected = BillingResponses.NOT_CONNECTED;
            client.logResult(2, 9, notConnected);
            A_2 unusedList = D_2.e;
            listener.onPurchasesQueried(notConnected, T_2.s);
         } else if (TextUtils.isEmpty(skuType)) {
            int unusedLogLevel = p0_2.a;
            Log.isLoggable("BillingClient", 5);
            BillingResult emptyType = BillingResponses.EMPTY_PRODUCT_TYPE;
            client.logResult(50, 9, emptyType);
            A_2 unusedList = D_2.e;
            listener.onPurchasesQueried(emptyType, T_2.s);
         } else if (PlayBillingClient.runWithTimeout(new QueryPurchasesTask(client, listener), 30000L, new TimeoutAction(client, 6, listener), client.getCallbackHandler(), client.getExecutor()) == null) {
            BillingResult failure = client.getConnectionResult();
            client.logResult(25, 9, failure);
            A_2 unusedList = D_2.e;
            listener.onPurchasesQueried(failure, T_2.s);
         }

      }
   }

   /**
    * 從lua 那邊來的訂單 目前先進到這裡
    *
    * @param callbackId 回調id
    * @param jsonStr    order, productID, payMoney, currencyCode, uid
    */
   public final void onPurchaseRequest(int callbackId, String jsonStr) {
      // Stored before parsing, so even malformed JSON replaces the previous callback id, though a
      // parse failure is only printed and Lua gets no reply.
      luaCallbackId = callbackId;
      try {
         JSONObject jsonObject = new JSONObject(jsonStr);

         // Missing keys become empty strings; an empty order or productID makes launchPurchase
         // answer Lua with result 3.
         String order = jsonObject.optString("order", "");
         String productId = jsonObject.optString("productID", "");
         String payMoney2 = jsonObject.optString("payMoney", "");
         String currencyCode2 = jsonObject.optString("currencyCode", "");
         String uid = jsonObject.optString("uid", "");
         launchPurchase(productId, order, payMoney2, currencyCode2, uid);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   // 以 signedData 中的 purchaseToken 消耗購買
   public final void consumePurchase(String str) {
      try {
         JSONObject object = new JSONObject(str);
         object.optString("signature");
         // signedData is itself a JSON string, so it is parsed a second time; the token is read
         // from "token", falling back to "purchaseToken".
         String signStr = object.optString("signedData");
         JSONObject signObject = new JSONObject(signStr);
         String purchaseToken = signObject.optString("token", signObject.optString("purchaseToken"));
         // When the client is not connected the purchase is not consumed and nothing is
         // rescheduled.
         if (this.billingClient.isReady()) {
            if (purchaseToken == null) {
               throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeRequest consumeParams = new ConsumeRequest();
            consumeParams.purchaseToken = purchaseToken;
            this.billingClient.consume(this.lock, consumeParams);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }


   // 開始啟動重試 TimerTask
   public final void scheduleRetry() {
      // Cancels any earlier task first so only one retry task runs at a time. With 300000 ms for
      // both delay and period, the first run comes 5 minutes after this call and then every 5
      // minutes.
      retryCount = 0;
      if (retryTask != null) {
         retryTask.cancel();
      }
      retryTask = new RetryTask(1, this);
      timer.schedule(retryTask, 300000L, 300000L);
   }

   // signedData：JSON 字符串，包含訂單資訊；signature：簽名。缺少任一項時改為排程重試
   public final void reportPurchaseSignature(String signedData, String signature) {
      // Both parts must be non-empty. For example, an empty signature skips Lua and schedules the
      // retry instead.
      if (!TextUtils.isEmpty(signature) && !TextUtils.isEmpty(signedData)) {
         JSONObject root = new JSONObject();

         try {
            root.put("signedData", signedData);
            root.put("signature", signature);
         } catch (JSONException e) {
            e.printStackTrace();
         }
         // Uses the fixed id -2 rather than luaCallbackId, so signed data is delivered apart from
         // the order's own callback.
         LuaCallManager.callLua(-2, root.toString());
      } else {
         this.scheduleRetry();
      }

   }

   // result, payMoney, currencyCode, payType, orderId
   public final void sendResultToLua(String orderId, int result, String payMoney, String currencyCode) {
      // A put failure is only printed, so Lua still receives whatever fields were added before it;
      // payType is always "checkout", and this file sends 3 on failure.
      JSONObject root = new JSONObject();
      try {
         root.put("result", result);
         root.put("payMoney", payMoney);
         root.put("currencyCode", currencyCode);
         root.put("payType", "checkout");
         root.put("orderId", orderId);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String jsonStr = root.toString();
      LuaCallManager.callLua(luaCallbackId, jsonStr);
   }

   /**
    * Each id becomes an "inapp" product entry; results go to a LuaResultCallback keyed by
    * requestCode, not to luaCallbackId.
    */
   public final void queryProductDetails(int requestCode, ArrayList<String> productList) {
      ArrayList<ProductEntry> prodList = new ArrayList<>();
      for (String productId : productList) {
         ProductBuilder prod = new ProductBuilder(3);
         prod.productType = "inapp";
         prod.productId = productId;
         prodList.add(prod.build());
      }
      ProductQueryBuilder queryProductDetailsParams = new ProductQueryBuilder(5, false);
      queryProductDetailsParams.setProductList(prodList);
      if (queryProductDetailsParams.productList == null) {
         throw new IllegalArgumentException("Product list must be set to a non empty list.");
      }
      TrackingHelper queryParams = new TrackingHelper(queryProductDetailsParams);
      this.billingClient.queryProductDetailsAsync(queryParams, new LuaResultCallback(requestCode));
   }

   /**
    * The fields are set before validation. For example, productId "" and orderId "A1" still store
    * "A1", then send result 3 for "A1" and show a long toast.
    */
   public final void launchPurchase(String productId, String orderId, String money3, String currencyCode2, String uid) {
      this.payMoney = money3;
      this.currencyCode = currencyCode2;
      this.orderId = orderId;
      if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(orderId)) {
         PlayBillingClient client = this.billingClient;
         // A disconnected client fails fast with the same result 3 and toast rather than queueing
         // the purchase.
         if (client == null || !client.isReady()) {
            this.sendResultToLua(orderId, 3, money3, currencyCode2);
            Toast.makeText(((Application) UploadHolder.getInstance().second).getApplicationContext(), e2_2.f("sorry_checkoutpay"), Toast.LENGTH_LONG).show();
            return;
         }

         ProductBuilder prod = new ProductBuilder(3);
         prod.productId = productId;
         prod.productType = "inapp";
         ProductEntry productDetails = prod.build();
         ArrayList<ProductEntry> prodList = new ArrayList<>();
         prodList.add(productDetails);
         ProductQueryBuilder queryProductDetailsParams = new ProductQueryBuilder(5, false);
         queryProductDetailsParams.setProductList(prodList);
         if (queryProductDetailsParams.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
         }
         TrackingHelper queryParams = new TrackingHelper(queryProductDetailsParams);
         // The order id, uid, money and currency travel with the ProductDetailsQuery callback, so
         // the continuation does not depend on the fields above staying unchanged.
         this.billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsQuery(this, uid, orderId, money3, currencyCode2));
      } else {
         this.sendResultToLua(orderId, 3, money3, currencyCode2);
         Toast.makeText(((Application) UploadHolder.getInstance().second).getApplicationContext(), e2_2.f("sorry_checkoutpay"), Toast.LENGTH_LONG).show();
      }

   }
}
