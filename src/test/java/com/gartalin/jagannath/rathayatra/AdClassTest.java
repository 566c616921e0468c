/*
 * Checks how AdClass keeps int values: a key that was never written reads as zero, and a value
 * written by one instance is read back later.
 */
package com.gartalin.jagannath.rathayatra;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Int values kept in "MyPref". */
@RunWith(RobolectricTestRunner.class)
public class AdClassTest {

    @Test
    public void savedIntIsReadBackAndUnsavedReadsZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdClass ad = new AdClass();
        assertEquals(0, ad.sharedPreferenceReturning(activity, "count"));
        ad.sharedPreferenceAccepting(activity, "count", 7);
        // A fresh AdClass reads the 7, so the value lives in the stored preferences and not in the
        // instance that wrote it.
        assertEquals(7, new AdClass().sharedPreferenceReturning(activity, "count"));
    }
}
