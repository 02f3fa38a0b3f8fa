// Stand-in for the dallevan framework: the parameters that travel with its calls and events.
package cn.dallevan.base.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {

    public SDKParams() {
    }

    public SDKParams(String key, Object value) {
        put(key, value);
    }

    @Override
    public SDKParams put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    /** The value under key, or defaultValue when there is none. */
    public Object get(String key, Object defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value;
    }
}
