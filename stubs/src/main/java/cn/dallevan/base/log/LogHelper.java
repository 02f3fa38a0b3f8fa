// Stand-in for the dallevan framework's log: writes through android.util.Log.
package cn.dallevan.base.log;

import android.util.Log;

import cn.dallevan.base.log.channel.ChannelBizStat;

public class LogHelper {
    private static final String TAG = "dallevan";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void statSucc(ChannelBizStat stat) {
        i(TAG, "stat success: " + stat);
    }

    public static void statFail(ChannelBizStat stat) {
        w(TAG, "stat failure: " + stat);
    }
}
