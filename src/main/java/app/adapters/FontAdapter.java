/*
 * Lists font asset names in a RecyclerView and draws each row's text view in the typeface loaded
 * from that asset path; the img and padding constructor arguments are not stored.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appspark.birthdayphotoframes.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    /**
     * Paths relative to the assets folder, one per row; the array length is the row count.
     */
    String[] fontNames;
    Context context;

    public FontAdapter(Context context, String[] fontNames, int img, int padding) {
        this.fontNames = fontNames;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }

    @Override
    public void onBindViewHolder(final FontHolder holder, int position) {
        // The typeface is read from assets on every bind, so scrolling back onto a row loads the
        // font file again; a name with no matching asset makes createFromAsset throw a
        // RuntimeException.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontNames[position]);
        holder.textView.setTypeface(typeface);
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.fonstylelayout, parent, false);
        return new FontHolder(itemView);
    }

    public class FontHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public FontHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.fontstyle);
        }
    }
}
