// Stand-in for Google Play Billing's internal SKU item of a details query (c.a.a.a.p), named as
// the app's inlined billing code names it: the Play billing service is not rebuilt.
package c.a.a.a;

public final class p {
    /** The store sells no item, so no query looks at the SKU. */
    public p(String sku) {
    }
}
