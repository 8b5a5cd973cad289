/*
 * Lists fonts, each row drawn in its own typeface, and sends a tapped font to the filter screen's
 * text changes. The font path is stored as the row tag at bind time. The adapter is the one click
 * listener for all rows and reads that tag back on a tap.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.FontSelectListener;

import com.MiviNo.CouplePhotoFrame.R;

public class FontAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public String[] fonts;
    /**
     * Taps are ignored while this is null; once set it must be a FontSelectListener, whose
     * activity receives the font as the second argument of applyTextChanges.
     */
    public FontClickListener listener = null;
    public Context context;

    public FontAdapter(String[] fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    public FontHolder createFontHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        FontHolder holder = new FontHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontHolder holder = (FontHolder) viewHolder;
        // Each entry is an asset path. A new Typeface is built from it on every bind, and a path
        // that names no usable font makes createFromAsset throw.
        holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]));
        holder.itemView.setTag(this.fonts[position]);
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFontHolder(parent);
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            String tag = (String) view.getTag();
            ((FontSelectListener) this.listener).activity.applyTextChanges("", tag, "");
        }
    }

    public interface FontClickListener {
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.text);
        }
    }
}
