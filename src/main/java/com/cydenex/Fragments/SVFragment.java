/*
 * Base class for the app's fragment screens. A subclass inflates its layout and passes it to
 * setSVFragmentView, and findViewById then searches that view. The other methods act on the same
 * view or on the host activity: they apply one typeface, attach text watchers that call the
 * onShowUpdate hook, show and dismiss one loading dialog, and finish the activity. onShowUpdate
 * and onBackPressed do nothing here, so a screen gets update or Back behaviour only by overriding
 * them.
 */
package com.cydenex.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenex.mCamView2.R;

/**
 * Base of the app's screens. It keeps the inflated view, looks ids up in it, and gives the
 * screens their font, their edit watching, their loading dialog and their way to close.
 */
public class SVFragment extends Fragment {

    /**
     * Set through setSVFragmentView in onCreateView. findViewById dereferences it, so no lookup
     * may come before that call.
     */
    private View svFragmentView;
    private ProgressDialog loadingDialog;

    public void setSVFragmentView(View v) {
        svFragmentView = v;
    }

    public View getSVFragmentView() {
        return svFragmentView;
    }

    public View findViewById(int id) {
        return svFragmentView.findViewById(id);
    }

    /**
     * Gives every TextView under the group, edit fields and buttons included, one system
     * typeface.
     */
    public void setupCustomTextFont(ViewGroup group) {
        // One typeface is created per call, and each nested group gets its own through the
        // recursive call.
        Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup)
                setupCustomTextFont((ViewGroup) child);
            else if (child instanceof TextView)
                ((TextView) child).setTypeface(font);
        }
    }

    /**
     * Watches each EditText under the view, so that any edit calls onShowUpdate(true).
     */
    public void setSVTextWatch(View v) {
        // The check for EditText comes first, so a field is watched directly and only groups are
        // descended into.
        if (v instanceof EditText) {
            ((EditText) v).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This also fires for text set from code. A screen must fill its fields before
                    // calling setSVFragmentView's watch if loading should not count as an edit.
                    onShowUpdate(true);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++)
                setSVTextWatch(group.getChildAt(i));
        }
    }

    /**
     * Hook for a screen that shows its update button once something is edited.
     */
    public void onShowUpdate(boolean isShow) {
    }

    /**
     * Hook for Back, which the activity hands on. Screens decide themselves whether to close.
     */
    public void onBackPressed() {
    }

    public void showLoadingDialog() {
        // Each call creates a new dialog. The field keeps only the latest one, so each show should
        // be paired with dismissLoadingDialog.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        // Back cannot close this dialog, so only dismissLoadingDialog removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // It can be called with no dialog showing or called twice, because nulling the field turns
        // later calls into no-ops.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void finish() {
        getActivity().finish();
    }
}
