/*
 * Runnable posted while the place wheel scrolls; it copies the fragment's result string into the
 * result view.
 */
package com.landalia.platenumberquery;

class PlaceScrollUpdater implements Runnable {
    final PlaceWheelListener listener;

    PlaceScrollUpdater(PlaceWheelListener callback) {
        listener = callback;
    }

    @Override
    public void run() {
        listener.fragment.resultView.setText(listener.fragment.result);
    }
}
