/*
 * Crops a bitmap to its centred square and paints that square as an anti-aliased circle on a new
 * transparent ARGB_8888 bitmap of the same side.
 */
package com.velnenia.smart.applock.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleBitmaps {
    /**
     * Returns the centre square of the bitmap cut to a circle.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the canvas moves the source centre onto the output centre: a 200x100 bitmap
        // gives side 100, a shift of (-50, 0), and the circle drawn at (100, 50) with radius 50
        // lands at (50, 50) in the output.
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        paint.setShader(shader);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }
}
