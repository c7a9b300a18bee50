/*
 * Encrypts and decrypts byte arrays with XXTEA rounds over little-endian 32-bit words. encrypt
 * packs the plaintext into ints plus one extra int holding its byte length, then runs encryptInts
 * with the key packed the same way and unpacks every word. decrypt reverses this and uses that
 * length word to drop the zero padding. Data and key both go through bytesToInts and intsToBytes,
 * so byte order is the same for both.
 */
package master.com.tmiao.android.gamemaster.crypto;

/**
 * XXTEA加解密
 */

public class XxteaCipher {

    public static byte[] encrypt(byte[] src, byte[] key) {
        // The trailing length word makes any non-empty input at least two ints, so encryptInts
        // always runs its rounds; 5 bytes become 2 data ints plus the count 5.
        int[] v = bytesToInts(src, true);
        // Empty input comes back unchanged, so encrypting zero bytes gives zero bytes.
        if (src.length == 0)
            return src;
        int[] k = bytesToInts(key, false);
        v = encryptInts(v, k);
        return intsToBytes(v, false);
    }

    public static byte[] decrypt(byte[] src, byte[] key) {
        // No trailing word is added here, because the encrypted length already sits in the last
        // int; a length that is not a multiple of 4 is zero-padded into a final int.
        int[] v = bytesToInts(src, false);
        if (v.length == 0)
            return src;
        int[] k = bytesToInts(key, false);
        v = decryptInts(v, k);
        // Reads the byte count from the last int and cuts the output to it; returns null when that
        // count is negative or exceeds the array's byte size.
        return intsToBytes(v, true);
    }

    /**
     * intsToBytes
     *
     * @param v            int[]
     * @param has_trailing boolean
     * @return byte[]
     */
    private static byte[] intsToBytes(int[] v, boolean has_trailing) {
        // Without a trailing count the output holds 4 bytes per int.
        int n = v.length << 2;
        if (has_trailing) {
            int m = v[v.length - 1];
            if (m < 0 || m > n)
                return null;
            n = m;
        }
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            // Byte i comes from int i/4, shifted right by 8*(i mod 4), so {0x04030201} yields
            // bytes 01 02 03 04.
            bytes[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3) & 0xff);
        }
        return bytes;
    }

    /**
     * bytesToInts
     *
     * @param bytes          byte[]
     * @param has_trailing   boolean
     * @return int[]
     */
    private static int[] bytesToInts(byte[] bytes, boolean has_trailing) {
        // Rounds the byte count up to whole ints: 5 bytes and 8 bytes both give 2.
        int n = (bytes.length & 3) == 0 ? (bytes.length >>> 2) : ((bytes.length >>> 2) + 1);
        int[] v;
        if (has_trailing) {
            v = new int[n + 1];
            // The original byte length, read back by intsToBytes(v, true) after decryption.
            v[n] = bytes.length;
        } else
            v = new int[n];
        for (int i = 0, length = bytes.length; i < length; i++)
            v[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);
        return v;
    }

    /**
     * encryptInts
     * @param v int[]
     * @param k int[]
     * @return int[]
     */
    public static int[] encryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        // A single int is returned as is; longer arrays are changed in place and the same array is
        // returned.
        if (n < 1)
            return v;
        // 密钥不足4个int时补零
        if (k.length < 4) {
            int[] key0 = new int[4];
            System.arraycopy(k, 0, key0, 0, k.length);
            k = key0;
        }
        // Key words past the fourth are never read, since the index p & 3 ^ e stays within 0..3.
        int z = v[n],
                y, sum = 0, e;
        int DELTA = 0x9e3779b9;
        // Fewer ints get more rounds: 3 ints give 6 + 52/3 = 23 rounds, 2 ints give 32.
        int q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            // sum wraps on int overflow, and decryptInts starts from the same wrapped q * DELTA.
            sum = sum + DELTA;
            e = (sum >>> 2) & 3;
            int p = 0;
            // Each word is mixed with z, its left neighbour already updated, and y, its right one;
            // the last word wraps to v[0] after the loop, with p equal to n.
            for (; p < n; p++) {
                y = v[p + 1];
                v[p] = z = v[p] + (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z));
            }
            y = v[0];
            v[n] = z = v[n] + (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z));
        }
        return v;
    }


    /**
     * decryptInts
     * @param v int[]
     * @param k int[]
     * @return int[]
     */
    public static int[] decryptInts(int[] v, int[] k) {
        int n = v.length - 1;

        if (n < 1)
            return v;
        // 密钥不足4个int时补零
        if (k.length < 4) {
            int[] kk = new int[4];
            System.arraycopy(k, 0, kk, 0, k.length);
            k = kk;
        }
        int z = v[n], y = v[0], sum, e;
        int DELTA = 0x9e3779b9;
        int q = 6 + 52 / (n + 1);
        // Starts from the sum the encryptor reached after q rounds, so the loop ends after exactly
        // q subtractions, when sum is back at 0.
        sum = q * DELTA;
        while (sum != 0) {
            e = (sum >>> 2) & 3;
            int p=n;
            // Undoes the updates in reverse, from v[n] down to v[1], then v[0] with p equal to 0.
            for (; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z));
            }
            z = v[n];
            y = v[0] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z));
            sum = sum - DELTA;
        }
        return v;
    }

}
