/*
 * Shows images from string paths in a RecyclerView, loading each through Glide into a box sized
 * from the screen, with the launcher icon as placeholder and error image. setItems replaces the
 * whole list and redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.appspark.birthdayphotoframes.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.ImageHolder> {
    private ArrayList<String> paths;
    private Context context;

    public PathAdapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        // Recomputed on every bind: on a 1080 by 2400 screen each image is 514 pixels wide and 960
        // tall, so two fit across with a little room left.
        holder.imageView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.5);
        holder.imageView.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels/2.1);
        Log.d("SEARCH","onbind "+position);
        Glide.with(context).load(paths.get(position)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imageView);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.albums_img, parent, false);
        return new ImageHolder(itemView);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so editing that list later needs another
     * notify call; notifyDataSetChanged rebinds every row because no difference is computed.
     */
    public void setItems(ArrayList<String> images) {
        this.paths=images;
        notifyDataSetChanged();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_frame);
        }
    }
}
