/*
 * Shows images from URIs in a RecyclerView, loading each through Glide with the launcher icon as
 * placeholder and error image. It uses the same albums_img layout and screen-based sizing as
 * PathAdapter, but its list is only set at construction.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.appspark.birthdayphotoframes.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    /**
     * Read in place by getItemCount and every bind, so whoever changes this list must call a
     * notify method on the adapter afterwards.
     */
    private ArrayList<Uri> photos;
    private Context context;

    public PhotoAdapter(Context context, ArrayList<Uri> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        // Height is 40% of screen height and width just under half of screen width, e.g. 960 by
        // 514 pixels on a 1080 by 2400 screen.
        holder.imageView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.5);
        holder.imageView.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels/2.1);
        Glide.with(context).load(photos.get(position)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imageView);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.albums_img, parent, false);
        return new PhotoHolder(itemView);
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        PhotoHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_frame);
        }
    }
}
