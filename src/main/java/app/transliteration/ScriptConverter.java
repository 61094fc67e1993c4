/*
 * Converts a string one char at a time through romanise, which tries the consonant table first,
 * then the independent vowel table, then digit, sign and pass-through checks. Each lookup table
 * returns null for a char it does not hold, and that null is what sends romanise on to the next
 * case. After a consonant, romanise looks ahead past an optional nukta to pick a vowel sign, a
 * virama or the inherent vowel, then moves its loop index past whatever it consumed.
 */
package app.transliteration;

/**
 * Romanises Kannada script after ISO 15919: consonants carry an inherent "a" unless a vowel sign
 * or the virama follows, anusvara is "ṁ", visarga "ḥ" and Kannada digits become 0-9. Characters
 * outside the Kannada block pass through unchanged. Plain Java, so the database generator can run
 * it too.
 */
public class ScriptConverter {

    /**
     * After a consonant and optional nukta, a virama suppresses the inherent vowel and is
     * consumed; anywhere else it is dropped.
     */
    public static final char VIRAMA = '\u0CCD';
    /**
     * Skipped after a consonant so the vowel sign or virama behind it is still found; it adds
     * nothing to the output.
     */
    public static final char NUKTA = '\u0CBC';

    /** Independent vowels, U+0C85 to U+0C94 and the later additions. */
    public static String vowel(char c) {
        // The null default is what lets romanise fall through to the digit and sign checks.
        switch (c) {
            case '\u0C85': return "a";
            case '\u0C86': return "ā";
            case '\u0C87': return "i";
            case '\u0C88': return "ī";
            case '\u0C89': return "u";
            case '\u0C8A': return "ū";
            case '\u0C8B': return "r̥";
            case '\u0CE0': return "r̥̄";
            case '\u0C8C': return "l̥";
            case '\u0CE1': return "l̥̄";
            case '\u0C8E': return "e";
            case '\u0C8F': return "ē";
            case '\u0C90': return "ai";
            case '\u0C92': return "o";
            case '\u0C93': return "ō";
            case '\u0C94': return "au";
            default: return null;
        }
    }

    /** Dependent vowel signs. */
    public static String vowelSign(char c) {
        // Also returns null for the char 0 that romanise uses past the end of the text.
        switch (c) {
            case '\u0CBE': return "ā";
            case '\u0CBF': return "i";
            case '\u0CC0': return "ī";
            case '\u0CC1': return "u";
            case '\u0CC2': return "ū";
            case '\u0CC3': return "r̥";
            case '\u0CC4': return "r̥̄";
            case '\u0CE2': return "l̥";
            case '\u0CE3': return "l̥̄";
            case '\u0CC6': return "e";
            case '\u0CC7': return "ē";
            case '\u0CC8': return "ai";
            case '\u0CCA': return "o";
            case '\u0CCB': return "ō";
            case '\u0CCC': return "au";
            default: return null;
        }
    }

    /** Consonants without their inherent vowel. */
    public static String consonant(char c) {
        // Checked first in romanise, because a consonant needs look-ahead that no other case
        // needs.
        switch (c) {
            case '\u0C95': return "k";
            case '\u0C96': return "kh";
            case '\u0C97': return "g";
            case '\u0C98': return "gh";
            case '\u0C99': return "ṅ";
            case '\u0C9A': return "c";
            case '\u0C9B': return "ch";
            case '\u0C9C': return "j";
            case '\u0C9D': return "jh";
            case '\u0C9E': return "ñ";
            case '\u0C9F': return "ṭ";
            case '\u0CA0': return "ṭh";
            case '\u0CA1': return "ḍ";
            case '\u0CA2': return "ḍh";
            case '\u0CA3': return "ṇ";
            case '\u0CA4': return "t";
            case '\u0CA5': return "th";
            case '\u0CA6': return "d";
            case '\u0CA7': return "dh";
            case '\u0CA8': return "n";
            case '\u0CAA': return "p";
            case '\u0CAB': return "ph";
            case '\u0CAC': return "b";
            case '\u0CAD': return "bh";
            case '\u0CAE': return "m";
            case '\u0CAF': return "y";
            case '\u0CB0': return "r";
            case '\u0CB1': return "ṟ";
            case '\u0CB2': return "l";
            case '\u0CB3': return "ḷ";
            case '\u0CDE': return "ḻ";
            case '\u0CB5': return "v";
            case '\u0CB6': return "ś";
            case '\u0CB7': return "ṣ";
            case '\u0CB8': return "s";
            case '\u0CB9': return "h";
            default: return null;
        }
    }

    public static String romanise(String text) {
        // A null input gives null, not an empty string.
        if (text == null)
            return null;
        // The capacity is only a starting size; the builder grows if the romanised text is longer.
        StringBuilder out = new StringBuilder(text.length() + text.length() / 2);
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            String consonant = consonant(c);
            if (consonant != null) {
                out.append(consonant);
                int next = i + 1;
                // Steps over a nukta so the sign after it still attaches to the consonant.
                if (next < length && text.charAt(next) == NUKTA)
                    next++;
                // Past the end, following is char 0, which matches no sign and is not the virama,
                // so a final consonant gets the inherent "a".
                char following = next < length ? text.charAt(next) : 0;
                String sign = vowelSign(following);
                if (sign != null) {
                    out.append(sign);
                    // The loop's i++ then lands on the char after the sign.
                    i = next;
                } else if (following == VIRAMA) {
                    i = next;
                } else {
                    out.append('a');
                    // With no nukta this leaves i unchanged; with one, i lands on the nukta and
                    // the loop skips it. For example, a consonant at 3 and a nukta at 4 give next
                    // 5 and i 4, so scanning resumes at 5.
                    i = next - 1;
                }
                continue;
            }
            String vowel = vowel(c);
            if (vowel != null) {
                out.append(vowel);
            } else if (c >= '\u0CE6' && c <= '\u0CEF') {
                // Offset from the Kannada zero gives the ASCII digit, for example U+0CE9 minus
                // U+0CE6 is 3, giving '3'.
                out.append((char) ('0' + (c - '\u0CE6')));
            } else if (c == '\u0C82') {
                out.append("ṁ");
            } else if (c == '\u0C83') {
                out.append("ḥ");
            } else if (c == '\u0C81') {
                out.append("m̐");
            } else if (c == '\u0CBD') {
                out.append('\'');
            } else if (c == '\u200C' || c == '\u200D' || c == NUKTA || c == VIRAMA
                    || c == '\u0CD5' || c == '\u0CD6' || vowelSign(c) != null) {
                // Joiners, length marks and stray signs have no sound of their own.
            } else {
                // Text outside the handled cases, such as spaces and Latin letters, is copied as
                // it is.
                out.append(c);
            }
        }
        return out.toString();
    }
}
