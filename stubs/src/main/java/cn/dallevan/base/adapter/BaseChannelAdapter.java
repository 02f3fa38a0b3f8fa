// Stand-in for the dallevan framework: the base of every channel. It does the framework's own part
// of init and of an order, and talks to the framework through numbered events.
package cn.dallevan.base.adapter;

import android.app.Activity;

import cn.dallevan.base.ISdk;
import cn.dallevan.base.event.BaseReceiver;
import cn.dallevan.base.event.IEventPublisher;
import cn.dallevan.base.log.LogHelper;
import cn.dallevan.base.param.SDKParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseChannelAdapter {
    private static final String TAG = "BaseChannelAdapter";

    protected final ISdk mFTAdapter;
    protected InitState mInitState = InitState.NO_INIT;
    private final IEventPublisher mPublisher;
    private final List<BaseReceiver> mReceivers = new ArrayList<>();

    public BaseChannelAdapter(ISdk parent, IEventPublisher publisher) {
        mFTAdapter = parent;
        mPublisher = publisher;
    }

    /** Lets the receiver take the framework's events until detach(). */
    protected void register(BaseReceiver receiver) {
        mReceivers.add(receiver);
        mPublisher.register(receiver);
    }

    public void detach() {
        for (BaseReceiver receiver : mReceivers) mPublisher.unregister(receiver);
        mReceivers.clear();
    }

    protected void publish(int event, Object[] args) {
        mPublisher.publish(event, args);
    }

    public void init(Activity activity, SDKParams params) {
        doInit(activity, params);
    }

    /** The framework's own init is done here; 10001 then asks the channel for its own. */
    protected void doInit(Activity activity, SDKParams params) {
        LogHelper.i(TAG, "framework init done: " + params);
        publish(10001, new Object[]{activity, params});
    }

    /** Creates the framework's order: 10003 with its dsOrderId, or 10004 with the reason. */
    public void pay(Activity activity, SDKParams params) {
        Object amount = params.get("amount", null);
        if (!(amount instanceof Integer) || (Integer) amount <= 0) {
            publish(10004, new Object[]{params.put("reason", "invalid amount: " + amount)});
            return;
        }
        params.put("dsOrderId", UUID.randomUUID().toString());
        publish(10003, new Object[]{activity, params});
    }

    public void setRoleData(Activity activity, SDKParams params) {
        LogHelper.i(TAG, "role data: " + params);
    }
}
