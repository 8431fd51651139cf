package com.jp.wheelview;

/**
 * Stand-in for the wheel picker's selection listener: a(index, text) when a pick ends,
 * b(index, text) while the highlight moves.
 */
public interface e {
    void a(int index, String text);

    void b(int index, String text);
}
