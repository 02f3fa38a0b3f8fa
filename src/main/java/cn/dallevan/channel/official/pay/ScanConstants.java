/*
 * Shared string keys and integer error codes for the scan payment flow. Key holds map and JSON key
 * names: the order keys are the SDKParams keys that PayScanParser fills, and the role keys match
 * the JSON names in QrCodePayResponse.RoleInfo. ErrCode lists the failure codes.
 */
package cn.dallevan.channel.official.pay;

public interface ScanConstants {
    /**
     * Interface constants are implicitly public static final, so every key is a compile-time
     * String constant that can be used in switch labels.
     */
    interface Key {
        String STRING_PAY_CLIENT_ORDER_EX = "clientOrderEx";
        /**
         * 产生的订单ID
         */
        String KEY_CP_ORDER_ID = "cpOrderId";
        /**
         * Same string as the orderInfo JSON name, though the value stored under it comes from the
         * int amount field.
         */
        String KEY_AMOUNT = "amount";
        /**
         * 支付订单额外参数
         */
        String KEY_PAY_ORDER_PARAM = "payCallbackParams";
        /**
         * 支付回调URL
         */
        String KEY_PAY_CALLBACK_URL = "payCallbackURL";
        /**
         * 支付商品ID
         */
        String KEY_PAY_PRODUCT_ID = "payProductID";
        /**
         * 支付商品描述
         */
        String KEY_PAY_PRODUCT_DESCRIBE = "payProductDescribe";
        /**
         * 支付商品名字
         */
        String KEY_PAY_PRODUCT_NAME = "payProductName";

        /**
         * 角色ID
         */
        String KEY_ROLE_ID = "roleId";
        /**
         * 角色名字
         */
        String KEY_ROLE_NAME = "roleName";
        /**
         * 角色性别
         */
        String KEY_ROLE_GENDER = "roleGender";
        /**
         * 角色职业ID
         */
        String KEY_ROLE_PROFESSION_ID = "roleProfessionId";
        /**
         * 角色职业名字
         */
        String KEY_ROLE_PROFESSION_NAME = "roleProfessionName";
        /**
         * 角色等级
         */
        String KEY_ROLE_LEVEL = "roleLevel";
        /**
         * 角色战斗力
         */
        String KEY_ROLE_POWER_VALUE = "rolePowerValue";
        /**
         * 角色创建时间
         */
        String KEY_ROLE_CREATE_TIME = "roleCreateTime";
        /**
         * 区服ID
         */
        String KEY_ZONE_ID = "zoneId";
        /**
         * 区服名字
         */
        String KEY_ZONE_NAME = "zoneName";
        /**
         * 公会ID
         */
        String KEY_ROLE_UNION_ID = "roleUnionId";
        /**
         * 公会名字
         */
        String KEY_UNION_NAME = "unionName";
        /**
         * 公会职务ID
         */
        String KEY_ROLE_UNION_TITLE_ID = "roleUnionTitleId";
        /**
         * 公会职务名字
         */
        String KEY_ROLE_UNION_TITLE_NAME = "roleUnionTitleName";
        /**
         * 角色VIP等级
         */
        String KEY_ROLE_VIP_LEVEL = "roleVipLevel";
        /**
         * 角色朋友ID列表
         */
        String KEY_ROLE_FRIEND_LIST = "roleFriendList";
        /**
         * 游戏币
         */
        String KEY_GAME_MONEY = "gameMoney";

        /**
         * Equal to the top-level JSON names in QrCodePayResponse, so these can address the two
         * sections of the raw payload.
         */
        String KEY_ROLE_INFO = "roleInfo";
        String KEY_ORDER_INFO = "orderInfo";

        String KEY_PC_ROLE_INFO = "pcRoleInfo";
    }

    /**
     * Codes run from 301 to 304 with no gaps; callers can tell the failures apart only by these
     * values, so each must stay distinct.
     */
    interface ErrCode {
        int CREATE_DS_ORDER_ID_FAILED = 301;
        int CHANNEL_PAY_FAILED = 302;
        int SCAN_TYPE_NOT_RECOGNIZED = 303;
        int SCAN_TYPE_UNKNOWN = 304;
    }
}
