package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

/**
 * Switches the shared adapter to skyList and swaps which of the two panels is visible.
 */
public class WordPanelClickListener
    implements View.OnClickListener {
    public final FilterActivity activity;
    public final RelativeLayout hidePanel;
    public final RelativeLayout showPanel;
    @Override
    public void onClick(View view) {
      // Set before the refresh call so the refresh picks up skyList.
      activity.adapter.stickers = activity.skyList;
      activity.adapter.notifyDataSetChanged();
      // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
      hidePanel.setVisibility(View.GONE);
      showPanel.setVisibility(View.VISIBLE);
    }
    
    public WordPanelClickListener(FilterActivity activity, RelativeLayout hidePanel, RelativeLayout showPanel) {
        this.activity = activity;
        this.hidePanel = hidePanel;
        this.showPanel = showPanel;
    }
}
