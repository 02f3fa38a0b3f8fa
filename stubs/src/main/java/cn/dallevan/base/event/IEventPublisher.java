// Stand-in for the dallevan framework: the bus between the framework and its channel.
package cn.dallevan.base.event;

public interface IEventPublisher {
    void publish(int event, Object[] args);

    void register(BaseReceiver receiver);

    void unregister(BaseReceiver receiver);
}
