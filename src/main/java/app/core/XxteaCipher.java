/*
 * Undoes a 16-round shift-and-xor mix, in place, on only the first two chars of data, so data
 * needs length two or more.
 */
package app.core;

public class XxteaCipher {
    @SuppressWarnings("PointlessBitwiseExpression")
    public static void decrypt(char[] data, char key0, char key1, char key2, char key3) {
        final char delta = 0x9e37;
        char currentDelta = '\ue370';
        // All arithmetic wraps modulo 65536 because each compound assignment narrows back to char.
        for (int round = 0; round < 16; round++) {
            data[1] -= ((((data[0] << 4) + key2) ^ (data[0] + currentDelta)) ^ ((data[0] >>> 5) + key3));
            data[0] -= ((((data[1] << 4) + key0) ^ (data[1] + currentDelta)) ^ ((data[1] >>> 5) + key1));
            currentDelta -= delta;
        }
    }
}
