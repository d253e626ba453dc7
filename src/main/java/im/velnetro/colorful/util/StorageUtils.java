/*
 * Reports whether external storage is mounted and how many bytes on it are free for apps.
 */
package im.velnetro.colorful.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    /**
     * 测试外部存储是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 实现功能：得到SDCard可用存储大小,返回值是字节
     *
     * @return SDCard可用存储大小
     */
    public static long getExternalAvailableBytes() {
        File pathDir = Environment.getExternalStorageDirectory();
        StatFs statfs = new StatFs(pathDir.getPath());
        long blocSize = statfs.getBlockSize();
        long blockCount = statfs.getAvailableBlocks();
        // Both factors are long, so the product cannot overflow int: 4096-byte blocks × 1,000,000
        // blocks is 4,096,000,000, which is beyond int range.
        long sdcard = blocSize * blockCount;
        return sdcard;
    }

}
