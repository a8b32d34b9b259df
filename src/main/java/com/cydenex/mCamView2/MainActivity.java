/*
 * Hosts one SVFragment in the content area. The fragment is created from the "fragment" extra, and
 * NetworkAdvanceFragment is used when that extra is missing. Back is forwarded to the fragment.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.NetworkAdvanceFragment;

/**
 * Shows the screen whose class the intent names in "fragment", NetworkAdvanceFragment when it
 * names none, with the intent's extras as the screen's arguments, and hands Back to it.
 */
public class MainActivity extends Activity {

    SVFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up instead of being added a second time.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra("fragment");
            fragment = (SVFragment) Fragment.instantiate(this, name != null ? name : NetworkAdvanceFragment.class.getName(), getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            fragment = (SVFragment) getFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back closes the activity only when the fragment calls finish.
        fragment.onBackPressed();
    }
}
