/*
 * Shows sticker thumbnails and reports a tapped sticker's path to a StickerClickListener. Binding
 * loads each image through ImageUtils.loadBitmap and stores its path as the row tag. The adapter
 * is the one click listener for every row and forwards the clicked view together with that tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import base.util.ImageUtils;

import com.MiviNo.CouplePhotoFrame.R;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public String[] stickers;
    /**
     * Null until a caller sets it; taps before then are dropped.
     */
    public StickerClickListener listener = null;
    public Context context;

    public interface StickerClickListener {
        /**
         * Receives the tapped row view and the sticker path that was stored as its tag when the
         * row was last bound.
         */
        void onItemClick(View view, String path);
    }

    public StickerAdapter(String[] stickers, Context context) {
        this.stickers = stickers;
        this.context = context;
    }

    public StickerHolder createStickerHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stk, parent, false);
        StickerHolder holder = new StickerHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerHolder holder = (StickerHolder) viewHolder;
        // The same path is both loaded here and kept as the tag, so the path passed to onItemClick
        // is the one whose image the row shows.
        holder.icon.setImageBitmap(ImageUtils.loadBitmap(this.context, new int[]{200, 200}, this.stickers[position]));
        holder.itemView.setTag(this.stickers[position]);
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerHolder(parent);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onItemClick(view, (String) view.getTag());
        }
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public StickerHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_sticker);
        }
    }
}
