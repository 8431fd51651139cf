package com.jp.wheelview;

/**
 * Stand-in for the wheel picker's selection listener: endSelect(index, text) when a pick ends,
 * selecting(index, text) while the highlight moves.
 */
public interface OnSelectListener {
    void endSelect(int index, String text);

    void selecting(int index, String text);
}
