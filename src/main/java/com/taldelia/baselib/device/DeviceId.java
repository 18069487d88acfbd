/*
 * Produces a per-device identifier and caches it in three layers: memory, shared preferences under
 * the key SP_DEVICEID, and a file on external storage. getDeviceId checks them in that order and
 * returns the first non-empty value, copying a value found only in the file back into preferences.
 * When all three are empty, it builds a new id as the MD5 hex of app, device, build and system
 * details, then writes it to preferences and, if storage is mounted, to the file. init supplies
 * the application and directory; without it the application part of the hash is a fixed string and
 * the directory gets a default.
 */
package com.taldelia.baselib.device;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.taldelia.baselib.file.FileIOUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.security.MD5Util;
import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.baselib.utils.StringUtils;

public class DeviceId {
    private Application application;
    private String dirPath;
    private String deviceId;

    /**
     * Created lazily by getInstance on first call; later calls return this same object, so init
     * and the cached id are shared by every caller.
     */
    private static DeviceId instance;

    private DeviceId(){

    }

    public static DeviceId getInstance(){
        if(instance == null){
            instance = new DeviceId();
        }
        return instance;
    }

    public void init(Application application,String dirPath){
        this.application = application;
        this.dirPath = dirPath;
    }

    public String getDeviceId(){
        if (!StringUtils.isEmpty(deviceId)) {
            LogUtils.debug("在内存中读取到id："+ deviceId);
            return deviceId;
        }
        // 1. 从SP中读取
        deviceId = SpHelpUtils.getString("SP_DEVICEID");
        if (!StringUtils.isEmpty(deviceId)) {
            LogUtils.debug("在内部缓存中读取到id："+ deviceId);
            return deviceId;
        }
        // 2. 如果获取失败,则从SD卡中读取
        if (TextUtils.isEmpty(dirPath)) {
            // Applies only when init was not called or was given an empty path.
            dirPath = Environment.getExternalStorageDirectory() + "/baselib";
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deviceId = FileIOUtils.readFile2String(Environment.getExternalStorageDirectory() + dirPath);
            if (!StringUtils.isEmpty(deviceId)) {
                //同步到SP
                SpHelpUtils.putString("SP_DEVICEID",deviceId);
                LogUtils.debug("在文件中读取到id："+ deviceId);
                return deviceId;
            }
        }
        // 3、根据设备信息重新生成
        String sb = (application == null ?
                "the_application_is_null" : DeviceInfo.getAppIdentifier(application))
                + DeviceInfo.getDeviceIdentifier(application)
                + DeviceInfo.getBuildInfo()
                + DeviceInfo.getSystemInfo();
        // The id is the MD5 hex of the concatenated details, not the details themselves.
        deviceId = MD5Util.md5Hex(sb);
        LogUtils.debug("新生成id："+ deviceId);
        // 4.全部保存
        //SP
        SpHelpUtils.putString("SP_DEVICEID",deviceId);
        //SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            boolean b = FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + dirPath,deviceId);
            LogUtils.debug("是否写入文件：" + b);
        }
        // Last guard so callers never receive an empty string; the placeholder is set after both
        // saves, so it is never written to either cache.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = "the_deviceId_is_null";
        }
        return deviceId;
    }
}
