/*
 * Runnable that, when run, shows the fragment's current result string in its result view.
 */
package com.landalia.platenumberquery;

class CityTextUpdater implements Runnable {
    final CityWheelListener listener;

    CityTextUpdater(CityWheelListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.resultView.setText(listener.fragment.result);
    }
}
