package app.event;

import org.greenrobot.eventbus.EventBus;

import app.event.index.EventSubscriberIndex;

/**
 * The app's event bus (greenrobot EventBus). init() builds it with the subscriber index
 * EventSubscriberIndex; until then the first use builds it.
 */
public final class EventBusHelper {

    private static EventBus bus;

    private EventBusHelper() {
    }

    public static synchronized void init() {
        if (bus == null) {
            bus = EventBus.builder().addIndex(new EventSubscriberIndex()).build();
        }
    }

    private static EventBus getBus() {
        if (bus == null) {
            init();
        }
        return bus;
    }

    /**
     * A subscriber already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!getBus().isRegistered(subscriber)) {
            getBus().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (getBus().isRegistered(subscriber)) {
            getBus().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        getBus().post(event);
    }
}
