/*
 * Binds an array of colour strings to circular buttons in a RecyclerView, one button per entry.
 * Each button is sized to a twelfth of the size given at construction. Position 0 shows a picker
 * icon, and every other position tints the swatch drawable with its parsed colour.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.appspark.birthdayphotoframes.R;

/**
 * Shows colour swatches sized from size; padding is ignored.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    String[] colors;
    Context context;
    int size;

    public ColorAdapter(Context context, String[] colors, int size, int padding) {
        this.colors = colors;
        this.context = context;
        this.size = size;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(final ColorHolder holder, int position) {
        // Integer division: a size of 1080 gives 90-pixel square buttons, and any size under 12
        // gives zero.
        holder.button.getLayoutParams().width = size / 12;
        holder.button.getLayoutParams().height = size / 12;
        // Index 0 always shows the picker icon, so colors[0] is never parsed; every other entry
        // must be a string Color.parseColor accepts, such as "#FF0000", or binding throws
        // IllegalArgumentException.
        if (position == 0)
            holder.button.setBackgroundResource(R.drawable.color_picker_icon);
        else {
            // A recycled holder may still hold the picker icon: give it back the plain swatch first.
            holder.button.setBackgroundResource(R.drawable.swatch);
            // MULTIPLY multiplies each channel of the swatch by the colour's channel, so white
            // areas take the full colour and dark areas stay dark.
            holder.button.getBackground().setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.circleimageview, parent, false);
        return new ColorHolder(itemView);
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        Button button;

        public ColorHolder(View view) {

            super(view);
            button = view.findViewById(R.id.circleImg);
        }
    }
}
