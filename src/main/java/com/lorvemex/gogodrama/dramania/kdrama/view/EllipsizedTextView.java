package com.lorvemex.gogodrama.dramania.kdrama.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that ends text which does not fit its lines (the layout's maxLines) with an
 * ellipsis. getText() still returns the whole text.
 */
public class EllipsizedTextView extends TextView {

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

}
