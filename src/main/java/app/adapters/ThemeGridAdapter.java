/*
 * Supplies grid cells for an array of drawable ids, each cell an inflated image view filled
 * through Glide. getItem always returns null and getItemId always 0, so callers must go by
 * position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.appspark.birthdayphotoframes.R;
import com.bumptech.glide.Glide;

public class ThemeGridAdapter extends BaseAdapter {
    private final int[] themeIds;
    private Context context;
    ThemeHolder holder;

    public ThemeGridAdapter(Context context, int[] themeIds) {
        this.context = context;
        this.themeIds = themeIds;
    }

    @Override
    public int getCount() {
        return themeIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh cell whatever view is passed in, so the holder field refers
        // to the most recently built cell.
        holder = new ThemeHolder();
        // With a null root the layout's own layout_ attributes are dropped and the grid applies
        // its default layout params.
        view = inflater.inflate(R.layout.edit_art_grid_item, null);
        holder.imageView = view.findViewById(R.id.img_theme);
        view.setTag(holder);

        Glide.with(context).load(themeIds[position]).placeholder(R.mipmap.ic_launcher).
                error(R.mipmap.ic_launcher).into(holder.imageView);
        return view;
    }

    static class ThemeHolder {
        ImageView imageView;
    }
}
