/*
 * Declares an empty support-library fragment with no members of its own.
 */
package com.fenvoro.googleplaybilling;

public class CostSavingEstimationFragment extends android.support.v4.app.Fragment {
}
