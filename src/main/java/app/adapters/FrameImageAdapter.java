/*
 * Shows drawable frame resources in a RecyclerView, each loaded through Glide into the item's
 * image view with the launcher icon as placeholder and error image.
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

public class FrameImageAdapter extends RecyclerView.Adapter<FrameImageAdapter.FrameImageHolder> {
    int[] frameIds;
    private Context context;


    public FrameImageAdapter(Context context, int[] frameIds) {
        this.frameIds = frameIds;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    @Override
    public void onBindViewHolder(final FrameImageHolder holder, int position) {
        Glide.with(context).load(frameIds[position]).placeholder(R.mipmap.ic_launcher).
                error(R.mipmap.ic_launcher).into(holder.imageView);

    }

    @Override
    public FrameImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the height and the Glide load use the context
        // passed to the constructor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpter_frames_img, parent, false);
        // Set once per created holder rather than per bind: on a 2400-pixel-tall screen each item
        // is 960 pixels tall, so about two and a half items fill the screen height.
        itemView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.5);
        return new FrameImageHolder(itemView);
    }

    class FrameImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        FrameImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.frame_image_view);
        }
    }
}
