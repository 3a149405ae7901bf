/*
 * Holds a billing response code and debug message and renders them as text, with the code mapped
 * to a named constant.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.M_2;
import com.google.android.gms.internal.play_billing.Y_2;
import com.google.android.gms.internal.play_billing.p0_2;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    /**
     * Builds an ImageCapture whose options start as an empty string rather than null.
     */
    public static ImageCapture newCaptureHandler() {
        ImageCapture handler = new ImageCapture();
        handler.options = "";
        return handler;
    }

    @Override
    public final String toString() {

        int responseCode = this.responseCode;
        int logCode = p0_2.a;
        Integer key = responseCode;

        // Unknown codes are shown as RESPONSE_CODE_UNSPECIFIED.
        Y_2 responseCodes = M_2.i;
        M_2 code;
        if (!responseCodes.containsKey(key)) {
            code = M_2.RESPONSE_CODE_UNSPECIFIED;
        } else {
            code = (M_2) responseCodes.get(key);
        }

        // The debug message is appended as is, so a null message prints as the word null.
        String result = "Response Code: " + code.toString() + ", Debug Message: " + this.debugMessage;

        return result;
    }
}
