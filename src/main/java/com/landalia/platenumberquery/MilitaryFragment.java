/*
 * Builds the army plate screen from R.layout.military and wires its two wheels to listener objects
 * that each receive this fragment. The letter wheel is filled from the shared PlateDataStore.
 * Calling the letter listener's endSelect(0, ...) by hand fills the place wheel and the result for
 * the first letter before any touch.
 */
package com.landalia.platenumberquery;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.jp.wheelview.WheelView;
import com.landalia.platenumberquery.data.PlateDataStore;

/**
 * Army plate screen: the letter wheel refills placeWheel with that letter's suffixes, and each
 * pick shows the matching army plates in resultView.
 */
public class MilitaryFragment extends Fragment {
    /**
     * Package-visible, so the listener classes that are handed this fragment can reach the current
     * selection and result text.
     */
    String selectedCity = "";
    String selectedPlace = "";
    String result = "";
    TextView resultView;
    View contentView;
    WheelView placeWheel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.military, container, false);
        resultView = contentView.findViewById(R.id.resultView);
        placeWheel = contentView.findViewById(R.id.placeWheel);
        placeWheel.setOnSelectListener(new PlaceWheelListener(this));
        WheelView letterWheel = contentView.findViewById(R.id.letterWheel);
        // getInstance(null) depends on MainActivity having created and loaded the store with a
        // context first. The cast needs getLetters to return an ArrayList at runtime.
        letterWheel.setData((ArrayList) PlateDataStore.getInstance(null).getLetters());
        CityWheelListener cityListener = new CityWheelListener(this);
        letterWheel.setOnSelectListener(cityListener);
        // Runs after resultView and placeWheel are assigned and the letter data is set, so the
        // priming pick has the views and first letter to work with.
        cityListener.endSelect(0, letterWheel.getSelectedText());
        return contentView;
    }
}
