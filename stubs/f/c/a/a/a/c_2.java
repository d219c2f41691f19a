// Stand-in for the in-app billing library: holds the billing handler interface c_3.
package f.c.a.a.a;

import com.anjlab.android.iab.v3.TransactionDetails;

public final class c_2 {

    private c_2() {
    }

    // The billing handler.
    public interface c_3 {

        // A product was purchased.
        void d(String productId, TransactionDetails details);

        // Billing is initialised.
        void c();

        // The purchase history was restored.
        void a();

        // Billing reported an error.
        void b(int errorCode, Throwable error);
    }
}
