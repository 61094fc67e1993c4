/*
 * Builds strings by appending arguments in order to a new or given StringBuilder.
 */
package app.util;

/**
 * StringBuilder shorthands.
 */
public class StringBuilderUtil {

    public static StringBuilder builder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder builderWith(String a, String b) {
        return builder(a).append(b);
    }

    /**
     * Appends to the caller's builder in place before returning its full contents.
     */
    public static String appendBoth(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
