package com.taldelia.baselib.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * The file's text, or null if it does not exist or cannot be read.
     */
    public static String readFile2String(String filePath) {
        File file = new File(filePath);
        // A missing path and a directory both give null.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content with the text, creating missing folders; false on failure.
     */
    public static boolean writeFileFromString(String filePath, String content) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // If a missing folder cannot be created, the method returns false before anything is
        // written.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            // java.nio.file.Files needs Android 8 (API 26). An existing file is truncated, and
            // null content writes an empty file.
            Files.write(file.toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
