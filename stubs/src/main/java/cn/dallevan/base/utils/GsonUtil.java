// Stand-in for the dallevan framework: its shared Gson, relocated to cn.dallevan.base.gson by the
// build.
package cn.dallevan.base.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
