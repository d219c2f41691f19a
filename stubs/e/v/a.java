// Stand-in for the in-app billing library's purchase signature check: with no billing service
// here, no purchase can be verified, so K0 always refuses.
package e.v;

public final class a {

    private a() {
    }

    public static boolean K0(String productId, String publicKey, String purchaseData, String signature) {
        // All four arguments are ignored.
        return false;
    }
}
