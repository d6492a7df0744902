/*
 * Parses digits separated by single dots into ints and compares versions part by part, treating
 * missing trailing parts as 0. So 1.2 equals 1.2.0 and sorts before 1.2.0.1.
 */
package app.core;

import java.util.Arrays;

/** A dotted version number such as 1.0.0.0. */
public class Version implements Comparable<Version> {
    private final int[] parts;

    public Version(String version) {
        // null, empty text or a stray dot, as in 1..2 or .1, throws IllegalArgumentException. A
        // part too large for an int passes the pattern but makes parseInt throw
        // NumberFormatException.
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
            throw new IllegalArgumentException("Illegal version: " + version);
        }
        String[] split = version.split("\\.");
        parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
    }

    @Override
    public int compareTo(Version other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        int[] trimmed = parts;
        int n = parts.length;
        // Trailing zeros are dropped, keeping at least one part, so 1.2.0 and 1.2 hash alike, as
        // equals requires.
        while (n > 1 && parts[n - 1] == 0) {
            n--;
        }
        return Arrays.hashCode(Arrays.copyOf(trimmed, n));
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                b.append('.');
            }
            b.append(parts[i]);
        }
        return b.toString();
    }
}
