package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the icon of a native ad, empty here. */
public class AdIconView extends android.view.View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
