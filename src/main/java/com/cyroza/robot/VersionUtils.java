package com.cyroza.robot;

import android.os.Build;

public class VersionUtils {
    /**
     * Notification extras and quick-reply actions with RemoteInput are read from API 21 on.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
