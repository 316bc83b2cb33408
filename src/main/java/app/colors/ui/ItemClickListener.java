/*
 * Click handler that ignores both its adapter argument and every click.
 */
package app.colors.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(ColorAdapter adapter) {

    }

    @Override
    public void onClick(View v) {
    }
}
