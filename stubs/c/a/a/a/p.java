// Stand-in for Google Play Billing's internal SKU item of a details query (c.a.a.a.p), named as
// the app's inlined billing code names it: the Play billing service is not rebuilt.
package c.a.a.a;

public final class p {
    final String sku;

    public p(String sku) {
        this.sku = sku;
    }
}
