/*
 * Gson binding for a payment payload with two sections, orderInfo and roleInfo, each mapped to a
 * nested static class. The outer field initializers create both sections, so a payload that omits
 * one still gives a non-null object with default fields; only an explicit JSON null makes a
 * section null. PayScanParser copies orderInfo into SDKParams and re-serializes roleInfo into a
 * JSONObject.
 */
package cn.dallevan.channel.official.pay;

import cn.dallevan.base.gson.annotations.Expose;
import cn.dallevan.base.gson.annotations.SerializedName;

public class QrCodePayResponse {

    @Expose
    @SerializedName(value = "orderInfo")
    public OrderInfo mOrderInfo = new OrderInfo();
    @Expose
    @SerializedName(value = "roleInfo")
    public RoleInfo mRoleInfo = new RoleInfo();

    /**
     * Order fields, all strings except amount. Only cpOrderId starts as "", so when absent it
     * reads as empty while the other strings stay null. Because amount is an int, a fractional
     * value such as 6.5 makes Gson throw JsonSyntaxException, so the whole parse fails and
     * parsePayScanDetail returns an empty result.
     */
    public static class OrderInfo {
        /**
         * 商户平台此订单的唯一标识
         */
        @Expose
        @SerializedName(value = "cpOrderId")
        public String cpOrderId = "";

        /**
         * 支付金额
         */
        @Expose
        @SerializedName(value = "amount")
        public int amount;

        /**
         * 支付通知回调URL
         */
        @Expose
        @SerializedName(value = "payCallbackURL")
        public String payCallbackURL;

        /**
         * 自定义回调参数
         */
        @Expose
        @SerializedName(value = "cpOrderParam")
        public String cpOrderParam;

        /**
         * 商品名称
         */
        @Expose
        @SerializedName(value = "payProductName")
        public String payProductName;

        /**
         * 商品ID
         */
        @Expose
        @SerializedName(value = "payProductID")
        public String payProductID;

        /**
         * 商品描述
         */
        @Expose
        @SerializedName(value = "payProductDescribe")
        public String payProductDescribe;

        /**
         * Gson builds OrderInfo through this no-arg constructor, which is what lets the cpOrderId
         * initializer apply when the key is absent.
         */
        public OrderInfo() {
        }
    }

    /**
     * Role fields, all strings with no initializers, so any key missing from the payload stays
     * null; parseRoleJsonStr turns this object back into JSON, and with Gson's default settings
     * null fields are left out there.
     */
    public static class RoleInfo {
        /**
         * 角色ID
         */
        @Expose
        @SerializedName(value = "roleId")
        public String roleId;
        /**
         * 角色名称
         */
        @Expose
        @SerializedName(value = "roleName")
        public String roleName;
        /**
         * 性别
         */
        @Expose
        @SerializedName(value = "roleGender")
        public String roleGender;
        /**
         * 职业ID
         */
        @Expose
        @SerializedName(value = "roleProfessionId")
        public String roleProfessionId;
        /**
         * 职业名称
         */
        @Expose
        @SerializedName(value = "roleProfessionName")
        public String roleProfessionName;
        /**
         * 角色等级
         */
        @Expose
        @SerializedName(value = "roleLevel")
        public String roleLevel;
        /**
         * 战力
         */
        @Expose
        @SerializedName(value = "rolePowerValue")
        public String rolePowerValue;
        /**
         * 角色创建时间
         */
        @Expose
        @SerializedName(value = "roleCreateTime")
        public String roleCreateTime;
        /**
         * 区服ID
         */
        @Expose
        @SerializedName(value = "zoneId")
        public String zoneId;
        /**
         * 区服名
         */
        @Expose
        @SerializedName(value = "zoneName")
        public String zoneName;
        /**
         * 帮会ID
         */
        @Expose
        @SerializedName(value = "roleUnionId")
        public String roleUnionId;
        /**
         * 帮会名称
         */
        @Expose
        @SerializedName(value = "unionName")
        public String unionName;
        /**
         * 帮会职位ID
         */
        @Expose
        @SerializedName(value = "roleUnionTitleId")
        public String roleUnionTitleId;
        /**
         * 帮会职位名称
         */
        @Expose
        @SerializedName(value = "roleUnionTitleName")
        public String roleUnionTitleName;
        /**
         * VIP等级
         */
        @Expose
        @SerializedName(value = "roleVipLevel")
        public String roleVipLevel;
        /**
         * 角色好友ID列表
         */
        @Expose
        @SerializedName(value = "roleFriendList")
        public String roleFriendList;
        /**
         * Serialized as gameMoney, the same string as ScanConstants.Key.KEY_GAME_MONEY.
         */
        @Expose
        @SerializedName(value = "gameMoney")
        public String gameMoney;

        public RoleInfo() {
        }
    }

    /**
     * Gson uses this no-arg constructor, so both section initializers run before the payload's
     * values are applied.
     */
    public QrCodePayResponse() {
    }
}
