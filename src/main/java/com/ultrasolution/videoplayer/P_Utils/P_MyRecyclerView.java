package com.ultrasolution.videoplayer.P_Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The video and audio lists' RecyclerView.
 */
public class P_MyRecyclerView extends RecyclerView {
    public P_MyRecyclerView(Context context) {
        super(context);
    }

    public P_MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public P_MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
