/*
 * Keeps the army search result in step with the place wheel, both while it scrolls and when it
 * stops. Each new place is stored, searched together with the current city, and shown by a posted
 * runnable.
 */
package com.landalia.platenumberquery;

import android.util.Log;

import com.jp.wheelview.OnSelectListener;
import com.landalia.platenumberquery.data.PlateDataStore;

class PlaceWheelListener implements OnSelectListener {
    final MilitaryFragment fragment;

    PlaceWheelListener(MilitaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void endSelect(int index, String item) {
        Log.i("MilitaryFragment", item);
        // Because selecting already stores each place it passes, an endSelect on that same place
        // returns here without searching again.
        if (item == null || item.equals("") || fragment.selectedPlace.equals(item))
            return;
        fragment.selectedPlace = item;
        fragment.result = PlateDataStore.getInstance(null).searchArmy(fragment.selectedCity, fragment.selectedPlace);
        fragment.contentView.post(new PlaceSelectUpdater(this));
    }

    @Override
    public void selecting(int index, String item) {
        if (item == null || item.equals("") || fragment.selectedPlace.equals(item))
            return;
        fragment.selectedPlace = item;
        fragment.result = PlateDataStore.getInstance(null).searchArmy(fragment.selectedCity, fragment.selectedPlace);
        fragment.contentView.post(new PlaceScrollUpdater(this));
    }
}
