/*
 * Sets up, for each test, what the framework would give a channel: an activity whose package
 * meta-data is a Bundle that the test can change, an EventPublisher that logs every event before
 * dispatching it, and a parent whose every lifecycle callback is recorded by name. The channel is
 * built from those two, and the tests then call init() before any job. idle() runs what a call
 * posted to the main looper, and last() reads the log afterwards.
 */
package cn.dallevan.channel.official;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.dallevan.base.adapter.IActivityLifeCycle;
import cn.dallevan.base.event.EventPublisher;
import cn.dallevan.base.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the framework's part: the game's activity with its manifest meta-data, the framework's
 * publisher, which keeps every event, and a parent whose lifeCycle() keeps every callback. The
 * channel is the real ChannelSdk, created as the framework creates it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FrameworkTest {
    /**
     * One entry per published event, in publish order: {event number boxed as Integer, its args
     * array}.
     */
    protected final List<Object[]> events = new ArrayList<>();
    protected final List<String> parentCalls = new ArrayList<>();
    protected Activity activity;
    protected Bundle metaData;
    protected EventPublisher publisher;
    protected ChannelSdk channel;

    @Before
    public void startFramework() {
        // UCGameSdk.defaultSdk() is a static singleton; without this reset, the receivers and
        // state left by an earlier test's channel would still get its events.
        UCGameSdk.defaultSdk().reset();
        // setup() takes the activity through create, start and resume before any channel call.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        metaData = new Bundle();
        metaData.putInt("CPID", 1001);
        metaData.putInt("GAMEID", 2002);
        metaData.putInt("SERVERID", 3);
        metaData.putString("APP_NAME", "Demo Game");
        metaData.putString("ali_screen_orientation", "landscape");
        metaData.putString("cn.dallevan.screenType", "landscape");
        // Installs the same Bundle object, not a copy, so later changes to metaData in a test are
        // seen when the channel reads its meta-data again.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        publisher = new EventPublisher() {
            @Override
            public void publish(int event, Object[] args) {
                // Recorded before dispatch, so an event always precedes in the list any event that
                // its receivers publish while handling it.
                events.add(new Object[]{event, args});
                onEvent(event, args);
                super.publish(event, args);
            }
        };
        // Every IActivityLifeCycle method is void, so returning null fits all of them; the proxy
        // records only the method name, not the arguments.
        IActivityLifeCycle lifeCycle = (IActivityLifeCycle) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityLifeCycle.class}, (proxy, method, args) -> {
                    parentCalls.add(method.getName());
                    return null;
                });
        // ISdk has the single method lifeCycle(), so a lambda can serve as the parent.
        channel = new ChannelSdk(() -> lifeCycle, publisher);
    }

    /**
     * Empty here; ChannelExample overrides it to print each event as it is published.
     */
    protected void onEvent(int event, Object[] args) {
    }

    /** Lets the main looper run what the calls posted. */
    protected void idle() {
        // Runs the tasks already queued on the main looper, such as work posted through UIHandler,
        // including tasks that those tasks post in turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void init() {
        channel.init(activity, new SDKParams());
        idle();
    }

    /** The args of the last event with this number, or null. */
    protected Object[] last(int event) {
        Object[] found = null;
        // Scans the whole list and keeps the latest match, so an earlier event with the same
        // number is ignored; (int) unboxes the stored Integer.
        for (Object[] e : events) if ((int) e[0] == event) found = (Object[]) e[1];
        return found;
    }
}
