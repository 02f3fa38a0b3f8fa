/*
 * Gson-mapped holder whose single public field receives the JSON "token" value.
 */
package cn.dallevan.channel.official.login;

import cn.dallevan.base.gson.annotations.Expose;
import cn.dallevan.base.gson.annotations.SerializedName;

public class CheckLoginEx {
    @Expose
    @SerializedName(value = "token")
    public String mChannelToken;
}
