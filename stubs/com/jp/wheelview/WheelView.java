package com.jp.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the wheel-picker widget that no registry serves: a plain view that lists its items
 * around the selected one, moves the selection one item per ITEM_HEIGHT dp of vertical drag,
 * reports selecting() while it moves and endSelect() when the finger lifts.
 */
public class WheelView extends View {
    public static final int ITEM_HEIGHT = 40;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList data = new ArrayList();
    private int selected;
    private int downSelected;
    private float downY;
    private OnSelectListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = ITEM_HEIGHT * getResources().getDisplayMetrics().density;
        paint.setTextSize(itemHeight / 2);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setDefault(int index) {
        selected = index;
        invalidate();
    }

    public String getSelectedText() {
        return selected < data.size() ? (String) data.get(selected) : "";
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downSelected = selected;
            return true;
        }
        int index = Math.max(0, Math.min(data.size() - 1, downSelected + Math.round((downY - event.getY()) / itemHeight)));
        boolean moved = index != selected;
        selected = index;
        invalidate();
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.endSelect(selected, getSelectedText());
        } else if (listener != null && moved) {
            listener.selecting(selected, getSelectedText());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        paint.setColor(Color.rgb(0xDD, 0xEE, 0xFF));
        canvas.drawRect(0, centre - itemHeight / 2, getWidth(), centre + itemHeight / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText((String) data.get(i), getWidth() / 2f, centre + (i - selected) * itemHeight + paint.getTextSize() / 3, paint);
        }
    }
}
