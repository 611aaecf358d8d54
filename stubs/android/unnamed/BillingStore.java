package unnamed;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service, which can't be reached here: a purchase always
 * answers "not purchased", unless a test's own call has set it to answer purchased.
 */
public final class BillingStore {
    private static boolean purchased;

    private BillingStore() {
    }

    /**
     * For tests only.
     */
    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }

    public static boolean purchase(Activity activity, String productId) {
        return purchased;
    }
}
