/*
 * Draws a hue bar as a linear gradient and maps the touch position along the bar to a fully
 * saturated, full-brightness colour. A touch sets fraction from the position along the chosen
 * axis, reports start, colour and stop to the listener, and redraws the indicator circle at that
 * fraction. The gradient depends on the view size and orientation, so it is rebuilt whenever
 * either changes.
 */
package com.belvonex.ambientlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 色相条：从红经黄、绿、青、蓝、品红回到红。手指所在位置的颜色通过监听回调，指示圈画在该位置。
 */
public class ColorPickerView extends View {
    /**
     * Seven evenly spaced stops cover hue 0 to 360 in 60-degree steps, so the drawn colour at a
     * fraction matches getColor: at fraction 1/6 both give yellow.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Orientation orientation = Orientation.HORIZONTAL;
    private OnColorPickerChangeListener listener;
    /** 指示圈在色相条上的位置，0 到 1 */
    private float fraction;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        // Before layout the width and height are 0 and the gradient has no length; onSizeChanged
        // builds it again once the size is known.
        updateShader();
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        // Positions are null, so the HUES stops are spread evenly from 0 to the full width
        // (horizontal) or height (vertical). CLAMP keeps the end colour past either end.
        barPaint.setShader(new LinearGradient(0, 0, horizontal ? getWidth() : 0, horizontal ? 0 : getHeight(),
                HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        // The circle's diameter equals the bar's thickness; on a 600 by 40 bar the radius is 20.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (orientation == Orientation.HORIZONTAL) {
            canvas.drawCircle(fraction * getWidth(), getHeight() / 2f, radius, indicatorPaint);
        } else {
            canvas.drawCircle(getWidth() / 2f, fraction * getHeight(), radius, indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float length = orientation == Orientation.HORIZONTAL ? getWidth() : getHeight();
        // Before layout there is no length to divide by, so the event is not consumed.
        if (length <= 0) {
            return false;
        }
        float position = orientation == Orientation.HORIZONTAL ? event.getX() : event.getY();
        // Clamped so a finger dragged past either end pins the indicator there: x = -15 gives 0,
        // and x = 700 on a 600-wide bar gives 1.
        fraction = Math.max(0f, Math.min(1f, position / length));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                notifyColor();
                break;
            case MotionEvent.ACTION_MOVE:
                notifyColor();
                break;
            // Up and cancel only end tracking, so the last colour reported is the one from the
            // final down or move.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        invalidate();
        return true;
    }

    private void notifyColor() {
        if (listener != null) {
            listener.onColorChanged(this, getColor());
        }
    }

    /**
     * 指示圈所在位置的颜色，色相为位置比例乘以 360
     */
    private int getColor() {
        return Color.HSVToColor(new float[]{fraction * 360f, 1f, 1f});
    }
}
