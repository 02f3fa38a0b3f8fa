/*
 * Opens a configured mock payment page in an EjoySDK webview and turns the page's messages into
 * one success, cancel or failure result. isSupport and getMockPayUrl read lxMockPayUrl from the
 * cached system config. openPay resets the shared static status and passes the page URL, its host
 * as the allowed host, and two callbacks. The message callback stores the latest order status and
 * message, and the close callback reads them later to choose the listener call.
 */
package cn.dallevan.channel.official.mock;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.dallevan.base.config.SystemConfig;
import cn.dallevan.base.gson.JsonElement;
import cn.dallevan.base.gson.JsonObject;
import cn.dallevan.base.log.LogHelper;
import cn.dallevan.base.utils.GsonUtil;
import cn.dallevan.base.utils.StringUtil;

import com.torbenix.ejoysdk.EjoySDK;
import com.torbenix.ejoysdk.lua.LuaCallback;
import com.torbenix.ejoysdk.lua.LuaResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EjoyMockPay {

    private static final String TAG = "EjoyMockPay";

    private static final String KEY_TYPE = "type";
    private static final String KEY_ARGS = "args";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_ORDER_STATUS = "orderStatus";

    private static final String TYPE_PAY_RESULT = "win_pay_center_pay_result";

    private static final String KEY_MSG = "msg";

    // default status, #onCancel will follow this status
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SUCC = 1;

    private static final int STATUS_EXPIRED = 2;
    private static final int STATUS_FAILED = 3;

    /**
     * Written by the message callback and read by the close callback of the current openPay call,
     * which resets it at its start; being static, a second openPay call overwrites this state.
     */
    private static int mPayStatus = 0;
    private static String mPayErrMsg = null;

    /**
     * Support needs both a non-empty mock URL and a loadable EjoySDK class; a missing class is
     * logged and reported as unsupported rather than thrown.
     */
    public static boolean isSupport() {
        String mockPayUrl = getMockPayUrl();
        boolean support = !TextUtils.isEmpty(mockPayUrl);

        try {
            Class.forName("com.torbenix.ejoysdk.EjoySDK");
        } catch (ClassNotFoundException e) {
            LogHelper.w("ejoysdk not found, skip with no support");
            support = false;
        }

        return support;
    }

    public static String getMockPayUrl() {
        String mockPayUrl = null;
        try {
            JsonObject root = SystemConfig.instance().getCache();
            if (null != root) {
                root = GsonUtil.toJsonObject(root.toString());
            }

            if (null != root) {
                LogHelper.d(TAG, root.toString());
                JsonElement urlJe = root.get("lxMockPayUrl");
                if (null != urlJe) {
                    mockPayUrl = urlJe.getAsString();
                    LogHelper.d(TAG, "mockPayUrl:\n" + mockPayUrl);
                    // An empty string becomes null, so callers need only one check; any exception
                    // while reading also leaves the result null.
                    mockPayUrl = StringUtil.isEmpty(mockPayUrl) ? null : mockPayUrl;
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return mockPayUrl;
    }

    public static void openPay(final Map<String, String> params,
            final OnPayResultListener payResultListener) {

        mPayStatus = 0;
        mPayErrMsg = null;

        final String url = getMockPayUrl();

        // The page's own host is the only entry in the allow list given to the webview.
        List<String> whiteHosts = new ArrayList<>();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        whiteHosts.add(host);

        LogHelper.d(TAG, "white host:" + host);


        LuaCallback onJsCallback = new LuaCallback() {
            @Override
            public void onResp(LuaResponse resp) {
                // Only the first array element is inspected, and only when its args type is
                // win_pay_center_pay_result; for example params {orderStatus:1, msg:""} stores
                // status 1, which later gives onSuccess, while a missing orderStatus reads as 0,
                // later reported as cancelled.
                if (null != resp && resp.succ && resp.data instanceof JSONArray) {
                    JSONArray respArray = (JSONArray) resp.data;
                    Log.d(TAG, "onJsCallback:" + respArray);
                    int length = respArray != null ? respArray.length() : 0;
                    if (length > 0) {
                        JSONObject checkObj = respArray.optJSONObject(0);
                        JSONObject argsObj = checkObj.optJSONObject(KEY_ARGS);
                        if (null == argsObj) {
                            Log.d(TAG, "argsObj is null");
                        } else {
                            String type = argsObj.optString(KEY_TYPE);
                            Log.d(TAG, "onResp type:" + type);

                            if (TYPE_PAY_RESULT.equals(type)) {
                                JSONObject payResultObj = argsObj.optJSONObject(KEY_PARAMS);
                                Log.d(TAG, "onResp params:" + payResultObj);
                                if (null != payResultObj) {
                                    mPayStatus = payResultObj.optInt(KEY_ORDER_STATUS);
                                    Log.d(TAG, "onResp update pay status:" + mPayStatus);
                                    mPayErrMsg = payResultObj.optString(KEY_MSG);
                                }
                            }
                        }

                    }
                } else {
                    // A failed or non-array response stores the SDK code and message, or -1 when
                    // no response came; since close only checks the number, a code of 0 or 1 would
                    // still read as cancel or success.
                    mPayStatus = -1;
                    mPayErrMsg = "unknownc error";
                    if (null != resp) {
                        mPayStatus = resp.code;
                        mPayErrMsg = resp.msg;
                    }
                    LogHelper.w(TAG, "onResp data invalid, code:" + mPayStatus + ", msg:" + mPayErrMsg);
                }
            }
        };

        LuaCallback onCloseCallback = new LuaCallback() {
            @Override
            public void onResp(LuaResponse resp) {
                LogHelper.w(TAG, "onCloseCallback:" + mPayStatus + ", msg:" + mPayErrMsg);

                // Reports from the last stored status: 0 means no result arrived (cancelled), 1 is
                // success, and any other value, such as 3 or -1, is failure with the stored
                // message; a null listener skips reporting.
                switch (mPayStatus) {
                    case STATUS_DEFAULT:
                        if (null != payResultListener) {
                            payResultListener.onCancelled();
                        }
                        break;
                    case STATUS_SUCC:
                        if (null != payResultListener) {
                            payResultListener.onSuccess();
                        }
                        break;
                    default:
                        if (null != payResultListener) {
                            payResultListener.onFailed(mPayErrMsg);
                        }
                        break;
                }
            }
        };

        Map<String, Object> options = new HashMap<>();
        options.put("use_fragment", false);

        // The array is positional: URL, allowed hosts, caller params, options, then the message
        // and close callbacks.
        EjoySDK.getInstance().invoke("ejoysdk", "open_webview_with_options",
                new Object[]{url, whiteHosts, params, options, onJsCallback,
                        onCloseCallback});
    }

    /**
     * Gets one of these calls each time the close callback runs.
     */
    public interface OnPayResultListener {

        void onSuccess();

        void onCancelled();

        void onFailed(String errMsg);
    }
}
