// Stand-in for the UC game SDK: a receiver of its events, one @Subscribe method an event.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
