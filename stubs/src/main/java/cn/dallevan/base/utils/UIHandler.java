// Stand-in for the dallevan framework: runs work on the main thread.
package cn.dallevan.base.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
