/*
 * Binds ColorItem entries into grid cells. Each cell gets the item's hex as its background and its
 * title and label as text, and the card preference together with the cell's position decides
 * whether the text is white. Because every position is its own view type, each holder is created
 * and bound for one position only. onCreateViewHolder reads the vib preference and attaches the
 * click listeners once per holder. The item list is shared with whoever built the adapter, and
 * ItemLongClickListener reads both it and vibrate directly.
 */
package app.colors.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevia.android.CustomApplication;
import com.zalbevia.android.R;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Same list object the caller passed in, so changes the fragment makes to it are what this
     * adapter shows.
     */
    public final List<ColorItem> colors;

    /**
     * Refreshed from the vib preference whenever a holder is created, and null before that; the
     * long-click handler returns it.
     */
    public Boolean vibrate;

    public ColorAdapter(List<ColorItem> colors) {
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item, parent, false);
        final ColorViewHolder holder = new ColorViewHolder(view);

        prefs = CustomApplication.instance.getSharedPreferences("User", Context.MODE_PRIVATE);
        vibrate = (prefs.getInt("vib", 1) == 1);

        // Listeners are attached per holder, not per bind. The long-click listener keeps the
        // holder so it can look up the position at click time.
        holder.root.setOnClickListener(new ItemClickListener(this));
        holder.root.setOnLongClickListener(new ItemLongClickListener(this, holder));

        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;

        ColorItem colorItem = colors.get(position);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading #.
        int color = Color.parseColor(colorItem.hex);

        colorHolder.colorImage.setBackgroundColor(color);
        colorHolder.colorNumber.setText(colorItem.title);
        colorHolder.colorText.setText(colorItem.label);

        // The chosen card style decides which positions get white text
        prefs = CustomApplication.instance.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Each card value sets a first position that gets white text and may exclude some later
        // positions. For card 8, positions 6 to 9 and 14 onward turn white, while 0 to 5 and 10 to
        // 13 keep the layout's color. Text is only ever set white, never reset, which holds
        // because each holder is bound to a single position. Card values outside 0 to 10 change
        // nothing.
        switch (prefs.getInt("card", 0)) {
            case 0:
                if(position > 2) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 1:
                if(position != 10 && position > 2) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 2:
                if(position > 3) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 3:
                if(position != 10 && position > 3) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 4:
                if(position > 4) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 5:
                if(position != 10 && position > 4) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 6:
                if(position != 10 && position != 11 &&  position > 4) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 7:
                if(position != 10 && position != 11 && position != 12 &&  position > 4) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 8:
                if(position != 10 && position != 11 && position != 12 && position != 13 &&  position > 5) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 9:
                if(position != 10 && position != 11 && position != 12 && position != 13 &&  position > 6) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
            case 10:
                if(position != 10 && position != 11 && position != 12 && position != 13 &&  position > 7) {
                    colorHolder.colorNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    colorHolder.colorText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so RecyclerView never
        // reuses a holder for a different position. The cost is one holder creation per item.
        return position;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Looks up the three child views once, so binding does no view search.
     */
    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public final View root;

        public final LinearLayout colorImage;
        public final TextView colorNumber, colorText;

        public ColorViewHolder(View root) {
            super(root);
            this.root = root;

            colorImage = root.findViewById(R.id.color_image);
            colorNumber = root.findViewById(R.id.color_number);
            colorText = root.findViewById(R.id.color_text);
        }
    }

    /**
     * Reassigned in both onCreateViewHolder and onBindViewHolder before use.
     */
    public SharedPreferences prefs;
}
