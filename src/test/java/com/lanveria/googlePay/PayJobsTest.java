/*
 * Tests of the Play billing pay jobs against a fake PlayBillingClient, whose products and
 * purchases are set by stock and approvePurchase. Answers on the caller's id carry result codes: 3
 * when nothing is stocked, 2 when stocked but not paid, 1 when paid, and -1 when a query fails.
 * Owned purchases are reported separately on id -2 with signed data and signature. Each test
 * resets the fake store and drops the manager singleton so a new one is built. Each test ends by
 * cancelling the manager's timer so that retry tasks stop.
 */
package com.lanveria.googlePay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.billing.ProductDetails;

import billing.PlayBillingClient;

import com.android.billingclient.api.Purchase;
import com.lanveria.AppHost;
import com.lanveria.start.Start;

import org.cocos2dx.lib.LuaSide;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PayJobsTest extends AppHost {
    private static final String ORDER = "{\"productID\":\"coins_100\",\"order\":\"o-1\",\"payMoney\":\"0.99\",\"currencyCode\":\"USD\",\"uid\":\"42\"}";
    private static final String PAID = "{\"productId\":\"coins_100\",\"purchaseToken\":\"tok-1\"}";

    @Before
    public void freshStore() {
        PlayBillingClient.reset();
        // Nulling the singleton makes the next job build a fresh manager.
        GooglePayManager.instance = null;
    }

    @After
    public void stopRetries() {
        if (GooglePayManager.instance != null) {
            // The timer carries the delivery retries; cancelling it keeps them from firing in
            // later tests.
            GooglePayManager.instance.timer.cancel();
        }
    }

    private static void stock(String sku, String price) {
        ProductDetails product = new ProductDetails();
        product.sku = sku;
        product.oneTimeOfferDetails = new ProductDetails.OneTimePurchaseOfferDetails();
        product.oneTimeOfferDetails.price = price;
        PlayBillingClient.stockProduct(product);
    }

    private static int reports() {
        synchronized (LuaSide.received) {
            // Counts the purchase reports that reached Lua on id -2.
            return (int) LuaSide.received.stream().filter(m -> m.startsWith("-2 ")).count();
        }
    }

    private static void resumeAnActivity() throws Exception {
        // Resuming an activity makes the purchases be checked again, and settle lets any resulting
        // report reach Lua.
        Robolectric.buildActivity(Activity.class).setup();
        Start.settle();
    }

    @Test
    public void payAnswersUnpaidAndEmptyProductOrOrderIsRefused() throws Exception {
        String unpaid = "{\"result\":3,\"payMoney\":\"0.99\",\"currencyCode\":\"USD\",\"payType\":\"checkout\",\"orderId\":\"o-1\"}";
        // With nothing stocked, a full order answers 3; an empty product id gets the same answer.
        assertEquals(unpaid, call("pay", 8, ORDER));
        assertEquals(unpaid, call("pay", 9, ORDER.replace("coins_100", "")));
        // An empty order id is echoed back as an empty orderId.
        assertEquals(unpaid.replace("o-1", ""), call("pay", 10, ORDER.replace("o-1", "")));
        // Input that cannot be parsed gets no answer at all.
        assertNull(call("pay", 11, "not json"));
    }

    @Test
    public void payCancelledThenPaidReportsPurchaseDataAndSignature() throws Exception {
        stock("coins_100", "$0.99");
        // A stocked product with no approved purchase comes back as 2.
        assertEquals(2, new JSONObject(call("pay", 8, ORDER)).getInt("result"));
        PlayBillingClient.approvePurchase(new Purchase(PAID, "sig-1"));
        // Once the purchase is approved, the same order answers 1 with the purchase JSON embedded
        // as a quoted string, and the purchase is also reported on -2.
        assertEquals("{\"result\":1,\"payMoney\":\"0.99\",\"currencyCode\":\"USD\",\"payType\":\"checkout\",\"orderId\":\"o-1\",\"purchaseData\":" + JSONObject.quote(PAID) + "}", call("pay", 9, ORDER));
        assertEquals("{\"signedData\":" + JSONObject.quote(PAID) + ",\"signature\":\"sig-1\"}", lua(-2));
    }

    @Test
    public void paidOrderWithoutSignatureSchedulesRetryInsteadOfReport() throws Exception {
        stock("coins_100", "$0.99");
        call("pay", 7, ORDER);
        // No retry exists before a purchase does.
        assertNull(GooglePayManager.instance.retryTask);
        PlayBillingClient.approvePurchase(new Purchase(PAID, ""));
        // A purchase with an empty signature still answers 1 but is not reported on -2; a retry is
        // scheduled instead.
        assertEquals(1, new JSONObject(call("pay", 8, ORDER)).getInt("result"));
        assertEquals(0, reports());
        assertNotNull(GooglePayManager.instance.retryTask);
    }

    @Test
    public void queryProductListsStockedProductsOrFails() throws Exception {
        // With nothing stocked, the query fails with -1. Stocked products are listed as
        // _sku/_price pairs in request order.
        assertEquals("{\"result\":-1}", call("queryProduct", 11, "{\"pids\":[\"coins_100\"]}"));
        stock("coins_100", "$0.99");
        stock("coins_500", "$4.99");
        JSONObject answer = new JSONObject(call("queryProduct", 12, "{\"pids\":[\"coins_100\",\"coins_500\"]}"));
        assertEquals(1, answer.getInt("result"));
        assertEquals("[{\"_sku\":\"coins_100\",\"_price\":\"$0.99\"},{\"_sku\":\"coins_500\",\"_price\":\"$4.99\"}]", answer.getJSONArray("list").toString());
        // A request with no pids field gets no answer.
        assertNull(call("queryProduct", 13, "{\"ids\":[\"coins_100\"]}"));
    }

    @Test
    public void billingSetupReportsOwnedButNotPendingPurchases() throws Exception {
        PlayBillingClient.approvePurchase(new Purchase(PAID, "sig-1"));
        // A purchaseState of 4 marks the second purchase as pending, so the billing setup inside
        // queryProduct reports only the first one.
        PlayBillingClient.approvePurchase(new Purchase("{\"productId\":\"c\",\"purchaseToken\":\"t2\",\"purchaseState\":4}", "sig-2"));
        call("queryProduct", 11, "{\"pids\":[\"coins_100\"]}");
        assertEquals(1, reports());
        assertEquals("sig-1", new JSONObject(lua(-2)).getString("signature"));
    }

    @Test
    public void consumeOrderConsumesByTokenSoResumeNoLongerReports() throws Exception {
        // Empty pids still connects billing before the purchase exists.
        call("queryProduct", 11, "{\"pids\":[]}");
        PlayBillingClient.approvePurchase(new Purchase(PAID, "sig-1"));
        // signedData that cannot be parsed consumes nothing, so the next resume reports the
        // purchase.
        assertNull(call("consumeOrder", 12, "{\"signedData\":\"not json\",\"signature\":\"sig-1\"}"));
        resumeAnActivity();
        assertEquals(1, reports());
        // Consuming by the token tok-1 removes the purchase, so a further resume adds no report.
        assertNull(call("consumeOrder", 13, "{\"signedData\":\"{\\\"purchaseToken\\\":\\\"tok-1\\\"}\",\"signature\":\"sig-1\"}"));
        resumeAnActivity();
        assertEquals(1, reports());
    }

    @Test
    public void delayDeliverGoodsRetriesThreeTimesThenStops() throws Exception {
        // delayDeliverGoods schedules the retry task without answering Lua.
        assertNull(call("delayDeliverGoods", 14, "{}"));
        GooglePayManager manager = GooglePayManager.instance;
        PlayBillingClient.approvePurchase(new Purchase(PAID, "sig-1"));
        // The retry runs four times but reports only three times. After that the task is already
        // cancelled, so cancel() returns false.
        for (int i = 0; i < 4; i++) {
            manager.retryTask.run();
            Start.settle();
        }
        assertEquals(3, reports());
        assertFalse(manager.retryTask.cancel());
    }

    @Test
    public void getProductDetailsAnswersHuaweiFailure() throws Exception {
        // getProductDetails answers -1 here even for a listed id.
        assertEquals("{\"result\":-1}", call("getProductDetails", 16, "{\"pids\":[\"coins_100\"]}"));
    }
}
