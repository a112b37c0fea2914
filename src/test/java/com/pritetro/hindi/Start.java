/*
 * A single test that builds and resumes FingerPaint, draws its whole window, decor included, into
 * an ARGB bitmap the size of the decor view and writes that out as a PNG. It asserts nothing, so
 * it fails only if setup, drawing or writing throws.
 */
package com.pritetro.hindi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: Robolectric is the phone. FingerPaint is started as the launcher starts it,
 * and what the screen shows is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start 
{
	@Test
	public void start() throws Exception 
	{
		View screen = Robolectric.buildActivity(FingerPaint.class).setup().get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The relative path resolves against the working directory; if the target folder is
		// absent, FileOutputStream throws.
		File file = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) 
		{
			// PNG is lossless, so the quality value 100 is ignored.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + file);
	}
}
