/*
 * Declares an empty support-library fragment with no members of its own.
 */
package com.fenvoro.googleplaybilling;

import android.support.v4.app.Fragment;

public class DataSavingStatsFragment extends Fragment {
}
