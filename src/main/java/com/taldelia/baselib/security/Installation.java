/*
 * getInstallationId is synchronized, so concurrent first calls within a process create the file
 * only once. Later calls return the cached static value without disk access. Any I/O error
 * surfaces as a RuntimeException.
 */
package com.taldelia.baselib.security;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Per-installation id: a random UUID stored once in the app's files directory.
 */
public class Installation {
    private static String installationId;

    private static final String fileName = "INSTALLATION";

    public synchronized static String getInstallationId(Context context) {
        if (installationId != null)
            return installationId;
        // The file lives in the app's private files directory, so it persists across restarts.
        // Clearing app data or reinstalling makes the next call write a new UUID.
        File installation = new File(context.getFilesDir(), fileName);
        try {
            if (!installation.exists()) {
                writeUuid(installation);
            }
            installationId = readFile(installation);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return installationId;

    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile rfile = new RandomAccessFile(installation, "r");
        // The whole file is read, so the id is exactly the bytes it holds, normally the
        // 36-character UUID text written by writeUuid.
        byte[] bytes = new byte[(int) rfile.length()];
        rfile.readFully(bytes);
        rfile.close();
        return new String(bytes);

    }

    private static void writeUuid(File installation) throws IOException {
        FileOutputStream output = new FileOutputStream(installation);
        output.write(UUID.randomUUID().toString().getBytes());
        output.close();
    }

}
