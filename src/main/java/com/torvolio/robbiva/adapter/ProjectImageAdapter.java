/*
 * Displays project images where positions 0 and 1 are fixed action tiles, one for camera capture
 * and one for album import, and each later position shows a ProjectImageModel's picture. Binding
 * and both click handlers branch on the position, so the content of the list's first two entries
 * is never displayed. A bitmap is decoded from its file the first time its model is bound, stored
 * on the model, and drawn through Glide with rounded corners. In batch mode, a tap on an image
 * tile toggles its model's checked flag. Other taps, and long presses on image tiles, go to the
 * registered listeners.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.ItemProjectImageBinding;
import com.torvolio.robbiva.entity.model.ProjectImageModel;
import com.torvolio.robbiva.util.ResourcesUtil;

import java.util.List;

public class ProjectImageAdapter extends RecyclerView.Adapter<ProjectImageAdapter.ViewHolder> {
    private static final String TAG = "ProjectImageAdapter";

    /**
     * Held by reference, so the bitmaps and checked flags written onto the models are shared with
     * the caller.
     */
    private final List<ProjectImageModel> mModels;

    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;
    private OnRecyclerItemLongClickListener itemLongClickListener;
    private boolean isBacthOperation = false;

    public ProjectImageAdapter(Context context, List<ProjectImageModel> models) {
        this.mModels = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProjectImageBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_project_image, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectImageModel model = mModels.get(position);

        // Hidden first on every bind so that a recycled holder never carries a check mark onto an
        // action tile or an unchecked image. Further down, it is shown again only for checked
        // image tiles.
        holder.binding.ivImageChecked.setVisibility(View.GONE);
        // Position 0 is always the camera tile and position 1 the album tile, whatever the models
        // at those indexes hold.
        if (position == 0) {
            holder.binding.tvItemProjectName.setVisibility(View.VISIBLE);
            holder.binding.tvItemProjectName.setText(R.string.new_take_photo);
            holder.binding.ivItemProjectImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.binding.ivItemProjectImage.setImageBitmap(ResourcesUtil.getBitmap(mContext, R.drawable.ico_camera));
        } else if (position == 1) {
            holder.binding.tvItemProjectName.setVisibility(View.VISIBLE);
            holder.binding.ivItemProjectImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.binding.tvItemProjectName.setText(R.string.click_local_import);
            holder.binding.ivItemProjectImage.setImageBitmap(ResourcesUtil.getBitmap(mContext, R.drawable.ico_album));
        } else {
            Bitmap bitmap;
            // Decoding happens only when the model has no bitmap yet, so later binds reuse it. If
            // decodeFile returns null, null is stored and decoding is tried again on the next
            // bind.
            if (model.getBitmap() == null) {
                bitmap = BitmapFactory.decodeFile(model.getImageFile().getAbsolutePath());
                model.setBitmap(bitmap);
            } else {
                bitmap = model.getBitmap();
            }

            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.ico_init_logo);

            // The dp12 dimension, resolved by ResourcesUtil.getDimension, is truncated to int and
            // used as the corner radius in pixels.
            RoundedCorners roundedCorners = new RoundedCorners((int) ResourcesUtil.getDimension(mContext, R.dimen.dp12));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

            // Glide loads the in-memory bitmap and applies the rounded-corner transform from
            // options.
            Glide.with(mContext).load(bitmap).apply(options).into(holder.binding.ivItemProjectImage);

            // Image tiles show no caption, and only the two action tiles make the name text
            // visible.
            holder.binding.tvItemProjectName.setVisibility(View.GONE);
            if (model.isChecked())
                holder.binding.ivImageChecked.setVisibility(View.VISIBLE);
        }
    }

    public void setIsBacthOperation(boolean isBacthOperation) {
        this.isBacthOperation = isBacthOperation;
    }

    public boolean isBacthOperation() {
        return this.isBacthOperation;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemProjectImageBinding binding;

        public ViewHolder(ItemProjectImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(view -> {
                // 如果是批量操作并且是图片项，切换选中状态，否则交给点击监听处理
                if (isBacthOperation && getAdapterPosition() > 1) {
                    // The position is greater than 1 here, so only image tiles are toggled. All
                    // rows are then redrawn so that the check overlay in onBindViewHolder matches
                    // the new flag.
                    ProjectImageModel model = mModels.get(getAdapterPosition());
                    model.setChecked(!model.isChecked());
                    notifyDataSetChanged();
                    return;
                }
                // This runs outside batch mode and for the two action tiles in any mode. For
                // example, tapping position 0 during batch mode still reaches the listener.
                mClickListener.onItemClick(getAdapterPosition());
            });

            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // 如果是点击到相机、相册项，则不处理长按事件
                    if (getAdapterPosition() == 0 || getAdapterPosition() == 1)
                        return false;

                    // Returning true consumes the press once the listener has been told which
                    // image tile was long-pressed.
                    itemLongClickListener.onItemLongClick(getAdapterPosition());
                    return true;
                }
            });
        }
    }
}
