/*
 * Shows the images or videos of one gallery, one row per item with a title and a thumbnail loaded
 * by Picasso. If type equals "video", ignoring case, every row is treated as a YouTube link: its
 * thumbnail is the video still, and a tap opens the video. Otherwise the thumbnail comes from
 * ClassGlobal.IMAGE_URL plus "gallery/", and a tap opens FragmentFullScreenViewImage with that
 * URL. Any exception during a bind is caught and printed, which can leave the row only partly
 * bound.
 */
package com.bridaria.making.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.fragment.FragmentFullScreenViewImage;
import com.bridaria.model.ImageDetails;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class GalleryImagesAdapter extends RecyclerView.Adapter<GalleryImagesAdapter.MyViewHolder> {

    private static final String TAG = "GalleryImagesAdapter";
    List<ImageDetails> imageDetailsList;
    FragmentActivity mContext;
    /**
     * Decides video or image handling for all rows at once.
     */
    private String type;

    public GalleryImagesAdapter(FragmentActivity context, List<ImageDetails> imageDetailsArrayList, String type) {

        this.mContext = context;
        imageDetailsList = imageDetailsArrayList;
        this.type = type;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_gallery_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryImagesAdapter.MyViewHolder holder, final int position) {
        try {
            final ImageDetails detail = imageDetailsList.get(position);
            // The title is set first, so if a later step fails the row still shows the new title.
            holder.tvVideoTitle.setText(detail.getFld_gallery_title());
            final String fld_gallery_path = detail.getFld_gallery_path();
            boolean isVideo = type.equalsIgnoreCase("video") ? true : false;

            // A null path throws here into the outer catch, so the thumbnail keeps whatever a
            // previous bind left.
            if (fld_gallery_path.trim().length() > 0) {
                String finalImagePath;
                if (isVideo) {
                    finalImagePath = "http://img.youtube.com/vi/" + extractYoutubeId(fld_gallery_path) + "/0.jpg";
                } else {
                    // Spaces are encoded for the URL, e.g. "my photo.jpg" becomes
                    // "my%20photo.jpg".
                    String imagename = fld_gallery_path.replaceAll(" ", "%20");
                    finalImagePath = ClassGlobal.IMAGE_URL + "gallery/" + imagename;
                }
                try {
                    // The placeholder and spinner are set before loading so a recycled row does
                    // not keep showing its earlier image.
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.img_thumnail.setImageResource(R.mipmap.ic_launcher);
                    holder.img_thumnail.setVisibility(View.VISIBLE);
                    holder.img_thumnail.setAdjustViewBounds(true);
                    Picasso.get().load(finalImagePath).into(holder.img_thumnail, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onError(Exception e) {
                            holder.progressView.setVisibility(View.GONE);
                            holder.img_thumnail.setImageResource(R.mipmap.noimage);

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                holder.progressView.setVisibility(View.GONE);
                holder.img_thumnail.setImageResource(R.mipmap.noimage);
            }


            holder.img_thumnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isVideo) {
                        try {
                            // The path is read from the list again at click time, using the
                            // position captured at bind.
                            final String link = imageDetailsList.get(position).getFld_gallery_path();
                            String videoId = extractYoutubeId(link);
                            // First tries an intent aimed at package "com.youtube.android" with
                            // the short link as text. If no activity matches, it falls back to a
                            // plain ACTION_VIEW of the youtu.be URL, and any other failure shows a
                            // toast.
                            Intent appIntent = new Intent(Intent.ACTION_VIEW);
                            appIntent.setType("text/plain");
                            appIntent.setPackage("com.youtube.android");
                            appIntent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + videoId);
                            try {
                                mContext.startActivity(appIntent);
                            } catch (ActivityNotFoundException ex) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://youtu.be/" + videoId)));

                            }

                        } catch (Exception e) {
                            Toast.makeText(mContext.getApplicationContext(), " Unable To Open Link.....!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        // The full-screen fragment reads the URL from the key "imagePath".
                        bundle.putString("imagePath", ClassGlobal.IMAGE_URL + "gallery/" + imageDetailsList.get(position).getFld_gallery_path());
                        FragmentFullScreenViewImage fullScreenViewImage = new FragmentFullScreenViewImage();
                        ClassGlobal.goToNextFragment(mContext.getSupportFragmentManager(), fullScreenViewImage, bundle, true);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return imageDetailsList != null ? imageDetailsList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainItem;
        ImageView ivGalleryDetailThumb;
        TextView tvTitle, tvDescription, tvAudio, tvAudioTitle, tvVideoTitle, tvImageDetailName;
        ImageView iv_play;
        ProgressBar progressView;
        ImageView img_thumnail, iv_play_video;

        ImageView ivGalleryImage;
        View border;
        LinearLayout ll_gallery, ll_certificate, ll_audio, ll_video;
        TableRow tr_description, tr_audio;

        /**
         * Only these four views are looked up; the other fields stay null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            progressView = itemView.findViewById(R.id.progressView);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            img_thumnail = itemView.findViewById(R.id.ivVideoThumb);
            iv_play_video = itemView.findViewById(R.id.iv_play_video);

        }

    }

    /**
     * Same parsing as in GalleryCategoryAdapter: the value of the last "v" query key, null if
     * there is none, or "" on any exception.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        try {
            String id = null;
            String[] variableList = new URL(url).getQuery().split("&");
            for (String parameter : variableList) {
                String[] keyValue = parameter.split("=");
                String key = keyValue[0];
                if (key.equals("v")) {
                    id = keyValue[1];
                }
            }
            return id;
        } catch (Exception e) {
            return "";
        }
    }

}
