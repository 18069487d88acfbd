/*
 * Stand-in for VasDolly (com.tencent.vasdolly.helper): reads the channel that VasDolly writes into the
 * APK Signing Block (entry id 0x881155ff). An APK without that entry, or no APK file, gives null.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {

    private static final int EOCD_MAGIC = 0x06054b50;
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;

    private ChannelReaderUtil() {
    }

    /**
     * Every call re-reads the APK and looks only in the signing block, while VasDolly's getChannel
     * caches the result and, when the signing block holds no channel, falls back to the V1 channel
     * kept in the zip comment.
     */
    public static String getChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(info.sourceDir, "r")) {
            return readChannel(apk);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Zip fields are little-endian: finds the end-of-central-directory record, then the signing block just before the central directory. */
    private static String readChannel(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        long eocd = -1;
        for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xFFFF; pos--) {
            apk.seek(pos);
            if (Integer.reverseBytes(apk.readInt()) == EOCD_MAGIC) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) return null;
        apk.seek(eocd + 16);
        long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
        if (centralDir < 32) return null;
        apk.seek(centralDir - 24);
        long blockSize = Long.reverseBytes(apk.readLong());
        byte[] magic = new byte[16];
        apk.readFully(magic);
        if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
        long pos = centralDir - blockSize;
        long end = centralDir - 24;
        while (pos >= 0 && pos + 12 <= end) {
            apk.seek(pos);
            long pairLength = Long.reverseBytes(apk.readLong());
            if (pairLength < 4 || pairLength > end - pos) return null;
            if (Integer.reverseBytes(apk.readInt()) == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (pairLength - 4)];
                apk.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pos += 8 + pairLength;
        }
        return null;
    }
}
