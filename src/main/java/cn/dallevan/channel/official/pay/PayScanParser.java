/*
 * Turns a JSON string shaped like QrCodePayResponse into two forms: the order section as SDKParams
 * under ScanConstants keys, and the role section as an org.json JSONObject. Each public method
 * parses the whole string with the shared Gson from GsonUtil and then reads only its own section,
 * so calling both repeats the parse. Neither throws on a syntax error: the error is printed and an
 * empty result is returned.
 */
package cn.dallevan.channel.official.pay;

import android.text.TextUtils;

import cn.dallevan.base.gson.JsonSyntaxException;
import cn.dallevan.base.param.SDKParams;
import cn.dallevan.base.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayScanParser {
    /**
     * Returns the order fields as SDKParams. Empty input, malformed JSON, the literal null or a null
     * orderInfo gives an empty SDKParams, because a syntax error is logged and not thrown.
     */
    public static SDKParams parsePayScanDetail(String dataJsonStr) {
        SDKParams productInfo = new SDKParams();
        if (!TextUtils.isEmpty(dataJsonStr)) {
            try {
                // Keys absent from the JSON keep the values that QrCodePayResponse's constructors
                // set, so "{}" still puts cpOrderId "" and amount 0 here rather than giving an
                // empty result; only the literal null or an explicit "orderInfo": null skips the
                // puts.
                QrCodePayResponse existPayRes = GsonUtil.gson().fromJson(dataJsonStr, QrCodePayResponse.class);
                if (existPayRes != null && existPayRes.mOrderInfo != null) {
                    productInfo.put(ScanConstants.Key.KEY_CP_ORDER_ID, existPayRes.mOrderInfo.cpOrderId);
                    productInfo.put(ScanConstants.Key.KEY_AMOUNT, existPayRes.mOrderInfo.amount);
                    productInfo.put(ScanConstants.Key.KEY_PAY_CALLBACK_URL, existPayRes.mOrderInfo.payCallbackURL);
                    // The JSON field cpOrderParam is stored under a differently named key,
                    // payCallbackParams.
                    productInfo.put(ScanConstants.Key.KEY_PAY_ORDER_PARAM, existPayRes.mOrderInfo.cpOrderParam);
                    productInfo.put(ScanConstants.Key.KEY_PAY_PRODUCT_NAME, existPayRes.mOrderInfo.payProductName);
                    productInfo.put(ScanConstants.Key.KEY_PAY_PRODUCT_ID, existPayRes.mOrderInfo.payProductID);
                    productInfo.put(ScanConstants.Key.KEY_PAY_PRODUCT_DESCRIBE, existPayRes.mOrderInfo.payProductDescribe);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return productInfo;
    }

    /**
     * Returns the roleInfo section as a JSONObject by serializing RoleInfo back to text with Gson
     * and parsing that text with org.json; empty input, a syntax error or an explicit null
     * roleInfo gives an empty JSONObject.
     */
    public static JSONObject parseRoleJsonStr(String dataJsonStr) {
        JSONObject roleJsonObj = new JSONObject();
        if (!TextUtils.isEmpty(dataJsonStr)) {
            try {
                QrCodePayResponse existPayRes = GsonUtil.gson().fromJson(dataJsonStr, QrCodePayResponse.class);
                if (existPayRes != null && existPayRes.mRoleInfo != null) {
                    String roleInfoJsonStr = GsonUtil.gson().toJson(existPayRes.mRoleInfo);
                    try {
                        roleJsonObj = new JSONObject(roleInfoJsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return roleJsonObj;
    }

    /**
     * Puts the pair only when the object is non-null, the key is non-empty and the value is
     * non-null; a JSONException from put, such as for a NaN double, is printed and the pair
     * dropped.
     */
    private static void putJson(JSONObject json, String key, Object value) {
        if (json != null && !TextUtils.isEmpty(key) && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
