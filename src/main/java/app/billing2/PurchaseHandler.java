/*
 * Turns purchase update and purchase query results into Lua callbacks and signature reports
 * through GooglePayManager. onPurchasesUpdated maps the response code: 0 sends one JSON result per
 * purchase and reports its signature data, 7 re-queries purchases and sends code 2, 1 sends code
 * 2, and every other code sends 3. Every branch uses the manager's current order id, amount and
 * currency. onPurchasesQueried reports each queried purchase whose state is not 4.
 */
package app.billing2;

import app.billing.BillingResult;

import com.android.billingclient.api.Purchase;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.googlePay.GooglePayManager;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHandler
{

    public PurchaseHandler(GooglePayManager manager)
    {
        this.manager=manager;
    }

    public void onPurchasesUpdated(BillingResult billingResult,List purchases)
    {
        manager.getClass();
        int responseCode=billingResult.responseCode;
        switch(responseCode)
        {
            case 7:
                manager.queryPurchases();
                manager.sendResultToLua(manager.orderId,2,manager.payMoney,manager.currencyCode);
                break;
            case 0:
                // A null or empty list with code 0 sends nothing to Lua.
                if(purchases!=null&&!purchases.isEmpty())
                {
                    Iterator iterator=purchases.iterator();
                    while(iterator.hasNext())
                    {
                        Purchase purchase=(Purchase)iterator.next();
                        String purchaseData=purchase.a;
                        String orderId2=manager.orderId;
                        String payMoney2=manager.payMoney;
                        String currencyCode2=manager.currencyCode;
                        JSONObject jsonObject=new JSONObject();
                        // A JSONException is only printed; the object is still sent with whatever
                        // keys were added before the failure.
                        try
                        {
                            jsonObject.put("result",1);
                            jsonObject.put("payMoney",payMoney2);
                            jsonObject.put("currencyCode",currencyCode2);
                            jsonObject.put("payType","checkout");
                            jsonObject.put("orderId",orderId2);
                            jsonObject.put("purchaseData",purchaseData);
                        }
                        catch(JSONException e)
                        {
                            e.printStackTrace();
                        }
                        String resultData=jsonObject.toString();

                        // Lua gets one callback per purchase, each sent before that purchase's
                        // signature report.
                        LuaCallManager.callLua(manager.luaCallbackId,resultData);
                        manager.reportPurchaseSignature(purchaseData,purchase.b);
                    }
                }
                break;
            case 1:
                manager.sendResultToLua(manager.orderId,2,manager.payMoney,manager.currencyCode);

                break;
            default:
                manager.sendResultToLua(manager.orderId,3,manager.payMoney,manager.currencyCode);
                break;
        }


    }

    public void onPurchasesQueried(BillingResult billingResult,List purchases)
    {
        manager.getClass();
        if(billingResult.responseCode==0)
        {
            // A null list throws NullPointerException here, before anything is reported.
            purchases.isEmpty();
            Iterator iterator=purchases.iterator();
            while(iterator.hasNext())
            {
                Purchase purchase=(Purchase)iterator.next();
                // A purchase with no purchaseState key defaults to 1 and is therefore reported.
                if(purchase.c.optInt("purchaseState",1)!=4)
                {
                    manager.reportPurchaseSignature(purchase.a,purchase.b);
                }
            }
        }
    }


    public final GooglePayManager manager;
}
