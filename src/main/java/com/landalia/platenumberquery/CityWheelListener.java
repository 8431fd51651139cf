/*
 * Reacts when the city wheel stops. It stores the new city and refills the place wheel with that
 * city's sorted army suffixes. It then selects the first suffix, searches the army entries for the
 * city and suffix, and posts a runnable that shows the result.
 */
package com.landalia.platenumberquery;

import android.util.Log;

import java.util.ArrayList;

import com.jp.wheelview.OnSelectListener;
import com.landalia.platenumberquery.data.PlateDataStore;

class CityWheelListener implements OnSelectListener {
    final MilitaryFragment fragment;

    CityWheelListener(MilitaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void endSelect(int index, String item) {
        Log.i("MilitaryFragment", item);
        // Empty items and reselecting the current city return early, so the place wheel is not
        // reset.
        if (item == null || item.equals("") || fragment.selectedCity.equals(item))
            return;
        fragment.selectedCity = item;
        ArrayList placeData = (ArrayList) PlateDataStore.getInstance(null).getArmySuffixes(fragment.selectedCity);
        fragment.placeWheel.setData(placeData);
        fragment.placeWheel.setDefault(0);
        fragment.selectedPlace = fragment.placeWheel.getSelectedText();
        fragment.result = PlateDataStore.getInstance(null).searchArmy(fragment.selectedCity, fragment.selectedPlace);
        fragment.contentView.post(new CityTextUpdater(this));
    }

    @Override
    public void selecting(int index, String item) {
    }
}
