// Stand-in for the dallevan framework: a receiver of its events, one @Subscribe method an event.
package cn.dallevan.base.event;

public abstract class BaseReceiver {
}
