package com.elvevan.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        CalculatorFragment page = activity.pagerAdapter.getCurrentPage();
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (!key.isEmpty()) {
                findKey(window, key).performClick();
                // Lets the page's evaluation finish, as it would between two presses.
                shadowOf(Looper.getMainLooper()).idle();
                if (page.evalTask != null && page.evalTask.getStatus() != AsyncTask.Status.PENDING) {
                    page.evalTask.get(10, TimeUnit.SECONDS);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("input:  " + page.inputField.getText().toString().replace("\u200B", ""));
        System.out.println("result: " + page.resultView.getText());
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: target/app.png");
    }

    private static Button findKey(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button key = findKey(((ViewGroup) view).getChildAt(i), text);
                if (key != null) {
                    return key;
                }
            }
        }
        if (view == view.getRootView()) {
            throw new IllegalArgumentException("No key " + text);
        }
        return null;
    }
}
