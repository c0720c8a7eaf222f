/*
 * Callback receiving the touched item view and its adapter position for taps and long presses.
 */
package app.touch;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
