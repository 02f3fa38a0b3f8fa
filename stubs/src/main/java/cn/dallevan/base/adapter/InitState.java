// Stand-in for the dallevan framework: whether a channel is initialised.
package cn.dallevan.base.adapter;

public enum InitState {
    NO_INIT, INITED
}
