/*
 * Lists saved images as Glide-loaded thumbnails and opens a tapped one through a
 * CreationClickListener. Each bind gives the holder a fresh ShareLauncher and a listener that
 * remembers the bound position, so a click reads paths at that index and launches through that
 * holder's launcher.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.util.ShareLauncher;

import com.MiviNo.CouplePhotoFrame.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> paths;
    public ArrayList<String> selections = new ArrayList<>();

    public class CreationHolder extends RecyclerView.ViewHolder {
        public ShareLauncher launcher;
        public ImageView thumbnail;

        public CreationHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_creationimage);
        }
    }

    public CreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreationHolder holder = (CreationHolder) viewHolder;
        // Set before the click listener below, since CreationClickListener launches through this
        // field and a holder's launcher is assigned only here.
        holder.launcher = new ShareLauncher(this.context);
        Glide.with(this.context).load(this.paths.get(position)).into(holder.thumbnail);
        // The position is captured now; a later click looks up paths at this index, not at the
        // holder's current adapter position.
        holder.thumbnail.setOnClickListener(new CreationClickListener(this, position, holder));
    }
}
