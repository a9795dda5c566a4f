/*
 * Stands in for the phone that runs the game, on Robolectric's Android. It starts AndroidLauncher,
 * calls the libGDX renderer as a phone's GL thread does (surface created, surface changed with the
 * screen size, then a frame at a time in real time), taps by sending MotionEvents to the libGDX
 * view and presses Back by a key event. The GPU is the EGLImpl and ShadowGLES20 stand-ins.
 *
 * It is the program's start:
 *   mvn -q test -Dtest=Phone -Dtaps="New game;Back" [-Dseconds=3] [-Dsize=1080x1920]
 * boots the app, then for each item of -Dtaps (the text of a visible label or button, "x,y" in
 * screen pixels, or "back") taps it and renders -Dseconds of frames. After the boot and after
 * each step it prints the current screen and the texts visible on its stages; the app's log goes
 * to standard output too. The tests drive the game through the same methods.
 */
package ru.ixravo.fengshuisolitaire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dalvik.system.CloseGuard;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.ixravo.fengshuisolitaire.ui.screens.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    /** The GL10 handed to the renderer: it only names the OpenGL ES version. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? ShadowGLES20.VERSION : null);
    private static final long FRAME_MILLIS = 15;

    private ActivityController<AndroidLauncher> controller;
    private AndroidGraphics graphics;
    private int height;

    /** Starts the activity and renders until the splash screen has handed over. */
    public Phone boot(int width, int height) {
        ShadowLog.stream = System.out;
        // A phone runs a release build without StrictMode, where leaked descriptors go unreported.
        CloseGuard.setEnabled(false);
        // Each track lasts an hour here: Robolectric's player spins when a looping track ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = (AndroidGraphics) controller.get().getGraphics();
        graphics.onSurfaceCreated(GL, null);
        resize(width, height);
        System.out.println("[phone] started: " + report());
        long deadline = System.currentTimeMillis() + 60000;
        while ((screen() == null || screen() instanceof SplashScreen) && System.currentTimeMillis() < deadline) {
            frame();
        }
        return this;
    }

    public AndroidLauncher activity() {
        return controller.get();
    }

    /** Turns or resizes the screen, as the surface does. */
    public void resize(int width, int height) {
        this.height = height;
        graphics.onSurfaceChanged(GL, width, height);
        frame();
    }

    /** One frame; Android's clock, which Robolectric holds still, moves on with the real one. */
    public void frame() {
        graphics.onDrawFrame(GL);
        pause(FRAME_MILLIS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
    }

    public void render(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            frame();
        } while (System.currentTimeMillis() < end);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A label's text, "x,y" in screen pixels, or "back". */
    public void tap(String target) {
        if (target.equalsIgnoreCase("back")) {
            back();
        } else if (target.matches("\\d+,\\d+")) {
            String[] xy = target.split(",");
            tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        } else {
            Label label = find(target);
            if (label == null) {
                throw new IllegalArgumentException("No visible \"" + target + "\" on " + report());
            }
            Vector2 point = label.getStage().stageToScreenCoordinates(
                    label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2)));
            tapAt(point.x, point.y);
        }
    }

    /** Taps a point of the game world, whose y axis points up. */
    public void tapWorld(Vector2 point) {
        tapAt(point.x, height - point.y);
    }

    public void tapAt(float x, float y) {
        View view = graphics.getView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Pauses and resumes the activity, as leaving the app and coming back does. */
    public void pauseAndResume() {
        whileRendering(() -> controller.pause().stop());
        controller.restart().resume();
        render(0.5f);
    }

    /** Leaves the app for good, so that the game disposes what it holds. */
    public void finish() {
        controller.get().finish();
        whileRendering(() -> controller.pause().stop().destroy());
    }

    /** The activity waits for the renderer while it pauses, so frames go on in another thread. */
    private void whileRendering(Runnable lifecycle) {
        boolean[] done = {false};
        Thread renderer = new Thread(() -> {
            while (!done[0]) {
                graphics.onDrawFrame(GL);
                pause(FRAME_MILLIS);
            }
        });
        renderer.start();
        lifecycle.run();
        done[0] = true;
        try {
            renderer.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Screen screen() {
        return Gdx.app == null ? null : ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    /** Visible labels on the screen's stages and on the stages of the screens that it holds. */
    public List<Label> labels() {
        List<Label> labels = new ArrayList<>();
        for (Stage stage : stages(screen(), true)) {
            collect(stage.getRoot(), labels);
        }
        return labels;
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : labels()) {
            texts.add(text(label));
        }
        return texts;
    }

    /** The topmost visible label with the text, that is the one drawn last. */
    public Label find(String target) {
        List<Label> labels = labels();
        Collections.reverse(labels);
        for (Label label : labels) {
            if (text(label).equals(target)) {
                return label;
            }
        }
        // Landscape tablets set a title's words in separate vertical labels.
        for (Label label : labels) {
            if (target.startsWith(text(label) + " ")) {
                return label;
            }
        }
        return null;
    }

    public String report() {
        return screen().getClass().getSimpleName() + " " + texts();
    }

    private static String text(Label label) {
        return label.getText().toString().replace("\n", "");
    }

    private static List<Stage> stages(Object screen, boolean withInner) {
        List<Stage> stages = new ArrayList<>();
        for (Class<?> type = screen.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Object value = field(screen, field);
                if (value instanceof Stage) {
                    stages.add((Stage) value);
                } else if (value instanceof Screen && withInner) {
                    stages.addAll(stages(value, false));
                }
            }
        }
        return stages;
    }

    private static Object field(Object owner, Field field) {
        if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(Actor actor, List<Label> labels) {
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof Label && ((Label) actor).getText().length() > 0) {
            labels.add((Label) actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, labels);
            }
        }
    }

    @Test
    public void start() {
        String[] size = System.getProperty("size", "1080x1920").split("x");
        float seconds = Float.parseFloat(System.getProperty("seconds", "3"));
        boot(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        render(seconds);
        System.out.println("[phone] boot: " + report());
        for (String step : System.getProperty("taps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                tap(step.trim());
                render(seconds);
                System.out.println("[phone] " + step.trim() + ": " + report());
            }
        }
    }
}
