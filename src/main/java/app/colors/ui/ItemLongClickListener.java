/*
 * On a long press, copies the pressed item's label to the clipboard as plain text and shows a
 * short toast with the label followed by the copy_text string.
 */
package app.colors.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalbevia.android.R;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final ColorAdapter adapter;
    public final ColorAdapter.ColorViewHolder holder;

    public ItemLongClickListener(ColorAdapter adapter, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        final ColorItem colorItem = adapter.colors.get(pos);

        Context context = v.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", colorItem.label);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, colorItem.label
                + " " + context.getString(R.string.copy_text), Toast.LENGTH_SHORT).show();

        // Returning true marks the long press as handled, which makes the view play its long-press
        // haptic feedback, so the vib preference decides whether it vibrates.
        return adapter.vibrate;
    }
}
