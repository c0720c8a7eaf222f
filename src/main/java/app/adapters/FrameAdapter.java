/*
 * Shows drawable frame resources as thumbnails in a RecyclerView, loading each through Glide with
 * the launcher icon as placeholder and error image. Each thumbnail is a quarter of the given size
 * wide and half of it tall, with padding cleared; the pad argument is not stored.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.appspark.birthdayphotoframes.R;
import com.bumptech.glide.Glide;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    int[] frameIds;
    LayoutInflater inflater;
    private Context context;
    int size;

    public FrameAdapter(Context context, int[] frameIds, int size, int pad) {
        this.context = context;
        this.frameIds = frameIds;
        this.size = size;
        // Fetched once here and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    @Override
    public void onBindViewHolder(final FrameHolder holder, final int position) {
        // dontAnimate stops Glide cross-fading from the placeholder, so a recycled holder switches
        // straight to its new frame.
        Glide.with(context).load(frameIds[position]).dontAnimate().
                placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.imageView);
        // With size 1000 each thumbnail is 250 pixels wide and 500 tall, a 1:2 box; integer
        // division drops any remainder.
        holder.imageView.getLayoutParams().width = size / 4;
        holder.imageView.getLayoutParams().height =  size / 2;
        holder.imageView.setPadding(0, 0, 0, 0);
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.frame_adapter_layout, parent, false);
        return new FrameHolder(itemView);
    }

    public class FrameHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public FrameHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.frame_image_view);
        }
    }
}
