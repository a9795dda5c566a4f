package ru.ixravo.fengshuisolitaire;

import static org.junit.Assert.fail;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game on the phone stand-in before each test and leaves it after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Phone phone;

    @Before
    public void startGame() {
        phone = new Phone().boot(width(), height());
    }

    @After
    public void leaveGame() {
        phone.finish();
    }

    protected int width() {
        return 1080;
    }

    protected int height() {
        return 1920;
    }

    protected void tap(String target) {
        phone.tap(target);
        phone.render(0.6f);
    }

    /** Renders until the condition holds, failing after the given seconds. */
    protected void until(String what, BooleanSupplier condition, float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(what + " did not happen on " + phone.report());
            }
            phone.frame();
        }
    }

    /** The actor itself or the nearest of its parents of the type. */
    protected static <T> T ancestor(Actor actor, Class<T> type) {
        while (actor != null && !type.isInstance(actor)) {
            actor = actor.getParent();
        }
        return type.cast(actor);
    }

    protected static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
