/*
 * Starts the app once, prints the texts visible in its window and the titles of its drawer menu
 * items, then renders the window into a PNG file.
 */
package com.dalranix.eniacsd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: not a test. Starts the stand-ins, runs MainActivity2 in Robolectric (the
 * host), lets its network calls finish, prints what the screen shows and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity2 activity = startApp();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen texts");
        print(root);
        System.out.println("== drawer");
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            System.out.println(nav.getMenu().getItem(i).getTitle());
        }
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a width or height
        // of 0, as a window that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the file even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window saved in target/start.png");
    }

    /**
     * Depth-first walk; a view that is not VISIBLE ends its branch, so the texts of its children
     * are skipped even when they are visible themselves, and empty texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
