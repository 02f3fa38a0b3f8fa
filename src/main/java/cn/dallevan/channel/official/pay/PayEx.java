package cn.dallevan.channel.official.pay;

import cn.dallevan.base.gson.annotations.Expose;
import cn.dallevan.base.gson.annotations.SerializedName;

/**
 * Every value here, amount included, is a String, unlike the int amount in QrCodePayResponse.
 */
public class PayEx {
    /**
     * 广告主订单号
     */
    @Expose
    @SerializedName(value = "cpOrderId")
    public String cpOrderId;
    @Expose
    @SerializedName(value = "amount")
    public String amount;
    /**
     * 广告主应用的账号ID
     */
    @Expose
    @SerializedName(value = "accountId")
    public String accountId;
    /**
     * 广告主应用的区服ID
     */
    @Expose
    @SerializedName(value = "serverId")
    public String serverId;
    /**
     * 回调地址
     */
    @Expose
    @SerializedName(value = "notifyUrl")
    public String notifyUrl;
    /**
     * 签名
     */
    @Expose
    @SerializedName(value = "sign")
    public String sign;
    /**
     * 签名类型
     */
    @Expose
    @SerializedName(value = "sign_type")
    public String signType;
}
