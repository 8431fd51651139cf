/*
 * Checks PlateDataStore's lookups against the app's assets under Robolectric. getInstance hands
 * back a shared store, and @Before loads it before every test, so each test after the first runs
 * on a store loaded more than once.
 */
package com.landalia.platenumberquery.data;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlateDataStoreTest {
    PlateDataStore store;

    @Before
    public void load() {
        store = PlateDataStore.getInstance(RuntimeEnvironment.getApplication());
        // Loading repeats on each test, so the counts and lists checked below only hold if load
        // does not append duplicates.
        store.load();
    }

    @Test
    public void civilPlatesAndPlacesComeFromTheAssets() {
        assertEquals("粤B : 广东 深圳", store.describePlate("粤", "B"));
        assertEquals("北京出租车", store.getLicence("京", "B"));
        assertEquals(Arrays.asList("A", "B", "E"), store.getLicenceSuffixes("苏"));
        assertEquals(Arrays.asList("京", "沪", "苏", "浙", "粤"), store.getPlaceNames());
        assertEquals("广东", store.getPlaceName("粤"));
        assertEquals(5, store.getPlaceCodes().size());
    }

    @Test
    public void armedPolicePlatesJoinPlaceAndUnit() {
        assertEquals("北京消防部队", store.getWjName("京", "X"));
        // An unknown place code still yields text, with the literal null in place of the missing
        // place name.
        assertEquals("null消防部队", store.getWjName("港", "X"));
        assertEquals(Arrays.asList("B", "D", "H", "J", "S", "T", "X"), store.getWjPlates());
    }

    @Test
    public void loadingAgainAddsNothingTwice() {
        store.load();
        assertEquals(5, store.getPlaceNames().size());
        assertEquals(Arrays.asList("A", "B", "C"), store.getLicenceSuffixes("京"));
        // These are the army plate letters the letter wheel shows. WJ is last.
        assertEquals(Arrays.asList("B", "H", "K", "V", "WJ"), store.getLetters());
    }
}
