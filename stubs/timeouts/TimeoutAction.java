// Stand-in for Play Billing's timeout lambdas (not on Maven Central): never run, as the stand-in client does not time out.
package timeouts;

import billing.PlayBillingClient;

public final class TimeoutAction implements Runnable {
    public TimeoutAction(PlayBillingClient client, int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
