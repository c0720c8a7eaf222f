/*
 * Robolectric tests that mount each adapter in a list on a real Activity, lay it out, and check
 * the pixel sizes and drawn colours of its cells. show() hosts RecyclerView adapters and idles the
 * main looper so layout and binding finish, and the GridView test does the same by hand. Images
 * loaded through Glide are checked with loaded(), which waits for the request kept in the view's
 * tag before sampling. colour() reduces any drawable to its centre pixel, so expected and actual
 * images compare as one int. photo() writes solid-colour PNGs to the cache dir as load sources,
 * and Glide is torn down after every test.
 */
package app.adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import com.appspark.birthdayphotoframes.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing and Bitmap.getPixel give real pixels, which every
 * colour assertion here relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Activity, already taken
     * through setup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DisplayMetrics screen = activity.getResources().getDisplayMetrics();

    @After
    public void tearDown() {
        // Shuts down the Glide singleton so that loads and caches from one test do not carry into
        // the next.
        Glide.tearDown();
    }

    @Test
    public void colorAdapterShowsPickerThenTintedSquares() {
        // The first string is never parsed as a colour, but the later assertThrows shows that a
        // string at any other position must parse. With 1080 and 5, every button is expected at 90
        // by 90 px.
        RecyclerView list = show(new ColorAdapter(activity, new String[]{"not a colour", "#FF0000", "#0000FF"}, 1080, 5),
                new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        assertEquals(3, list.getChildCount());
        // Position 0 shows the picker icon drawable, and the others show a swatch tinted with
        // their parsed colour.
        int[] expected = {colour(activity.getDrawable(R.drawable.color_picker_icon)), Color.RED, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Button button = (Button) list.getChildAt(i);
            assertEquals(90, button.getWidth());
            assertEquals(90, button.getHeight());
            assertEquals(expected[i], colour(button.getBackground()));
        }
        // The picker's holder, recycled for a colour, shows a plain swatch again.
        ColorAdapter.ColorHolder picker = (ColorAdapter.ColorHolder) list.getChildViewHolder(list.getChildAt(0));
        ((ColorAdapter) list.getAdapter()).bindViewHolder(picker, 2);
        assertEquals(Color.BLUE, colour(picker.button.getBackground()));
        // Only position 0 escapes parsing, so an unparsable string at position 1 must make layout
        // fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> show(new ColorAdapter(activity, new String[]{"#FF0000", "red-ish"}, 1080, 0), new LinearLayoutManager(activity)));
    }

    @Test
    public void fontAdapterSetsEachAssetTypeface() {
        String[] fonts = {"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif.ttf"};
        RecyclerView list = show(new FontAdapter(activity, fonts, 0, 0), new LinearLayoutManager(activity));
        float[] widths = new float[2];
        for (int i = 0; i < 2; i++) {
            TextView row = (TextView) list.getChildAt(i);
            // A copy of the row's own paint with only the typeface swapped, so text size and other
            // settings match and only the font decides the measured width.
            Paint expected = new Paint(row.getPaint());
            expected.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts[i]));
            widths[i] = row.getPaint().measureText(row.getText().toString());
            assertEquals(expected.measureText(row.getText().toString()), widths[i], 0.01f);
        }
        // The two fonts must measure at least 0.5 px apart; otherwise the per-row check above
        // could pass with the same typeface on both rows.
        assertNotEquals(widths[0], widths[1], 0.5f);
        // A missing asset must fail while the row is bound, rather than fall back to a default
        // font.
        assertThrows(RuntimeException.class,
                () -> show(new FontAdapter(activity, new String[]{"fonts/missing.ttf"}, 0, 0), new LinearLayoutManager(activity)));
    }

    @Test
    public void frameAdapterSizesCellsFromSizeAndShowsFrames() throws InterruptedException {
        // With 100 and 7, each cell is expected at 25 by 50 px. Every frame must fit on screen,
        // since the child count is compared with the whole id array.
        RecyclerView list = show(new FrameAdapter(activity, ResourceIds.imageIds, 100, 7),
                new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        assertEquals(ResourceIds.imageIds.length, list.getChildCount());
        for (int i = 0; i < ResourceIds.imageIds.length; i++) {
            ImageView cell = (ImageView) list.getChildAt(i);
            assertEquals(25, cell.getWidth());
            assertEquals(50, cell.getHeight());
            assertEquals(colour(activity.getDrawable(ResourceIds.imageIds[i])), loaded(cell));
        }
    }

    @Test
    public void frameImageAdapterShowsFramesAtScreenHeightOverTwoAndAHalf() throws InterruptedException {
        // Only children that are laid out are checked, so frames past the bottom of the screen are
        // not.
        RecyclerView list = show(new FrameImageAdapter(activity, ResourceIds.imageIds), new LinearLayoutManager(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // The cast truncates: a 1000 px tall screen gives 400, and 1001 px gives 400 as well
            // (400.4).
            assertEquals((int) (screen.heightPixels / 2.5), item.getHeight());
            assertEquals(colour(activity.getDrawable(ResourceIds.imageIds[i])), loaded(item.findViewById(R.id.frame_image_view)));
        }
    }

    @Test
    public void photoAdapterLoadsUrisAndFallsBackToLauncherIcon() throws Exception {
        // The third URI names a file that is never written, so its load fails and the cell must
        // show the launcher icon instead.
        ArrayList<Uri> photos = new ArrayList<>(Arrays.asList(Uri.fromFile(photo("a.png", Color.RED)),
                Uri.fromFile(photo("b.png", Color.GREEN)), Uri.fromFile(new File(activity.getCacheDir(), "none.png"))));
        RecyclerView list = show(new PhotoAdapter(activity, photos), new GridLayoutManager(activity, 2));
        int[] expected = {Color.RED, Color.GREEN, colour(activity.getDrawable(R.mipmap.ic_launcher))};
        for (int i = 0; i < 3; i++) {
            ImageView cell = (ImageView) list.getChildAt(i);
            // Width is the screen width over 2.1, truncated; for example, 1080 px gives 514, so
            // two cells fit side by side in the two-column grid.
            assertEquals((int) (screen.widthPixels / 2.1), cell.getWidth());
            assertEquals((int) (screen.heightPixels / 2.5), cell.getHeight());
            assertEquals(expected[i], loaded(cell));
        }
    }

    @Test
    public void pathAdapterLoadsPathsAndSwapsItems() throws Exception {
        PathAdapter adapter = new PathAdapter(activity, new ArrayList<>(Arrays.asList(photo("a.png", Color.RED).getPath())));
        RecyclerView list = show(adapter, new GridLayoutManager(activity, 2));
        assertEquals(Color.RED, loaded((ImageView) list.getChildAt(0)));

        // setItems must replace the list rather than append to it, since afterwards only the two
        // new paths are laid out.
        adapter.setItems(new ArrayList<>(Arrays.asList(photo("b.png", Color.GREEN).getPath(), photo("c.png", Color.BLUE).getPath())));
        // Idling lets the relayout that follows the change run before the children are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals(Color.GREEN, loaded((ImageView) list.getChildAt(0)));
        assertEquals(Color.BLUE, loaded((ImageView) list.getChildAt(1)));
    }

    @Test
    public void themeGridAdapterShowsEachStyleInAGridView() throws InterruptedException {
        GridView grid = new GridView(activity);
        // All styles must fit on screen in four columns, since GridView only creates children for
        // visible cells.
        grid.setNumColumns(4);
        grid.setAdapter(new ThemeGridAdapter(activity, ResourceIds.styleIds));
        activity.setContentView(grid);
        shadowOf(getMainLooper()).idle();
        assertEquals(ResourceIds.styleIds.length, grid.getChildCount());
        for (int i = 0; i < ResourceIds.styleIds.length; i++) {
            ImageView theme = grid.getChildAt(i).findViewById(R.id.img_theme);
            assertEquals(colour(activity.getDrawable(ResourceIds.styleIds[i])), loaded(theme));
        }
    }

    /** Puts the adapter into a RecyclerView on screen, as the app's Activity does, and lays it out. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        return list;
    }

    /** Waits until Glide's load into view has ended, then gives the colour that the view shows. */
    private static int loaded(ImageView view) throws InterruptedException {
        // Glide stores its request in the view's tag under this id when it loads into the view.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Polls for up to 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round because Glide delivers its result there. If the request is still running after
        // that, the colour is read anyway.
        for (int i = 0; i < 500 && request.isRunning(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return colour(view.getDrawable());
    }

    /** The colour at the centre of a drawable drawn at 16 x 16. */
    private static int colour(Drawable drawable) {
        // Drawing at a fixed 16 x 16 size with explicit bounds lets drawables of any intrinsic
        // size, or none, be compared by one pixel. Sampling the centre keeps the edges out of the
        // result.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    private File photo(String name, int colour) throws IOException {
        // A 40 x 30 bitmap filled with one colour, so any scaling Glide applies still gives that
        // colour at the centre.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(activity.getCacheDir(), name);
        // PNG is lossless, so the colour read back matches exactly. Try-with-resources closes the
        // file before any load reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
