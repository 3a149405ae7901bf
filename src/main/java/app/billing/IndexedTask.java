/*
 * Pairs an int index with an untyped source object, and each method reads the pair differently, so
 * each constructor must be matched with the method whose casts it satisfies. create() treats the
 * source as prompt parameters and the index as a theme id; call() treats them as a session store
 * and a session id; hasNext() treats the source as a List; sendOverrideRequest() treats them as a
 * billing client and a request kind. A mismatched pairing fails with ClassCastException at the
 * cast. Both fields are public and mutable, so a caller may change index or source between calls.
 */
package app.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import app.extractor.SessionException;
import app.extractor.AssetPackStorage;
import app.extractor.SessionInfo;
import app.extractor.SessionRecord;
import app.extractor.SessionStoreView;
import app.extractor.Task;

import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.p2;
import com.google.android.gms.internal.play_billing.q2_2;

import java.util.List;

public final class IndexedTask implements Task {

    public int index;
    public Object source;

    public IndexedTask(int index, Object source) {
        this.source = source;
        this.index = index;
    }

    /**
     * Builds the dialog from the PromptParams held in source and passes index as the theme. A
     * custom view takes the place of the title and icon, which are then left unset on the
     * controller.
     */
    public dialog.PromptDialog create() {
        dialog.PromptParams alertParams = (dialog.PromptParams) this.source;
        Context context = alertParams.context;
        dialog.PromptDialog alertDialog = new dialog.PromptDialog((ContextThemeWrapper) context, this.index);
        dialog.PromptController alertController = alertDialog.controller;
        View view = alertParams.customView;
        if (view != null) {
            alertController.customView = view;
        } else {
            CharSequence charSequence = alertParams.title;
            if (charSequence != null) {
                alertController.title = charSequence;
                // The title view may not exist yet, in which case the title is only stored on the
                // controller.
                TextView textView = alertController.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = alertParams.icon;
            if (drawable != null) {
                alertController.icon = drawable;
                // iconId is reset to 0 whenever a drawable is given, and visibility 0 is
                // View.VISIBLE, so an existing icon view is shown with the new drawable.
                alertController.iconId = 0;
                ImageView imageView = alertController.iconView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                    alertController.iconView.setImageDrawable(drawable);
                }
            }
        }
        if (alertParams.adapter != null) {
            AlertController$RecycleListView alertController$RecycleListView = (AlertController$RecycleListView) alertParams.inflater.inflate(alertController.listLayout, null);
            // Single-choice lists use the single-choice row layout and CHOICE_MODE_SINGLE (1).
            // Otherwise the multi-choice row layout is picked, but no choice mode is set on the
            // list.
            int itemLayout = alertParams.isSingleChoice ? alertController.singleChoiceItemLayout : alertController.multiChoiceItemLayout;
            ListAdapter listAdapter = alertParams.adapter;
            if (listAdapter == null) {
                listAdapter = new dialog.ListAdapterImpl(alertParams.context, itemLayout, android.R.id.text1, null);
            }
            alertController.adapter = listAdapter;
            alertController.checkedItem = alertParams.checkedItem;
            if (alertParams.onClick != null) {
                // The item listener is attached only when onClick is set, so without it the list
                // gets no click listener here.
                alertController$RecycleListView.setOnItemClickListener(new dialog.ItemClickListener(alertParams, alertController));
            }
            if (alertParams.isSingleChoice) {
                alertController$RecycleListView.setChoiceMode(1);
            }
            alertController.listView = alertController$RecycleListView;
        }
        // Every dialog built here can be cancelled, including by a touch outside it, and any
        // cancel or dismiss listener is cleared; only the key listener comes from the params.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = alertParams.onKey;
        if (onKeyListener != null) {
            alertDialog.setOnKeyListener(onKeyListener);
        }
        return alertDialog;
    }

    @Override
    public Object call() {
        // Deletes the files of the session whose id is index; a disallowed status raises
        // SessionException carrying that id.
        SessionRecord session = ((SessionStoreView) this.source).getSession(this.index);
        SessionInfo sessionInfo = session.state;
        int status = sessionInfo.status;
        // Only sessions in status 4, 5 or 6 may be deleted.
        if (status != 5 && status != 6 && status != 4) {
            throw new SessionException(String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(this.index)), this.index);
        }
        AssetPackStorage sessionFileStore = ((SessionStoreView) this.source).fileStore;
        String str = sessionInfo.name;
        int version = session.version;
        long j = sessionInfo.timestamp;
        // Each file is checked before it is deleted, so a session whose files are already gone
        // completes without error.
        if (sessionFileStore.getFile(version, j, str).exists()) {
            AssetPackStorage.delete(sessionFileStore.getFile(version, j, str));
        }
        // The state file is removed only for status 5 or 6, so a status-4 session loses its main
        // file but keeps its state file.
        int status2 = sessionInfo.status;
        if ((status2 == 5 || status2 == 6) && sessionFileStore.getStateFile(version, j, str).exists()) {
            AssetPackStorage.delete(sessionFileStore.getStateFile(version, j, str));
        }
        // The Task result carries no value; success is signalled by returning without throwing.
        return null;
    }

    /**
     * True while index is below the list size: with size 3, index 0, 1 and 2 give true and 3 gives
     * false. The index is not advanced here.
     */
    public boolean hasNext() {
        return this.index < ((List) this.source).size();
    }

    /**
     * Sends the request name chosen by index along with a fresh AssetPackService, so that a reply
     * reaches billingCallback. On any failure the callback is completed at once with code 0.
     */
    public void sendOverrideRequest(o2_2 billingCallback) {
        billing.ExtendedBillingClient billingManager = (billing.ExtendedBillingClient) this.source;
        int i = this.index;
        try {
            if (billingManager.service == null) {
                // throw null raises a NullPointerException, so a missing service goes down the
                // catch path below.
                throw null;
            }
            com.google.android.gms.internal.play_billing.h serviceConnection = billingManager.service;
            String packageName = billingManager.context.getPackageName();
            String str;
            // Kinds 2 to 7 map to their own names; any other value, such as 0, 1 or 8, falls
            // through to QUERY_SKU_DETAILS_ASYNC.
            switch (i) {
                case 2:
                    str = "LAUNCH_BILLING_FLOW";
                    break;
                case 3:
                    str = "ACKNOWLEDGE_PURCHASE";
                    break;
                case 4:
                    str = "CONSUME_ASYNC";
                    break;
                case 5:
                    str = "IS_FEATURE_SUPPORTED";
                    break;
                case 6:
                    str = "START_CONNECTION";
                    break;
                case 7:
                    str = "QUERY_PRODUCT_DETAILS_ASYNC";
                    break;
                default:
                    str = "QUERY_SKU_DETAILS_ASYNC";
                    break;
            }
            AssetPackService assetPackService = new AssetPackService(billingCallback);
            ipc.BillingBinderProxy billingBinderProxy = (com.google.android.gms.internal.play_billing.f_2) serviceConnection;
            Parcel obtainParcel = billingBinderProxy.obtainParcel();
            obtainParcel.writeString(packageName);
            obtainParcel.writeString(str);
            int binderFlag = com.google.android.gms.internal.play_billing.e_2.a;
            obtainParcel.writeStrongBinder(assetPackService);
            try {
                // One-way call, so no reply parcel is needed.
                billingBinderProxy.binder.transact(1, obtainParcel, null, 1);
            } finally {
                // The parcel is recycled even when transact throws, before the exception reaches
                // the catch.
                obtainParcel.recycle();
            }
        } catch (Exception unused) {
            // Any exception, whether from the missing service or from transact, is logged as an
            // error. The callback is then completed exactly as a code-0 reply would complete it in
            // AssetPackService.onTransact, including the conditional clearing of a, b and c.
            billingManager.logResult(107, 28, billing.BillingResponses.ERROR);
            p0_2.f("BillingClientTesting");
            Integer code = 0;
            billingCallback.d = true;
            q2_2 purchaseHolder = billingCallback.b;
            if (purchaseHolder != null) {
                p2 purchaseToken = purchaseHolder.e;
                if (n2_2.t.D(purchaseToken, null, code)) {
                    n2_2.d(purchaseToken);
                    billingCallback.a = null;
                    billingCallback.b = null;
                    billingCallback.c = null;
                }
            }
        }
    }

    public IndexedTask(int index, Object[] sources) {
        this.index = index;
        this.source = sources;
    }

    public IndexedTask(common.Cache cache, int index) {
        support.Checks.checkNotNull(cache);
        this.source = cache;
        this.index = index;
    }

    /**
     * The holder is stored inside a one-element array rather than directly as the source.
     */
    public IndexedTask(int index, recycler.ViewHolder holder) {
        this.index = index;
        recycler.ViewHolder[] holders = new recycler.ViewHolder[1];
        holders[0] = holder;
        this.source = holders;
    }

    /**
     * Resolves the theme twice, first from 0 and then from that result for the wrapper context.
     * index keeps the first result, which create() later passes to PromptDialog.
     */
    public IndexedTask(Context context) {
        int themeResId =
                dialog.PromptDialog.resolveDialogTheme(context, 0);
        this.source = new dialog.PromptParams(new ContextThemeWrapper(context, dialog.PromptDialog.resolveDialogTheme(context, themeResId)));
        index = themeResId;
    }

    /**
     * Leaves index at 0 and source null, so the public fields must be set before any method that
     * casts source is called.
     */
    public IndexedTask() {
    }
}
