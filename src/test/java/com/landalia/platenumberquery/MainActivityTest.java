/*
 * Drives the army plate screen end to end under Robolectric. MainActivity loads the store and adds
 * MilitaryFragment. The test then drags the wheels with synthetic touch events and, after each
 * pick, checks the selected text of both wheels and the result view.
 */
package com.landalia.platenumberquery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jp.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Drags the wheel by the given number of items, moving first when move is set, then lifts. */
    static void pick(WheelView wheel, int items, boolean move) {
        // The offset is negative because the wheel advances when the finger moves up. For example,
        // items 3 at density 1 gives y = -120, and 120 / 40 rounds to 3 steps forward.
        float y = -items * WheelView.ITEM_HEIGHT * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        if (move) {
            // With a move, the wheel reports selecting() before the lift. Without one, only
            // endSelect() fires on ACTION_UP.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
        // Idles the main looper so any work posted by the listeners runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void armyPlateScreenFollowsTheWheels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WheelView letters = activity.findViewById(R.id.letterWheel);
        WheelView suffixes = activity.findViewById(R.id.placeWheel);
        TextView result = activity.findViewById(R.id.resultView);
        System.out.println("Army plate screen: " + letters.getSelectedText() + " " + suffixes.getSelectedText() + " -> " + result.getText());
        assertEquals("B", letters.getSelectedText());
        assertEquals("A", suffixes.getSelectedText());
        assertEquals("BA 北京军区司令部\n", result.getText().toString());

        // The letters are B, H, K, V and WJ, so three steps from B at index 0 lands on V.
        pick(letters, 3, false);
        assertEquals("V", letters.getSelectedText());
        assertEquals("A", suffixes.getSelectedText());
        assertEquals("VA 总参谋部\n", result.getText().toString());

        // Two steps from suffix A selects C, and one more step selects D.
        pick(suffixes, 2, false);
        assertEquals("VC 总后勤部\n", result.getText().toString());
        pick(suffixes, 1, true);
        assertEquals("VD 总装备部\n", result.getText().toString());

        // Lifting on the same letter again leaves the suffix wheel and the result as they are.
        pick(letters, 0, false);
        assertEquals("D", suffixes.getSelectedText());
        assertEquals("VD 总装备部\n", result.getText().toString());

        // One step from V reaches WJ, the last letter. Its suffix wheel is empty, so
        // getSelectedText gives "", and this result has no trailing newline.
        pick(letters, 1, true);
        assertEquals("WJ", letters.getSelectedText());
        assertEquals("", suffixes.getSelectedText());
        assertEquals("武警部队", result.getText().toString());
    }
}
