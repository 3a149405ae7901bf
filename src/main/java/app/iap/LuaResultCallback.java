/*
 * Holds one callback id and reports every outcome as a JSON string to LuaCallManager.callLua under
 * that id. It acts as product-details collector, failure listener, permission reporter and
 * install-state observer. Product details become a result flag plus a list of sku and price
 * entries, failures become result -1, and permission becomes isPermit true. An install state other
 * than 3 is reported and may then start the confirmation dialog.
 */
package app.iap;

import app.UploadHolder;
import app.billing.BillingResult;
import app.billing.Collector;
import app.billing.ProductDetails;

import tasks.FailureListener;
import tasks.ResultSource;
import tasks.TaskCompletionSource;

import appupdate.ConfirmationOptions;
import appupdate.InstallResultReceiver;
import appupdate.InstallState;
import appupdate.SplitInstallManager;

import android.app.Activity;
import android.content.Intent;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.install.InstallException;

import observers.ResultObserver;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * google事件回调
 */
public final class LuaResultCallback implements ResultSource,Collector, ResultObserver, FailureListener {
    /**
     * Passed to every callLua call, so one instance reports all of its results under the same id.
     */
    public final int callbackId;


    public LuaResultCallback(int id) {
        callbackId = id;
    }

    @Override
    public void notifyDenied() {

    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        // Any non-zero response code is reported only as result -1, with no list.
        int responseCode=billingResult.responseCode;
        if (responseCode!=0){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("result",-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json=jsonObject.toString();
            LuaCallManager.callLua(callbackId,json);
        }else{
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("result",1);
                ArrayList list1=new ArrayList();
                JSONObject innerJson;
                // Unchecked view of the caller's list: each element must be a ProductDetails, or
                // iteration throws ClassCastException.
                ArrayList<ProductDetails> list=arrayList;
                Iterator<ProductDetails> iterator=list.iterator();
                while (iterator.hasNext()) {
                    ProductDetails productDetails=iterator.next();
                    innerJson = new JSONObject();
                    JSONObject temInnerJson=innerJson;
                    temInnerJson.put("_sku", productDetails.sku);
                    // getOneTimeOfferDetails() is dereferenced directly, so each product must have
                    // one-time offer details.
                    temInnerJson.put("_price", productDetails.getOneTimeOfferDetails().price);
                    list1.add(temInnerJson);
                }

                // If a JSONException occurs partway, the payload keeps result 1 but may have no
                // list, and it is still sent.
                jsonObject.put("list",new JSONArray(list1));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json=jsonObject.toString();
            LuaCallManager.callLua(callbackId,json);
        }
    }

    @Override
    public void onFailure(Exception e) {
        JSONObject jsonObject=new JSONObject();
        try {
            // The exception itself is not included; the receiver only sees result -1.
            jsonObject.put("result",-1);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        LuaCallManager.callLua(callbackId,jsonObject.toString());
    }

    @Override
    public void reportPermitted() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("isPermit", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json=jsonObject.toString();
        LuaCallManager.callLua(callbackId,json);
    }

    @Override
    public void handleResult(Object obj) {
        InstallState installState =(InstallState) obj;
        int status= installState.status;
        // Status 3 produces no message and no dialog; any other status is first sent as the result
        // value.
        if (status!=3){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("result",status);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String json=jsonObject.toString();
            LuaCallManager.callLua(callbackId,json);
            byte parseByte=1,parseByte2=2;

            // Both required option flags are always set, so this check never fails.
            byte install_id2 = (byte) (parseByte | parseByte2);
            if (install_id2!=3){
                StringBuilder sb = new StringBuilder();
                if ((parseByte&install_id2) == 0) {
                    sb.append(" appUpdateType");
                }
                if ((parseByte2&install_id2) == 0) {
                    sb.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            // The same default options are used both to check for the confirmation intent and to
            // fetch it.
            ConfirmationOptions confirmationOptions = new ConfirmationOptions();
            Activity activity=(Activity) UploadHolder.getInstance().third;

            // Reading this field runs SplitInstallHolder's static initializer on first use, which
            // builds the manager from UploadHolder's first slot.
            SplitInstallManager splitInstallManager= SplitInstallHolder.manager;


            // flowStarted is set before launching, so a later update with the same state object
            // does not open the dialog again.
            if (activity != null && !installState.flowStarted) {
                if (installState.getConfirmationIntent(confirmationOptions) != null) {
                    installState.flowStarted = true;
                    Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", installState.getConfirmationIntent(confirmationOptions));
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    intent.putExtra("result_receiver", new InstallResultReceiver(splitInstallManager.handler, taskCompletionSource));
                    activity.startActivity(intent);
                } else {
                    // A state without a confirmation intent yields InstallException(-6), and a
                    // null activity or an already started flow yields -4; these go to A1_2.h and
                    // no further message is sent.
                    InstallException installException=new InstallException(-6);
                    A1_2.h(installException);
                }
            } else {
                A1_2.h(new InstallException(-4));
            }

        }
    }
}
