package app.colors.ui;

import com.zalbevia.android.R;

/**
 * The declare-styleable arrays that the custom views read.
 */
public class StyleableAttrs {
    /**
     * Index 0 is clipBackground, index 1 roundRadius.
     */
    public static final int[] RoundRelativeLayout = R.styleable.RoundRelativeLayout;
}
