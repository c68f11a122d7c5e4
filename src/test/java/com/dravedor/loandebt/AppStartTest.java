/*
 * Checks under Robolectric that a fresh start opens on an empty contacts list, with both totals at
 * zero and both the add button and the empty-state view shown; TestApp.reset runs after the test.
 */
package com.dravedor.loandebt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dravedor.loandebt.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() throws Exception {
        TestApp.reset();
    }

    @Test
    public void startsOnTheEmptyContactsPage() {
        MainActivity activity = TestApp.start();
        ListView list = activity.findViewById(R.id.listView);
        // The totals are compared as the exact text "0", so a change to how zero is formatted,
        // such as "0.00", fails these checks.
        assertEquals(0, list.getCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.textViewTotalPlus)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.textViewTotalMinus)).getText().toString());
        assertTrue(activity.findViewById(R.id.fab).isShown());
        assertTrue(activity.findViewById(R.id.empty).isShown());
    }
}
