/*
 * Shows a row of color swatches in a RecyclerView and, on a tap, hands the tapped color to the
 * filter screen's text changes. Each row view keeps its color string as a tag from bind time. The
 * adapter itself is the single click listener for every row and reads that tag back to tell which
 * color was tapped.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.SwatchDrawable;

import com.MiviNo.CouplePhotoFrame.FilterActivity;
import com.MiviNo.CouplePhotoFrame.R;

public class ColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public String[] colors;
    /**
     * Clicks do nothing while this is null; once set it must be a
     * FilterActivity.ColorPanel.ColorListener, or onClick throws ClassCastException.
     */
    public ColorClickListener listener = null;

    public ColorAdapter(String[] colors, Context context) {
        this.colors = colors;
    }

    public ColorHolder createColorHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorHolder holder = new ColorHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorHolder holder = (ColorHolder) viewHolder;
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, so every
        // entry must be in a form it accepts, such as "#RRGGBB".
        holder.swatch.setBackground(new SwatchDrawable(Color.parseColor(this.colors[position])));
        holder.itemView.setTag(this.colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColorHolder(parent);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            String str = (String) view.getTag();
            FilterActivity.ColorPanel.ColorListener colorListener = (FilterActivity.ColorPanel.ColorListener) this.listener;
            colorListener.panel.activity.applyTextChanges(str, "", "");
        }
    }

    public interface ColorClickListener {
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;

        public ColorHolder(View view) {
            super(view);
            swatch = (ImageView) view.findViewById(R.id.image);
        }
    }
}
