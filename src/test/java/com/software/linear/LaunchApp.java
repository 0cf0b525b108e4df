/*
 * Finds the activity that the package's launcher intent names, builds and sets it up through
 * Robolectric, and lets the main looper run its queued work before drawing. The window's decor
 * view is then drawn into a bitmap and saved as a PNG. print walks the view tree and writes each
 * text view's text to standard output, or its hint in brackets when the text is empty.
 */
package com.software.linear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does, writes a picture of its first screen to
 * target/launch.png and prints the screen's texts. Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.software.linear");
		Class<?> start = Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(start.asSubclass(Activity.class), intent).setup().get();
		// Without idling, work posted to the main thread during setup would not have run yet, and
		// the picture could miss it.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so setup must have measured the view
		// first; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + start.getSimpleName() + ", picture in target/launch.png");
		print(screen);
	}

	private void print(View v) {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			System.out.println(t.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
