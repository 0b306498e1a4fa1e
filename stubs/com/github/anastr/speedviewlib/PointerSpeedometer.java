package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/** Stand-in for SpeedView's PointerSpeedometer gauge (library not served): a view that shows the speed it is given. */
public class PointerSpeedometer extends TextView {
    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        speedTo(0f);
    }

    public void speedTo(float speed) {
        setText(String.format(Locale.US, "%.0f", speed));
    }
}
