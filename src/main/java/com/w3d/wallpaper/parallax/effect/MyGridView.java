/*
 * Extends GridView with one size listener, which gets each new width and height one main-looper
 * turn after the size change. The listener is read when the posted task runs, so one set or
 * cleared in between is the one used.
 */
package com.w3d.wallpaper.parallax.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that tells its listener when its size changes.
 */
public class MyGridView extends GridView {
    private OnGridViewSizeChangeListener mOnGridViewSizeChangeListener;

    public interface OnGridViewSizeChangeListener {
        void onGridViewSizeChanged(MyGridView gridView, int width, int height);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGridViewSizeChangeListener(OnGridViewSizeChangeListener listener) {
        mOnGridViewSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: spacing set during this layout pass would only apply at the next one.
        post(new Runnable() {
            @Override
            public void run() {
                // Null until setOnGridViewSizeChangeListener is called; the size change is then
                // dropped.
                if (mOnGridViewSizeChangeListener != null) {
                    mOnGridViewSizeChangeListener.onGridViewSizeChanged(MyGridView.this, w, h);
                }
            }
        });
    }
}
