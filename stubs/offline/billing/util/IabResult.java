// Stand-in for the in-app billing helper's result (Play Billing is not rebuilt here): a response code,
// 0 meaning success, and a message.
package offline.billing.util;

public class IabResult {

    final int response;
    final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
