/*
 * Handles one sticker layer's operations inside FilterActivity. It reorders activity.arrayList,
 * moves the edit flag between layers, and removes its own layer. Each instance is bound to the
 * layer passed to its constructor, which only onDelete uses.
 */
package app.core;

import app.core.sticker.StickerView;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class LayerSelectionListener
    implements StickerView.StickerOperationListener {
    public final FilterActivity activity;
    public final StickerView layer;
    @Override
    public void onBringToFront(StickerView view) {

      // Moves the view to the end of activity.arrayList. If it is already last, nothing changes.
      int cur = activity.arrayList.indexOf(view);
      if (cur == activity.arrayList.size()-1)
        return;
      // remove(int) returns the removed element, which is then appended; with [A, B, C] and B the
      // list becomes [A, C, B].
      StickerView currentLayer = (StickerView) activity.arrayList.remove(cur);
      activity.arrayList.add(currentLayer);
    }
    
    @Override
    public void onEdit(StickerView activeView) {
      // The previous current layer leaves edit mode before activeView is made current and enters
      // it.
      StickerView view = activity.currentView;
      view.setInEdit(false);
      activity.currentView = activeView;
      activity.currentView.setInEdit(true);
    }
    
    @Override
    public void onDelete() {
      // Removes the bound layer, not the current one, from both the list and the crope container.
      activity.arrayList.remove(layer);
      activity.crope.removeView(layer);
    }
    
    public LayerSelectionListener(FilterActivity activity, StickerView layer) {
        this.activity = activity;
        this.layer = layer;
    }
}
