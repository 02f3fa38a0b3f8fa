/*
 * Answers whether the device has a default network that is connected at this moment, asking the
 * system ConnectivityManager.
 */
package cn.dallevan.channel.official.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class APNUtil {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and the null check
        // turns that into false.
        return info != null && info.isConnected();
    }
}
