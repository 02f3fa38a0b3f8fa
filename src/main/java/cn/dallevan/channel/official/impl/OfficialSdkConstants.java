/*
 * Holds scan error codes, scan event ids, result map key names and type strings as interface
 * fields, which Java makes public static final.
 */
package cn.dallevan.channel.official.impl;

public class OfficialSdkConstants {

    public interface ErrCode {
        /**
         * Scan errors are consecutive offsets from this base: ERR_SCAN_RESULT_EMPTY is 1000 + 1 =
         * 1001 and ERR_URI_NOT_STANDARD is 1008, so changing the base shifts them all.
         */
        int QR_ERR_BASE = 1000;
        int ERR_SCAN_INTERNAL_EXCEPTION = QR_ERR_BASE;//内部异常
        int ERR_SCAN_RESULT_EMPTY = ERR_SCAN_INTERNAL_EXCEPTION + 1;//二维码内容是空
        int ERR_SCAN_HAS_NO_PERMISSION = ERR_SCAN_INTERNAL_EXCEPTION + 2;//无权限
        int ERR_PAY_TYPE_PLATFORM_IS_EMPTY = ERR_SCAN_INTERNAL_EXCEPTION + 3;//type、object、platform 缺其中一个
        int ERR_PAY_TYPE_PLATFORM_IS_NOT_ANDROID = ERR_SCAN_INTERNAL_EXCEPTION + 4;
        int ERR_UUID_IS_EMPTY = ERR_SCAN_INTERNAL_EXCEPTION + 5; ///uuid缺失
        int ERR_SCAN_CANCELLED = ERR_SCAN_INTERNAL_EXCEPTION + 6; ///取消扫码
        int ERR_TYPE_UNRECOGNIZED = ERR_SCAN_INTERNAL_EXCEPTION + 7; //type在不识别
        int ERR_URI_NOT_STANDARD = ERR_SCAN_INTERNAL_EXCEPTION + 8;//schema不标准，例如不兼容的版本
        /**
         * This value and CALL_CHANNEL_SCAN_FAILED are fixed numbers outside the run above.
         */
        int ERR_PAY_FAILED_FOR_TOKEN_INVALID = 1201;

        int CALL_CHANNEL_SCAN_FAILED = 901;//渠道扫码接口调用失败
    }

    public interface Event{
        //二维码调用结果
        int SDK_EVENT_SCAN_FAILED = 30001;//二维码扫描回调失败
        int SDK_EVENT_SCAN_SUCCESS = 30002;//二维码扫描回调成功
    }

    public interface Key{
        String KEY_ERR_CODE = "errCode";
        String KEY_ERR_MSG = "errMsg";
        String KEY_RESULT = "result";
        String KEY_DATA = "data";
    }

    public interface Value{
        String TYPE_PAY = "order";
        String TYPE_AUTH = "auth";
        String TYPE_UNKNOWN = "unknown";
    }
}
