package com.taldelia.baselib.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and build facts: shown on the device-information screen and hashed into the DeviceId.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers can join or hash the result without a null
        // check.
        return id == null ? "" : id;
    }

    /**
     * The hardware serial, or Build.UNKNOWN ("unknown") where the app may not read it (Android 10
     * and later, or without permission).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("deprecation")
    public static String getSerial(Context context) {
        // From Android 10 an ordinary app cannot read the serial, so no attempt is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Build.UNKNOWN;
        }
        try {
            // Android 8 added Build.getSerial(), which needs READ_PHONE_STATE; earlier releases
            // expose Build.SERIAL.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Package name of the app; empty without an application.
     */
    public static String getAppIdentifier(Application application) {
        return application == null ? "" : application.getPackageName();
    }

    /**
     * ANDROID_ID of the device; empty without an application.
     */
    public static String getDeviceIdentifier(Application application) {
        return application == null ? "" : getAndroidId(application);
    }

    public static String getBuildInfo() {
        // The parts are joined without separators, so differently split values can produce the
        // same text.
        return Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.DEVICE + Build.PRODUCT + Build.BOARD + Build.HARDWARE;
    }

    public static String getSystemInfo() {
        // SDK_INT is appended as its decimal digits between RELEASE and DISPLAY.
        return Build.VERSION.RELEASE + Build.VERSION.SDK_INT + Build.DISPLAY + Build.FINGERPRINT;
    }
}
