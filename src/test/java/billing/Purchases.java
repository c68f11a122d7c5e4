package billing;

/** Test code only: sets the purchase service's stand-in paid or unpaid. */
public final class Purchases {
    public static void setPaid(boolean paid) {
        BillingService.paid = paid;
    }
}
