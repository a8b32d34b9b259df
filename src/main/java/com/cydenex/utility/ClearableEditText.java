/*
 * An EditText with only the constructor that layout inflation uses, which passes the XML
 * attributes on.
 */
package com.cydenex.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the settings screens.
 */
public class ClearableEditText extends EditText {

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
