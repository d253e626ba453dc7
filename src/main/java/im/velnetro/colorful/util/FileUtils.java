/*
 * Small file-system helpers: an existence check, a byte-for-byte copy into a created parent
 * directory, and a delete, each reporting its outcome as a boolean.
 */
package im.velnetro.colorful.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }


    /**
     * Returns false when the source is missing or when the two path strings are equal; paths that
     * differ as text but name the same file pass that check.
     */
    public static boolean copyFile(String srcFile, String dstFile) {
        File src = new File(srcFile);
        if (!src.exists()) {
            LogUtils.log("FileUtils", "source file not exists or source file is directory.");
            return false;
        } else if (dstFile.equals(srcFile)) {
            LogUtils.log("FileUtils", "source file path equals target file path.");
            return false;
        }

        // The destination must contain a separator; with none, lastIndexOf gives -1 and substring
        // throws. Parent directories are created, and an existing destination file is overwritten.
        String dirPath = dstFile.substring(0, dstFile.lastIndexOf(File.separator));
        File destDir = new File(dirPath);
        destDir.mkdirs();
        File destFile = new File(dstFile);

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int len;

            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing inside the try lets a close failure on the output reach the catch and return
            // false; the finally block then closes again harmlessly, or cleans up after an earlier
            // exception.
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * 删除文件
     *
     * @return 删除结果
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a missing path or for a non-empty directory.
        return file.delete();
    }
}
