/*
 * Shows one color palette in a staggered vertical grid, chosen by the tab_position argument.
 * onCreateView reads the User preferences and uses the tab to pick one of nineteen lists and its
 * string-array resources. It hands them to loadColors, which sets the grid's span count from the
 * layout preference, fills the list and attaches the adapter. onResume runs after onCreateView, so
 * prefs and recyclerView are set by then, and it swaps in a new grid when layoutchange is 2.
 */
package app.colorpicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalbevia.android.CustomApplication;
import com.zalbevia.android.R;

import java.util.ArrayList;
import java.util.List;

import app.colors.ui.ColorAdapter;
import app.colors.ui.ColorItem;

public class ColorListFragment extends Fragment {

    /**
     * One list per palette. A given fragment fills only the list matching its tab, so the other
     * eighteen stay empty. Each list is handed to a ColorAdapter, which keeps the same list
     * object.
     */
    public List<ColorItem> redColors = new ArrayList<>(), pinkColors = new ArrayList<>(), purpleColors = new ArrayList<>(), deepPurpleColors = new ArrayList<>(), indigoColors = new ArrayList<>(),
            blueColors = new ArrayList<>(), lightBlueColors = new ArrayList<>(), cyanColors = new ArrayList<>(), tealColors = new ArrayList<>(),
            greenColors = new ArrayList<>(), lightGreenColors = new ArrayList<>(), limeColors = new ArrayList<>(), yellowColors = new ArrayList<>(),
            amberColors = new ArrayList<>(), orangeColors = new ArrayList<>(), deepOrangeColors = new ArrayList<>(), brownColors = new ArrayList<>(),
            greyColors = new ArrayList<>(), blueGreyColors = new ArrayList<>();

    /**
     * Stays 0 when the fragment has no arguments, so such a fragment shows the red palette.
     */
    public int tabPosition;
    public SharedPreferences prefs;

    public RecyclerView recyclerView;
    public int layoutChange;
    /**
     * Span count for the grid, read from the layout preference with default 1; for example, 2
     * gives two vertical columns.
     */
    public int layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Not attached to container here, because the fragment machinery adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        ColorAdapter adapter;

        recyclerView = view.findViewById(R.id.rv);

        // The same User preferences file that ColorAdapter reads for vib and card.
        prefs = CustomApplication.instance.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Read again in onResume(), which rebuilds the layout only when the value is 2.
        layoutChange = prefs.getInt("layoutchange", 1);

        Bundle arguments = getArguments();
        if (arguments != null) {
            tabPosition = arguments.getInt("tab_position");
        }

        // A tab outside 0 to 18 matches no case, so no adapter and no layout manager are set and
        // the grid stays empty.
        switch (tabPosition) {
            case 0:
                // The adapter is built on the still empty list. loadColors fills that same list
                // before attaching the adapter, so the first layout already sees every item.
                adapter = new ColorAdapter(redColors);
                loadColors(R.array.Red, R.array.color_number, redColors, adapter);
                break;
            case 1:
                adapter = new ColorAdapter(pinkColors);
                loadColors(R.array.Pink, R.array.color_number, pinkColors, adapter);
                break;
            case 2:
                adapter = new ColorAdapter(purpleColors);
                loadColors(R.array.Purple, R.array.color_number, purpleColors, adapter);
                break;
            case 3:
                adapter = new ColorAdapter(deepPurpleColors);
                loadColors(R.array.Deep_Purple, R.array.color_number, deepPurpleColors, adapter);
                break;
            case 4:
                adapter = new ColorAdapter(indigoColors);
                loadColors(R.array.Indigo, R.array.color_number, indigoColors, adapter);
                break;
            case 5:
                adapter = new ColorAdapter(blueColors);
                loadColors(R.array.Blue, R.array.color_number, blueColors, adapter);
                break;
            case 6:
                adapter = new ColorAdapter(lightBlueColors);
                loadColors(R.array.Light_Blue, R.array.color_number, lightBlueColors, adapter);
                break;
            case 7:
                adapter = new ColorAdapter(cyanColors);
                loadColors(R.array.Cyan, R.array.color_number, cyanColors, adapter);
                break;
            case 8:
                adapter = new ColorAdapter(tealColors);
                loadColors(R.array.Teal, R.array.color_number, tealColors, adapter);
                break;
            case 9:
                adapter = new ColorAdapter(greenColors);
                loadColors(R.array.Green, R.array.color_number, greenColors, adapter);
                break;
            case 10:
                adapter = new ColorAdapter(lightGreenColors);
                loadColors(R.array.Light_Green, R.array.color_number, lightGreenColors, adapter);
                break;
            case 11:
                adapter = new ColorAdapter(limeColors);
                loadColors(R.array.Lime, R.array.color_number, limeColors, adapter);
                break;
            case 12:
                adapter = new ColorAdapter(yellowColors);
                loadColors(R.array.Yellow, R.array.color_number, yellowColors, adapter);
                break;
            case 13:
                adapter = new ColorAdapter(amberColors);
                loadColors(R.array.Amber, R.array.color_number, amberColors, adapter);
                break;
            case 14:
                adapter = new ColorAdapter(orangeColors);
                loadColors(R.array.Orange, R.array.color_number, orangeColors, adapter);
                break;
            case 15:
                adapter = new ColorAdapter(deepOrangeColors);
                loadColors(R.array.Deep_Orange, R.array.color_number, deepOrangeColors, adapter);
                break;
            case 16:
                adapter = new ColorAdapter(brownColors);
                // The last three palettes number their swatches from color_number_less instead of
                // color_number, and that array still has to be at least as long as the palette.
                loadColors(R.array.Brown, R.array.color_number_less, brownColors, adapter);
                break;
            case 17:
                adapter = new ColorAdapter(greyColors);
                loadColors(R.array.Grey, R.array.color_number_less, greyColors, adapter);
                break;
            case 18:
                adapter = new ColorAdapter(blueGreyColors);
                loadColors(R.array.Blue_Grey, R.array.color_number_less, blueGreyColors, adapter);
        }

        return view;
    }

    /**
     * Fills data from parallel arrays. hex[i] gives both the color and the label, and title[i]
     * gives the number. title must be at least as long as hex, or indexing throws. data is
     * cleared first, since the pager keeps the fragment when its view is rebuilt.
     */
    public void loadColors(int hex, int title, List<ColorItem> data, ColorAdapter adapter) {
        // The span count is re-read on each call, so a changed layout preference takes effect when
        // the view is recreated.
        layout = prefs.getInt("layout", 1);
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(layout, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        Resources resources = getResources();

        String[] hex_ = resources.getStringArray(hex);
        String[] title_ = resources.getStringArray(title);

        ColorItem[] colorItems = new ColorItem[hex_.length];
        data.clear();

        for (int i = 0; i < hex_.length; i++) {
            // The hex string is passed twice, so an item's label is its hex code, which is what
            // the long press copies.
            colorItems[i] = new ColorItem(hex_[i], title_[i], hex_[i]);
            data.add(colorItems[i]);
        }

        // Set only after data is filled, so no change notification is needed.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so returning to the fragment after the preference changed
        // applies the new span count.
        layoutChange = prefs.getInt("layoutchange", 1);
        if (layoutChange == 2) {
            layout = prefs.getInt("layout", 1);
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new
                    StaggeredGridLayoutManager(layout, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // Setting the same adapter again makes the RecyclerView drop its current item views
            // and bind fresh ones under the new manager.
            recyclerView.setAdapter(recyclerView.getAdapter());
        }
    }
}
