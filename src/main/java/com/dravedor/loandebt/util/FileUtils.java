/*
 * File helpers for paths that use '/' separators: whole-file read and write of bytes or text,
 * copy, delete, path splitting and reading an app asset. Failures are not thrown. Reads return
 * null or an empty string, and writes and deletes return false.
 */
package com.dravedor.loandebt.util;

import com.dravedor.loandebt.AppEnv;
import com.google.android.gms.common.util.IOUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    public static void copyFile(String srcPath, String dstPath) {
        // If the read fails, the destination is left as it was, and copyFile reports nothing.
        byte[] data = FileUtils.readBytes(srcPath);
        if (data != null)
            FileUtils.writeBytes(dstPath, data);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();
    }

    public static String getParentDir(String filePath) {
        // Example: "a/b/c.txt" gives "a/b". A path without a slash gives "", and so does "/x".
        int lastSlash = filePath.lastIndexOf('/');
        if (lastSlash < 0) {
            return "";
        }
        return filePath.substring(0, lastSlash);
    }

    public static String getFileName(String filePath) {
        // Example: "a/b/c.txt" gives "c.txt", while "dir/" gives "".
        int lastSlash = filePath.lastIndexOf('/');
        if (lastSlash < 0) {
            return filePath;
        }
        return filePath.substring(lastSlash + 1);
    }

    public static String readAsset(String name) {
        try {
            InputStream is = AppEnv.getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Bytes are decoded with the platform default charset. An IOException is printed and
            // yields "".
            return new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static byte[] readBytes(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            return IOUtils.readInputStreamFully(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static String readText(String path) {
        byte[] bytes = readBytes(path);
        return bytes != null ? new String(bytes) : null;
    }

    public static boolean writeBytes(String path, byte[] data) {
        File file = new File(path);
        // The file is created or truncated. Both streams close in reverse order after the flush.
        try (FileOutputStream fileStream = new FileOutputStream(file);
             DataOutputStream streamOut = new DataOutputStream(fileStream)) {
            streamOut.write(data);
            streamOut.flush();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean writeText(String path, String content) {
        // Encodes with the platform default charset, matching how readText decodes.
        byte[] bytes = content.getBytes();
        return FileUtils.writeBytes(path, bytes);
    }
}
