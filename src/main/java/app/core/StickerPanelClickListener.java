/*
 * Shows the given panel and points the activity's shared sticker adapter back at stickerList, then
 * refreshes it so the adapter's items come from that list.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class StickerPanelClickListener
    implements View.OnClickListener {
    public final FilterActivity activity;
    public final RelativeLayout panel;
    @Override
    public void onClick(View view) {
      panel.setVisibility(View.VISIBLE);
      // The same adapter is also switched to skyList elsewhere, so the source must be set before
      // notifyDataSetChanged.
      activity.adapter.stickers = activity.stickerList;
    
      activity.adapter.notifyDataSetChanged();
    }
    
    public StickerPanelClickListener(FilterActivity activity, RelativeLayout panel) {
        this.activity = activity;
        this.panel = panel;
    }
}
