package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the media area of a native ad, empty here. */
public class MediaView extends android.widget.FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
