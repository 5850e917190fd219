/*
 * Lists gallery categories, one row per item with its name and a thumbnail that Picasso loads. The
 * thumbnail is the YouTube still for a path containing "youtube.com"; otherwise it is the server
 * image under ClassGlobal.IMAGE_URL plus "gallery/". A progress view stays until the load succeeds
 * or fails, and a failed load shows the noimage resource. Tapping a row stamps the adapter's type
 * onto the item and passes the item to the listener.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.model.ImageCategoryWise;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class GalleryCategoryAdapter extends RecyclerView.Adapter<GalleryCategoryAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ImageCategoryWise> list;
    private OnCropClickListener listener;
    /**
     * Copied onto each item when it is tapped, so the listener can tell which kind of gallery the
     * item came from.
     */
    private String type;

    public interface OnCropClickListener {
        public void onClick(ImageCategoryWise category);
    }

    public GalleryCategoryAdapter(Context context, ArrayList<ImageCategoryWise> list, OnCropClickListener listener, String type) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.type = type;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainItem;
        ImageView imgCrop;
        TextView txtCropName, tvTitle, tvDescription, tvAudio, tvAudioTitle, tvVideoTitle;

        ProgressBar progressView;
        ImageView ivGalleryImage, iv_play, img_thumnail, iv_play_video;
        View border;
        LinearLayout ll_gallery, ll_certificate, ll_audio, ll_video;
        TableRow tr_description, tr_audio;

        /**
         * Of these views, onBindViewHolder uses only imgCrop, txtCropName and progressView.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imgCrop = itemView.findViewById(R.id.ivImgCrop);
            txtCropName = itemView.findViewById(R.id.txtCropName);
            progressView = itemView.findViewById(R.id.progressView);
            mainItem = itemView.findViewById(R.id.mainItem);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvAudio = itemView.findViewById(R.id.tvAudio);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            ivGalleryImage = itemView.findViewById(R.id.ivGalleryImage);
            iv_play = itemView.findViewById(R.id.iv_play);
            img_thumnail = itemView.findViewById(R.id.ivVideoThumb);
            iv_play_video = itemView.findViewById(R.id.iv_play_video);
            progressView = itemView.findViewById(R.id.progressView);
            ll_gallery = itemView.findViewById(R.id.ll_gallery);
            progressView = itemView.findViewById(R.id.progressView);
            ll_certificate = itemView.findViewById(R.id.ll_certificate);
            ll_video = itemView.findViewById(R.id.ll_video);
            tr_audio = itemView.findViewById(R.id.tr_audio);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery_category, null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ImageCategoryWise crop = list.get(position);
        holder.txtCropName.setText(crop.getFldCropName());
        String imageUrl = "";

        // A null gallery path throws in contains(); the exception is caught and imageUrl stays
        // empty.
        try {
            if (crop.getFldgallerypath().contains("youtube.com")) {
                imageUrl = "http://img.youtube.com/vi/" + extractYoutubeId(crop.getFldgallerypath()) + "/0.jpg";
            } else {
                imageUrl = ClassGlobal.IMAGE_URL + "gallery/" + crop.getFldgallerypath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No gallery path leaves the URL empty, which Picasso rejects: noimage shows, no load starts.
        if (imageUrl.isEmpty()) {
            holder.progressView.setVisibility(View.GONE);
            holder.imgCrop.setImageResource(R.mipmap.noimage);
        } else {
            // The progress view is hidden whether the load succeeds or fails; only a failure swaps
            // in noimage.
            Picasso.get().load(imageUrl).into(holder.imgCrop, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.imgCrop.setImageResource(R.mipmap.noimage);
                }
            });
        }
        // setType changes the item object inside the list itself, not a copy.
        holder.itemView.setOnClickListener(view -> {
            crop.setType(type);
            listener.onClick(crop);
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, this one needs a non-null list; a null list throws.
        return list.size();
    }

    /**
     * Splits the URL query on "&" and each pair on "=", and returns the value of the last "v" key,
     * or null if there is none. Every exception is caught and gives "", for example a URL with no
     * query (getQuery returns null) or a "v" with no "=". Because of that, the declared
     * MalformedURLException never reaches the caller.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        try {
            String id = null;
            String[] variableList = new URL(url).getQuery().split("&");
            for (String parameter : variableList) {
                String[] keyValue = parameter.split("=");
                String key = keyValue[0];
                if (key.equals("v")) id = keyValue[1];
            }
            return id;
        } catch (Exception e) {
            return "";
        }
    }

}
