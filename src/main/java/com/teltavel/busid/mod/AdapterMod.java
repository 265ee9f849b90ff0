/*
 * Turns a list of DataItem into RecyclerView rows of two kinds, chosen by item id. An item with id
 * 0 becomes a banner ad slot, and any other item becomes a mod row with a title, a picture and a
 * click that hands the item to the listener. getItemViewType picks the kind, onCreateViewHolder
 * builds the matching view, and onBindViewHolder fills only mod rows. setItems replaces the whole
 * list and redraws every row.
 */
package com.teltavel.busid.mod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.teltavel.busid.mod.model.DataItem;

import java.util.List;

/**
 * Shows mods as rows (item_mod). The placeholder with id 0 that the list screens insert is an ad
 * slot (item_native_ads), not a mod, and opens nothing.
 */
public class AdapterMod extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MOD = 1;
    private static final int TYPE_AD = 2;

    private List<DataItem> items;
    private final OnClikcListener listener;

    public AdapterMod(List<DataItem> items, OnClikcListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<DataItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, items with ids 5, 0 and 9 give TYPE_MOD, TYPE_AD and TYPE_MOD.
        return items.get(position).getId() == 0 ? TYPE_AD : TYPE_MOD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            ViewGroup slot = (ViewGroup) inflater.inflate(R.layout.item_native_ads, parent, false);
            // Each ad holder gets its own banner, which is created and loaded once here.
            // onBindViewHolder leaves ad holders alone, so a recycled slot keeps the ad it already
            // loaded.
            AdView adView = new AdView(parent.getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(parent.getContext().getString(R.string.admob_native));
            slot.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            return new RecyclerView.ViewHolder(slot) {
            };
        }
        return new ModHolder(inflater.inflate(R.layout.item_mod, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModHolder) {
            ((ModHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ModHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;

        ModHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
        }

        void bind(DataItem item) {
            title.setText(item.getName());
            // The picture URL is the build's base URL, then the download path, then the item's
            // image id; for example, image id img7 gives url + uc?export=download&id=img7.
            Glide.with(image)
                    .load(BuildConfig.url + "uc?export=download&id=" + item.getImage())
                    .centerCrop()
                    .into(image);
            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows and not the one it was created for.
            itemView.setOnClickListener(v -> listener.onClickItem(item));
        }
    }

    public interface OnClikcListener {
        void onClickItem(DataItem dataItem);
    }
}
