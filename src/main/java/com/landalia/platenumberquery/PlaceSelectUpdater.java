/*
 * Runnable posted when the place wheel stops; it copies the fragment's result string into the
 * result view.
 */
package com.landalia.platenumberquery;

class PlaceSelectUpdater implements Runnable {
    final PlaceWheelListener listener;

    PlaceSelectUpdater(PlaceWheelListener callback) {
        listener = callback;
    }

    @Override
    public void run() {
        listener.fragment.resultView.setText(listener.fragment.result);
    }
}
