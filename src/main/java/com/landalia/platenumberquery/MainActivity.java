package com.landalia.platenumberquery;

import android.app.Activity;
import android.os.Bundle;

import com.landalia.platenumberquery.data.PlateDataStore;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners call getInstance(null), so the store gets its context and loads here first.
        PlateDataStore.getInstance(getApplicationContext()).load();
        // Only on a fresh start. After recreation the fragment manager restores MilitaryFragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MilitaryFragment()).commit();
        }
    }
}
