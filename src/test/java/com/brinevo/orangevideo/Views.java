/*
 * Depth-first search of a view tree for the first TextView whose text equals the given string
 * exactly; visibility is not checked, and null is returned when nothing matches.
 */
package com.brinevo.orangevideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views on a screen the way a person does: by the text they show. */
public final class Views {
    private Views() {
    }

    public static View findByText(View view, String text) {
        // contentEquals compares characters against any CharSequence, so styled or spanned text
        // still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
