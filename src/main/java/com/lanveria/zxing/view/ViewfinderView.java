/*
 * View drawn over the camera preview. On each draw it reads the framing rect from
 * CameraManager.instance, shades the four bands around it with translucent black and outlines it
 * in green. drawViewfinder only invalidates, so the drawing happens on the next frame.
 */
package com.lanveria.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import camera.CameraManager;

// Dims the camera picture outside the framing rect and draws the frame
public class ViewfinderView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.instance.getFramingRect();
        // Nothing is drawn until openDriver has measured the screen.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // An alpha of 0x60 is about 38% opaque black.
        paint.setColor(0x60000000);
        // The top and bottom bands span the full width, and the side bands cover only the rect's
        // height, so no area is shaded twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
    }
}
