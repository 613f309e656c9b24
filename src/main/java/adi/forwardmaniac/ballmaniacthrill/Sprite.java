/*
 * Draws a scrolling background: each draw stretches bitmap rows y to height over the view, leaving
 * a 60-pixel strip at the bottom, then slides that window down one row. On a 500-row bitmap, the
 * first window is rows 0 to 100. onDraw wraps to rows 70 to 170 once height passes 450, and
 * onDraw1 wraps to rows 100 to 150 only after height passes 500.
 */
package adi.forwardmaniac.ballmaniacthrill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {

	Bitmap bitmap;
	jumperwithsensor.myView view;
	int x, y;
	int dx, dy, width, height;

	public Sprite(jumperwithsensor.myView view, Bitmap bitmap) {
		this.bitmap = bitmap;
		this.view = view;
		height = 100;
		width = bitmap.getWidth();
		y = 0;
		x = 0;
		dx = 5;
		dy = 0;

	}

	public void onDraw(Canvas canvas) {
		// scrolls a window of the bitmap down, wrapping back near the bottom
		final Rect src = new Rect(0, y, width, height);
		final Rect dst = new Rect(0, 0, view.getWidth(), view.getHeight() - 60);
		canvas.drawBitmap(bitmap, src, dst, null);
		height++;
		y++;
		if (height > (bitmap.getHeight() - 50)) {
			height = 170;
			y = 70;
		}
	}

	public void onDraw1(Canvas canvas) {
		final Rect src = new Rect(0, y, width, height);
		final Rect dst = new Rect(0, 0, view.getWidth(), view.getHeight() - 60);
		canvas.drawBitmap(bitmap, src, dst, null);
		height++;
		y++;
		if (height > (bitmap.getHeight())) {
			height = 150;
			y = 100;
		}

	}
}
