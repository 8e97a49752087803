package com.elvevan.calculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: builds MainActivity through the manifest, presses the
 * keypad keys given in -Dkeys (separated by spaces), prints the current page's input and result,
 * and saves the window as target/app.png. A runner, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        String keys = System.getProperty("keys", "").trim();
        if (!keys.isEmpty()) {
            app.press(keys.split("\\s+"));
        }
        System.out.println("input:  " + app.input());
        System.out.println("result: " + app.result());
        View window = app.activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: target/app.png");
    }
}
