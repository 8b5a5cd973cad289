/*
 * Opens ViewPicActivity for one saved image, passing its path under the "imagepath" extra; the
 * adapter, position and holder are fixed when CreationAdapter binds a row, and the holder's
 * launcher starts the intent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.MiviNo.CouplePhotoFrame.ViewPicActivity;

public class CreationClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;
    public final CreationAdapter.CreationHolder holder;

    public CreationClickListener(CreationAdapter adapter, int position, CreationAdapter.CreationHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ViewPicActivity.class);
        intent.putExtra("imagepath", this.adapter.paths.get(this.position));
        this.holder.launcher.launch(intent);
    }
}
