// Stand-in for the dallevan framework: the channel steps that its statistics count.
package cn.dallevan.base.log.channel;

public enum ChannelBizStat {
    LOCAL_LOGIN, REMOTE_LOGIN, LOCAL_PAY, REMOTE_PAY
}
