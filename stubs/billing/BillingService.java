// Stand-in for the app store's purchase service, which cannot be reached here: nothing is ever
// bought, so pro mode stays unpaid. Only test code may set it paid.
package billing;

import android.app.Activity;

public final class BillingService {
    static boolean paid;

    public static boolean isPurchased() {
        return paid;
    }

    public static boolean purchase(Activity activity) {
        return paid;
    }
}
