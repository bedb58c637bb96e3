/*
 * Stand-in for the "compression.lzss" LZSS encoder the TSC printer path uses (a small library not
 * served by any registry here): only the member this app calls,
 * ru.privitro.barcode.tscprinter.external.AndroidTscBluetoothPrinterService:
 * lzss().LZSSEncoding(bitmap, totalBytes).
 *
 * A real, classic LZSS encoder (the Okumura format): 4096-byte ring buffer whose first 4078
 * (4096 - 18) bytes start as spaces (0x20) and whose writing position starts at 4078; matches of
 * 3..18 bytes. The output is groups of one flag byte followed by up to eight items; flag bit i
 * (least significant first) is 1 for a literal byte and 0 for a two-byte reference
 * [pos & 0xFF][((pos >> 4) & 0xF0) | (length - 3)], pos being the ring-buffer position of the match.
 */
package compression;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@SuppressWarnings("checkstyle:TypeName")
public class lzss {

    /** Ring buffer (window) size. */
    private static final int N = 4096;
    /** Longest match. */
    private static final int F = 18;
    /** Matches this long or shorter are sent as literals. */
    private static final int THRESHOLD = 2;
    /** Byte the ring buffer is filled with before any data. */
    private static final byte FILL = ' ';

    private static final int HASH_BITS = 13;
    private static final int HASH_SIZE = 1 << HASH_BITS;
    /** Candidates looked at per position; bounds the time on long runs of equal bytes. */
    private static final int MAX_CHAIN = 512;

    public lzss() {
    }

    /**
     * Compresses the first {@code length} bytes of {@code data} and returns the compressed bytes
     * (empty for length 0).
     */
    public byte[] LZSSEncoding(byte[] data, int length) {
        if (length < 0 || length > data.length) {
            throw new IllegalArgumentException("length " + length + " outside 0.." + data.length);
        }
        // Work on a virtual stream: N - F fill bytes, then the data. Virtual index i sits at ring
        // position i mod N, so the data starts at ring position N - F as in the classic encoder.
        final int start = N - F;
        final int end = start + length;
        final byte[] v = new byte[end];
        Arrays.fill(v, 0, start, FILL);
        System.arraycopy(data, 0, v, start, length);

        final int[] head = new int[HASH_SIZE];
        Arrays.fill(head, -1);
        final int[] prev = new int[end];

        // The fill bytes can be matched too (the decoder starts with the same fill).
        for (int i = 0; i < start && i + 2 < end; i++) {
            insert(v, i, head, prev);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(length + length / 8 + 16);
        byte[] group = new byte[1 + 2 * 8];
        int groupLength = 1;
        int flags = 0;
        int items = 0;

        int cur = start;
        while (cur < end) {
            int bestLength = 0;
            int bestPos = 0;
            int maxLength = Math.min(F, end - cur);
            if (maxLength > THRESHOLD) {
                // Earlier positions with the same 3-byte prefix, nearest first.
                int candidate = head[hash(v, cur)];
                int chain = 0;
                final int lowest = Math.max(0, cur - N);
                while (candidate >= lowest && chain < MAX_CHAIN) {
                    int matched = 0;
                    while (matched < maxLength && v[candidate + matched] == v[cur + matched]) {
                        matched++;
                    }
                    if (matched > bestLength) {
                        bestLength = matched;
                        bestPos = candidate;
                        if (matched == maxLength) {
                            break;
                        }
                    }
                    candidate = prev[candidate];
                    chain++;
                }
            }

            int advance;
            if (bestLength > THRESHOLD) {
                int ringPos = bestPos & (N - 1);
                group[groupLength++] = (byte) ringPos;
                group[groupLength++] = (byte) (((ringPos >> 4) & 0xF0) | (bestLength - (THRESHOLD + 1)));
                advance = bestLength;
            } else {
                flags |= 1 << items;
                group[groupLength++] = v[cur];
                advance = 1;
            }
            items++;
            for (int k = 0; k < advance; k++) {
                if (cur + 2 < end) {
                    insert(v, cur, head, prev);
                }
                cur++;
            }
            if (items == 8) {
                group[0] = (byte) flags;
                out.write(group, 0, groupLength);
                groupLength = 1;
                flags = 0;
                items = 0;
            }
        }
        if (items > 0) {
            group[0] = (byte) flags;
            out.write(group, 0, groupLength);
        }
        return out.toByteArray();
    }

    private static int hash(byte[] v, int i) {
        int h = ((v[i] & 0xFF) << 16) | ((v[i + 1] & 0xFF) << 8) | (v[i + 2] & 0xFF);
        h *= 0x9E3779B1;
        return h >>> (32 - HASH_BITS);
    }

    private static void insert(byte[] v, int i, int[] head, int[] prev) {
        int h = hash(v, i);
        prev[i] = head[h];
        head[h] = i;
    }
}
