// Stand-in for the UC game SDK: the parameters of its calls and events.
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
    /** The value under key, or defaultValue when there is none. */
    public Object get(String key, Object defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value;
    }
}
