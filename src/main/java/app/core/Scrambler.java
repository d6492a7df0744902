/*
 * A static helper that returns a new char array as long as the input, reordered as described
 * below; the input string itself is left as it was.
 */
package app.core;

/** Reorders the characters of a key: the odd positions first, then the even ones, reversed. */
public final class Scrambler {
    private Scrambler() {
    }

    public static char[] scramble(String value) {
        char[] in = value.toCharArray();
        char[] out = new char[in.length];
        int k = 0;
        for (int i = 1; i < in.length; i += 2) {
            out[k++] = in[i];
        }
        // Starts at the last even index. For "abcdef" (length 6) it starts at 4, giving "bdfeca";
        // for "abcde" it also starts at 4, giving "bdeca".
        for (int i = in.length - 1 - ((in.length - 1) % 2); i >= 0; i -= 2) {
            out[k++] = in[i];
        }
        return out;
    }
}
