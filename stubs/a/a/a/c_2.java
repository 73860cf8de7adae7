package a.a.a;

import de.greenrobot.event.EventBus;

/** The event bus under its shrunk name: a() the default bus, a register, b unregister, d post; EventBus 2.4 does the work. */
public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    public static c_2 a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void d(Object event) {
        EventBus.getDefault().post(event);
    }
}
