/*
 * TimerTask that counts its runs in the manager's retryCount. With the count starting from 0, the
 * first three runs query purchases and the fourth cancels the task.
 */
package tasks;

import com.lanveria.googlePay.GooglePayManager;

import java.util.TimerTask;

// delayDeliverGoods: re-reports owned purchases a few times, then stops.
public final class RetryTask extends TimerTask {
    public static final int MAX_RETRIES = 3;

    public final int kind;
    public final GooglePayManager manager;

    public RetryTask(int kind, GooglePayManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        // The counter lives on the manager, so resetting it there allows a new round of retries.
        manager.retryCount++;
        if (manager.retryCount > MAX_RETRIES) {
            cancel();
        } else {
            manager.queryPurchases();
        }
    }
}
