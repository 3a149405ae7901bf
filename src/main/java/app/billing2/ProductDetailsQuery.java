/*
 * Handles the answer to a product details query and starts the purchase flow. A nonzero response
 * code is forwarded to Lua unchanged, and an empty list is reported as code 3. Otherwise the first
 * product, with its one-time offer token when present, is packed into a Purchase2 and a
 * BillingFlowParams carrying the account and product ids. launchBillingFlow then runs on the
 * activity held by UploadHolder. The constructor's product id, amount and currency are echoed back
 * in each Lua result.
 */
package app.billing2;

import app.UploadHolder;
import app.billing.BillingFlowParams;
import app.billing.BillingResult;
import app.billing.Collector;
import app.billing.ProductDetails;
import app.billing.Purchase2;
import app.billing.PurchaseParamsChecker;
import app.util.ResultCallbackWrapper;

import com.lanveria.googlePay.GooglePayManager;
import com.google.android.gms.internal.play_billing.D_2;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ProductDetailsQuery implements Collector
{

    public ProductDetailsQuery(GooglePayManager manager,String accountId,String productId,String payMoney,String currencyCode)
    {
        this.manager=manager;
        this.accountId=accountId;
        this.productId=productId;
        this.payMoney=payMoney;
        this.currencyCode=currencyCode;
    }


    @Override
    public final void onProductDetailsResponse(BillingResult billingResult,ArrayList productDetailsList)
    {
        int billingResultCode=billingResult.responseCode;
        manager.getClass();
        if(billingResultCode!=0)
        {
            manager.sendResultToLua(productId,billingResultCode,payMoney,currencyCode);
        }else if(!productDetailsList.isEmpty())
        {
            // Only the first product is used; any further entries in the list are ignored.
            ProductDetails productDetails=(ProductDetails)productDetailsList.get(0);
            ResultCallbackWrapper resultCallbackWrapper=new ResultCallbackWrapper(3);
            resultCallbackWrapper.first=productDetails;
            // The offer token is set only for products with one-time offer details; otherwise
            // second stays unset.
            if(productDetails.getOneTimeOfferDetails()!=null)
            {
                productDetails.getOneTimeOfferDetails().getClass();
                String s=productDetails.getOneTimeOfferDetails().offerToken;
                if(s!=null)
                {
                    resultCallbackWrapper.second=s;
                }
            }
            ProductDetails details=(ProductDetails)resultCallbackWrapper.first;
            if(details==null)
            {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            // A product with subscription offers but no token taken from a one-time offer throws
            // NullPointerException here.
            if(details.subscriptionOfferDetails!=null&&resultCallbackWrapper.second==null)
            {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            Purchase2 purchase=new Purchase2(resultCallbackWrapper);
            ArrayList list=new ArrayList();
            list.add(purchase);
            ArrayList arrayList=new ArrayList(list);
            // The list holds exactly one purchase, so isEmpty is false and the check below never
            // throws.
            boolean isEmpty=arrayList.isEmpty();
            if(isEmpty)
            {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            arrayList.forEach(new PurchaseParamsChecker());
            BillingFlowParams billingFlowParams=new BillingFlowParams();
            // isSubscription is true when the first purchase's details token is non-empty.
            billingFlowParams.isSubscription=!isEmpty&&!((Purchase2)arrayList.get(0)).details.getDetailsToken().isEmpty();
            billingFlowParams.accountId=accountId;
            billingFlowParams.productId=productId;
            // TextUtils.isEmpty(null) is true, so noOldPurchaseInfo is true and
            // hasExternalTransactionId is false, and the mutual-exclusion check below always
            // passes.
            boolean noOldPurchaseInfo=TextUtils.isEmpty(null)&&TextUtils.isEmpty(null);
            boolean hasExternalTransactionId=!TextUtils.isEmpty(null);
            if(!noOldPurchaseInfo&&hasExternalTransactionId)
            {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // The update params carry no purchase token, replacement mode 0 and no external
            // transaction id.
            app.params.SubscriptionUpdateParams subUpdateParams=new app.params.SubscriptionUpdateParams(1,(byte)0);
            subUpdateParams.purchaseToken=null;
            subUpdateParams.replacementMode=0;
            subUpdateParams.externalTransactionId=null;
            billingFlowParams.subscriptionUpdateParams=subUpdateParams;
            billingFlowParams.extras=new ArrayList();
            billingFlowParams.isOfferPersonalized=false;
            billingFlowParams.productDetailsList=D_2.l(arrayList);
            Activity activity=(Activity)UploadHolder.getInstance().third;
            manager.billingClient.launchBillingFlow(activity,billingFlowParams);
        }else
        {
            // Code 3 here is the same code PurchaseHandler sends for billing responses it does not
            // otherwise handle.
            manager.sendResultToLua(productId,3,payMoney,currencyCode);//表示没取到
        }

    }

    public final GooglePayManager manager;

    public final String productId;

    public final String accountId;

    public final String currencyCode;

    public final String payMoney;
}
