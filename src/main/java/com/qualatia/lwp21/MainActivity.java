/*
 * Preference screen that, when launched, starts
 * com.example.livewallpaperbasesettings.BaseMainActivity, loaded by name, and then closes itself.
 * Its settings_activity method takes another PreferenceActivity whose screen already holds the
 * listed keys. It stores those preferences in fields, sets their starting enabled and visible
 * state from what is currently checked, and then installs change listeners. Swipe and double tap
 * exclude each other, and each of the three theme modes (clock sync, auto change, fixed) disables
 * the other modes and shows one extra item in the "Themecategory" group.
 */
package com.qualatia.lwp21;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

public class MainActivity extends PreferenceActivity {
    /**
     * Only settings_activity fills these fields; the listeners it installs read them.
     */
    CheckBoxPreference clockSyncPref;
    CheckBoxPreference doubleTapPref;
    CheckBoxPreference swipePref;
    CheckBoxPreference autoThemePref;
    CheckBoxPreference fixedThemePref;
    Preference setTimePref;
    ListPreference intervalPref;
    ListPreference backgroundPref;
    ListPreference birdSpeedPref;
    ListPreference birdCountPref;
    ListPreference particleTypePref;
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The target is resolved with Class.forName, so a missing class shows up at run time
            // as ClassNotFoundException rather than at compile time.
            startActivity(
                new Intent(getApplicationContext(), 
                Class.forName("com.example.livewallpaperbasesettings.BaseMainActivity"))
            );
            // finish is reached only after the start request; on ClassNotFoundException the stack
            // trace is printed and this activity stays open.
            finish();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }
    
    public void settings_activity(PreferenceActivity parent) {
        // Each lookup is cast directly. A missing key leaves the field null, so its first use
        // below throws NullPointerException, and a key of another preference type throws
        // ClassCastException here.
        clockSyncPref = (CheckBoxPreference) parent.getPreferenceScreen().findPreference("CLOCK_SYNC");
        doubleTapPref = (CheckBoxPreference) parent.getPreferenceScreen().findPreference("DOUBLE_TAP");
        swipePref = (CheckBoxPreference) parent.getPreferenceScreen().findPreference("SWIPE");
        autoThemePref = (CheckBoxPreference) parent.getPreferenceScreen().findPreference("AUTO_THEME_CHANGE");
        fixedThemePref = (CheckBoxPreference) parent.getPreferenceScreen().findPreference("FIXED_THEME");
        intervalPref = (ListPreference) parent.getPreferenceScreen().findPreference("INTERVAL");
        backgroundPref = (ListPreference) parent.getPreferenceScreen().findPreference("BACKGROUND");
        particleTypePref = (ListPreference) parent.getPreferenceScreen().findPreference("PARTICLE_TYPE");
        birdSpeedPref = (ListPreference) parent.getPreferenceScreen().findPreference("BIRDSPEED");
        birdCountPref = (ListPreference) parent.getPreferenceScreen().findPreference("BIRDCOUNT");
        setTimePref = parent.getPreferenceScreen().findPreference("SET_TIME_KEY");
        
        // With setDependency, Android disables these lists whenever the named preference disables
        // its dependents, for example while BIRDS is unchecked for the two bird lists.
        particleTypePref.setDependency("PARTICLE_VISIBILITY");
        birdSpeedPref.setDependency("BIRDS");
        birdCountPref.setDependency("BIRDS");
        
        // Whichever of swipe and double tap is checked disables the other; if both are checked,
        // both end up disabled.
        if (swipePref.isChecked()) {
            doubleTapPref.setEnabled(false);
        }
        if (doubleTapPref.isChecked()) {
            swipePref.setEnabled(false);
        }
        
        // The three theme blocks run after the gesture block and in this order. Each one only
        // disables items, so a later block adds to the disables of earlier ones and never undoes
        // them.
        if (clockSyncPref.isChecked()) {
            intervalPref.setEnabled(false);
            doubleTapPref.setEnabled(false);
            swipePref.setEnabled(false);
            backgroundPref.setEnabled(false);
            autoThemePref.setEnabled(false);
            fixedThemePref.setEnabled(false);
            // setChecked does not call the SWIPE and DOUBLE_TAP change listeners, which run only
            // on a user click, so the gesture items' enabled state is set directly above.
            doubleTapPref.setChecked(false);
            swipePref.setChecked(false);
            ((PreferenceGroup) (parent.findPreference("Themecategory"))).addPreference(setTimePref);
        } else if (!clockSyncPref.isChecked()) {
            ((PreferenceGroup) (parent.findPreference("Themecategory"))).removePreference(setTimePref);
        }
        // For example, with only AUTO_THEME_CHANGE checked, clockSyncPref and fixedThemePref are
        // disabled, setTimePref and backgroundPref are removed from "Themecategory", and
        // intervalPref is added.
        if (autoThemePref.isChecked()) {
            doubleTapPref.setEnabled(false);
            swipePref.setEnabled(false);
            backgroundPref.setEnabled(false);
            clockSyncPref.setEnabled(false);
            fixedThemePref.setEnabled(false);
            doubleTapPref.setChecked(false);
            swipePref.setChecked(false);
            ((PreferenceGroup) (parent.findPreference("Themecategory"))).addPreference(intervalPref);
        } else if (!autoThemePref.isChecked()) {
            ((PreferenceGroup) (parent.findPreference("Themecategory"))).removePreference(intervalPref);
        }
        // Fixed theme does not disable backgroundPref, which is the item it shows.
        if (fixedThemePref.isChecked()) {
            doubleTapPref.setEnabled(false);
            swipePref.setEnabled(false);
            clockSyncPref.setEnabled(false);
            autoThemePref.setEnabled(false);
            doubleTapPref.setChecked(false);
            swipePref.setChecked(false);
            ((PreferenceGroup) (parent.findPreference("Themecategory"))).addPreference(backgroundPref);
        } else if (!fixedThemePref.isChecked()) {
            ((PreferenceGroup) (parent.findPreference("Themecategory"))).removePreference(backgroundPref);
        }
        // onPreferenceChange runs before the new value is stored, so isChecked still reports the
        // old state. An unchecked swipe here means it is being turned on, which disables double
        // tap.
        parent.findPreference("SWIPE").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (!swipePref.isChecked()) doubleTapPref.setEnabled(false);
                else doubleTapPref.setEnabled(true);
                // Returning true lets the framework store the new value; returning false would
                // reject the change.
                return true;
            }
        });
        parent.findPreference("DOUBLE_TAP").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Same pattern as SWIPE, with the two roles swapped.
                if (!doubleTapPref.isChecked()) swipePref.setEnabled(false);
                else swipePref.setEnabled(true);
                return true;
            }
        });
        parent.findPreference("FIXED_THEME").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Turning fixed theme on disables both gestures and the other two modes, unchecks
                // both gestures and shows backgroundPref; turning it off re-enables the four items
                // and hides backgroundPref.
                if (!fixedThemePref.isChecked()) {
                    doubleTapPref.setEnabled(false);
                    swipePref.setEnabled(false);
                    clockSyncPref.setEnabled(false);
                    autoThemePref.setEnabled(false);
                    doubleTapPref.setChecked(false);
                    swipePref.setChecked(false);
                    ((PreferenceGroup) (parent.findPreference("Themecategory"))).addPreference(backgroundPref);
                } else {
                    // This branch enables both gestures, whichever of them is checked.
                    doubleTapPref.setEnabled(true);
                    swipePref.setEnabled(true);
                    clockSyncPref.setEnabled(true);
                    autoThemePref.setEnabled(true);
                    ((PreferenceGroup) (parent.findPreference("Themecategory"))).removePreference(backgroundPref);
                }
                return true;
            }
        });
        parent.findPreference("CLOCK_SYNC").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Turning clock sync on disables every other theme and gesture item, including
                // intervalPref and backgroundPref, unchecks both gestures and shows setTimePref.
                if (!clockSyncPref.isChecked()) {
                    intervalPref.setEnabled(false);
                    doubleTapPref.setEnabled(false);
                    swipePref.setEnabled(false);
                    backgroundPref.setEnabled(false);
                    autoThemePref.setEnabled(false);
                    fixedThemePref.setEnabled(false);
                    doubleTapPref.setChecked(false);
                    swipePref.setChecked(false);
                    ((PreferenceGroup) (parent.findPreference("Themecategory"))).addPreference(setTimePref);
                } else {
                    // Turning clock sync off re-enables the same six items and hides setTimePref.
                    intervalPref.setEnabled(true);
                    doubleTapPref.setEnabled(true);
                    swipePref.setEnabled(true);
                    backgroundPref.setEnabled(true);
                    autoThemePref.setEnabled(true);
                    fixedThemePref.setEnabled(true);
                    ((PreferenceGroup) (parent.findPreference("Themecategory"))).removePreference(setTimePref);
                }
                return true;
            }
        });
        parent.findPreference("AUTO_THEME_CHANGE").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Turning auto change on shows intervalPref and disables both gestures,
                // backgroundPref and the other two modes.
                if (!autoThemePref.isChecked()) {
                    doubleTapPref.setEnabled(false);
                    swipePref.setEnabled(false);
                    backgroundPref.setEnabled(false);
                    clockSyncPref.setEnabled(false);
                    fixedThemePref.setEnabled(false);
                    doubleTapPref.setChecked(false);
                    swipePref.setChecked(false);
                    ((PreferenceGroup) (parent.findPreference("Themecategory"))).addPreference(intervalPref);
                } else {
                    // Turning auto change off re-enables those five items and hides intervalPref.
                    doubleTapPref.setEnabled(true);
                    swipePref.setEnabled(true);
                    backgroundPref.setEnabled(true);
                    clockSyncPref.setEnabled(true);
                    fixedThemePref.setEnabled(true);
                    ((PreferenceGroup) (parent.findPreference("Themecategory"))).removePreference(intervalPref);
                }
                return true;
            }
        });
    }
}
