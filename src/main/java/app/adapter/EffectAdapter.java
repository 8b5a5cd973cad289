/*
 * Shows effect thumbnails and, on a tap, applies the chosen overlay to the captured photo on the
 * filter screen. Binding loads each thumbnail and stores its path as the row's tag, and the
 * adapter, as click listener for all rows, reads that tag back. A tapped effect is screen-blended
 * over SelectImagesActivity.capturedBitmap once on an offscreen GPUImage for the image view. The
 * same filter group is then set on the GPU view, which is asked to redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AdapterItemListener;

import base.util.ImageUtils;

import com.MiviNo.CouplePhotoFrame.FilterActivity;
import com.MiviNo.CouplePhotoFrame.R;
import com.MiviNo.CouplePhotoFrame.SelectImagesActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class EffectAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public String[] paths;
    public EffectClickListener listener = null;
    /**
     * The given size less 15 dp in pixels, rounded by adding 0.5 before truncation; with density
     * 2.0 and size 300 that is 300 - (int) 30.5 = 270, and with a null context nothing is
     * subtracted.
     */
    public int thumbSize;

    public EffectAdapter(String[] paths, Context context, int size) {
        this.paths = paths;
        this.context = context;
        this.thumbSize = size - (context == null ? 0 : (int) ((context.getResources().getDisplayMetrics().density * 15.0f) + 0.5f));
    }

    public EffectHolder createEffectHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        EffectHolder holder = new EffectHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EffectHolder holder = (EffectHolder) viewHolder;
        holder.thumbnail.setImageBitmap(ImageUtils.loadBitmap(this.context, new int[]{200, 200}, this.paths[position]));
        new RelativeLayout.LayoutParams(this.thumbSize, this.thumbSize / 4).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        holder.itemView.setTag(this.paths[position]);
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEffectHolder(parent);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            String tag = (String) view.getTag();
            AdapterItemListener effectListener = (AdapterItemListener) this.listener;
            // Only tags containing "thumb_effect_" are acted on; any other tapped row leaves the
            // current effect unchanged. The listener must be an AdapterItemListener, since its
            // activity field supplies the target screen.
            if (tag.contains("thumb_effect_")) {
                FilterActivity act = effectListener.activity;
                act.currentEffect = tag;
                try {
                    boolean hasFilter = false;
                    GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                    // The first effect is the plain image and needs no filter
                    if (!act.currentEffect.contains("thumb_effect_00001")) {
                        hasFilter = true;
                        GPUImageTwoInputFilter effectFilter = new GPUImageScreenBlendFilter();
                        // The overlay path comes from the thumbnail tag by dropping "thumb_" and
                        // turning every "jpg" into "png", so "x/thumb_effect_00002.jpg" becomes
                        // "x/effect_00002.png".
                        effectFilter.setBitmap(ImageUtils.loadBitmap(act, new int[]{512, 512}, act.currentEffect.replace("thumb_", "").replace("jpg", "png")));
                        filterGroup.getFilters().add(effectFilter);
                        // The group builds its merged list from getFilters only when this is
                        // called, so the added blend filter takes effect only after this call.
                        filterGroup.updateMergedFilters();
                        GPUImage imageProcessor = new GPUImage(act);
                        imageProcessor.setFilter(filterGroup);
                        act.imageView.setImageBitmap(imageProcessor.getBitmapWithFilterApplied(SelectImagesActivity.capturedBitmap));
                    } else {
                        // The plain effect undoes an earlier one: the photo as captured, and a
                        // pass-through filter on the GPU view.
                        act.imageView.setImageBitmap(SelectImagesActivity.capturedBitmap);
                        act.gpuImageView.setFilter(new GPUImageFilter());
                    }
                    // hasFilter is set only in the overlay branch, so the plain effect keeps the
                    // pass-through filter set above.
                    if (hasFilter) {
                        act.gpuImageView.setFilter(filterGroup);
                    }
                    act.gpuImageView.requestRender();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public interface EffectClickListener {
    }

    public static class EffectHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public EffectHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.image);
        }
    }
}
