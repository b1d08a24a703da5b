package com.torvolio.robbiva;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torvolio.robbiva.module.ContainerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (the name matches no Surefire include): starts the app as Android would, prints the
 * texts on screen and saves the window as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        View root = launch().get().getWindow().getDecorView();
        dump(root, "");
        // Dialogs have windows of their own, so they are printed separately and never appear in
        // the PNG.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dump(dialog.getWindow().getDecorView(), "");
        }
        // The decor view must be laid out by now, because a zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/start.png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen: " + out);
    }

    /**
     * Starts the manifest's launcher activity (Robolectric has already created the application)
     * and then the activity it opens, and lets the first screen load.
     */
    public static ActivityController<ContainerActivity> launch() throws Exception {
        // a new process has no FileProvider roots cached (the map is static; each test has its own files folder)
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField throws NoSuchFieldException if FileProvider has no field of this name,
        // so every launch depends on this private name.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the launcher activity through create, start and resume, and it must start
        // another activity on the way. That activity's intent is then replayed into
        // ContainerActivity.
        Activity first = Robolectric.buildActivity(cls, launcher).setup().get();
        ActivityController<ContainerActivity> controller =
                Robolectric.buildActivity(ContainerActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        // Each round lets background threads run for 20 ms of real time, then moves the paused
        // main looper 20 ms ahead. That is 200 ms of each in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return controller;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
