// Stand-in for the dallevan framework's string helpers.
package cn.dallevan.base.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
