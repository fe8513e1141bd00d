// Stand-in for the payment provider's SDK (a billing service, not rebuilt here): every payment request is answered "unpaid"; only a test's own setNextResult call may make the next answer "paid".
package com.paysdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A payment request goes to the provider; the answer comes back on the main thread.
 */
public class PayClient {

    /** The user did not complete the payment. */
    public static final int RESULT_UNPAID = 0;
    /** The user cancelled the payment. */
    public static final int RESULT_CANCELLED = 1;
    /** The provider took the money. */
    public static final int RESULT_PAID = 2;

    private static Integer nextResult = null;

    public interface PayCallback {
        void onResult(PayResult result);
    }

    public static class PayResult {
        private final int status;
        private final String orderNo;

        PayResult(int status, String orderNo) {
            this.status = status;
            this.orderNo = orderNo;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public boolean isPaid() {
            return status == RESULT_PAID;
        }
    }

    /**
     * For tests only: the answer to the next request (then it is "unpaid" again).
     */
    public static synchronized void setNextResult(int result) {
        nextResult = result;
    }

    private static synchronized int takeResult() {
        int result = nextResult == null ? RESULT_UNPAID : nextResult;
        nextResult = null;
        return result;
    }

    /**
     * Asks the provider to take a payment.
     *
     * @param type    what is paid (the app's own kind of payment)
     * @param channel the payment method the user chose
     * @param orderNo the order (or top-up) number
     * @param amount  the amount, may be empty when the provider knows the order
     */
    public static void pay(int type, String channel, final String orderNo, String amount, final PayCallback callback) {
        // type, channel and amount are ignored; no provider is asked, and the answer is unpaid
        // unless setNextResult was called first.
        final int result = takeResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new PayResult(result, orderNo));
            }
        });
    }
}
