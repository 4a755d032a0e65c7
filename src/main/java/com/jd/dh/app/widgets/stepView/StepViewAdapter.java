/*
 * Switches between step fragments inside one container view, keyed by tag strings. Construction
 * immediately adds the initial step and pushes a back-stack entry. navigateTo hides the current
 * step and then either adds the target, pushing an entry, or shows the already added one.
 * canGoBack and goBack both work against that back stack.
 */
package com.jd.dh.app.widgets.stepView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

class StepViewAdapter {

    private int viewId;
    private FragmentManager fragmentManager;
    private HashMap<String, Fragment> steps;
    private String initialStep;

    StepViewAdapter(int viewId, FragmentManager fragmentManager, HashMap<String, Fragment> steps, String initialStep) {
        this.viewId = viewId;
        this.fragmentManager = fragmentManager;
        this.steps = steps;
        this.initialStep = initialStep;

        // Runs from the constructor, so the fragment manager must be able to commit when this
        // adapter is built.
        initialize();
    }

    private void initialize() {
        fragmentManager.beginTransaction()
                .add(viewId, steps.get(initialStep), initialStep)
                .addToBackStack(null)
                .commit();
    }

    void navigateTo(String from, String to) {
        Fragment fragment = fragmentManager.findFragmentByTag(to);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The target is looked up by tag; only a first visit pushes a back-stack entry, and repeat
        // visits just swap visibility.
        if (null == fragment) {
            transaction
                    .hide(steps.get(from))
                    .add(viewId, steps.get(to), to)
                    .addToBackStack(null);
        } else {
            transaction
                    .hide(steps.get(from))
                    .show(fragment);
        }
        transaction.commit();
    }

    /**
     * We start with one fragment when initialize.
     * @return can go back when fragmentManager's backstack holds more than one entry
     */
    boolean canGoBack() {
        return fragmentManager.getBackStackEntryCount() > 1;
    }

    void goBack() {
        // Pops synchronously, undoing the most recent add-and-hide transaction.
        fragmentManager.popBackStackImmediate();
    }
}
