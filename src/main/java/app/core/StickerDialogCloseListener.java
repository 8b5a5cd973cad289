/*
 * Click listener that dismisses the dialog given to its constructor; the clicked view is not used.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class StickerDialogCloseListener 
    implements View.OnClickListener {
    public final Dialog dialog;
    @Override
    public void onClick(View view) {
      dialog.dismiss();
    }
    
    public StickerDialogCloseListener(FilterActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
}
