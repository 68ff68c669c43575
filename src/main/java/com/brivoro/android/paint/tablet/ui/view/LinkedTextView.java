package com.brivoro.android.paint.tablet.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.carousel.LinkedTextClickSpan;
import app.carousel.ViewClickHandler;
import kotlin.jvm.functions.Function0;

/**
 * A text view whose text can carry clickable links: addLink makes the first occurrence of a phrase
 * in the current text a link that runs the given action.
 */
public class LinkedTextView extends AppCompatTextView {

    public LinkedTextView(Context context) {
        super(context);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Links the first occurrence of linkText in the text set so far; links added before are kept.
     * A phrase that does not occur adds nothing.
     */
    public void addLink(String linkText, Function0<Object> action) {
        CharSequence text = getText();
        int start = text.toString().indexOf(linkText);
        if (start < 0) {
            return;
        }
        SpannableString spannable = SpannableString.valueOf(text);
        spannable.setSpan(new LinkedTextClickSpan(new ViewClickHandler(action, 0), this),
                start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
