// Stand-in for the dallevan framework's event bus: publish calls, on every registered receiver,
// each method annotated @Subscribe(event = N) for that event, with the event's args.
package cn.dallevan.base.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventPublisher implements IEventPublisher {
    private final List<BaseReceiver> mReceivers = new CopyOnWriteArrayList<>();

    @Override
    public void publish(int event, Object[] args) {
        for (BaseReceiver receiver : mReceivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("event " + event, e);
                }
            }
        }
    }

    @Override
    public void register(BaseReceiver receiver) {
        mReceivers.add(receiver);
    }

    @Override
    public void unregister(BaseReceiver receiver) {
        mReceivers.remove(receiver);
    }
}
