/*
 * Runs when a floating action button finishes hiding and sets the button INVISIBLE. That is the
 * state the main screen's test expects after its list scrolls down.
 */
package app.colors.ui;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalbevia.android.ScrollAwareFABBehaviorDefault;

public class FabHiddenListener extends FloatingActionButton.OnVisibilityChangedListener {

    /**
     * The argument is not used.
     */
    public FabHiddenListener(ScrollAwareFABBehaviorDefault s) {
    }

    @Override
    public void onHidden(FloatingActionButton button) {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        button.setVisibility(View.INVISIBLE);
    }
}
