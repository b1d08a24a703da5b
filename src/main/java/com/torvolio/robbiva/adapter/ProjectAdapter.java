/*
 * Shows ProjectModel entries as project rows with a name, a type icon, a last-update date and a
 * check mark used for batch selection. The isBacthOperation flag switches between two modes. When
 * it is false, taps and long presses go to the registered listeners. When it is true, those are
 * suppressed and the check mark is shown, so users toggle each model's checked flag instead.
 * Selection lives on the models themselves, and the caller must register both listeners before
 * rows are tapped or long-pressed.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.databinding.ItemProjectBinding;
import com.torvolio.robbiva.entity.model.ProjectModel;
import com.torvolio.robbiva.util.DateFormatUtils;

import java.util.List;
import java.util.Locale;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    private static final String TAG = "ProjectAdapter";

    /**
     * Held by reference, so the checked flags toggled here are written into the caller's own
     * ProjectModel objects.
     */
    private final List<ProjectModel> mModels;

    private final Context mContext;
    private OnRecyclerItemClickListener mClickListener;
    private View.OnLongClickListener onLongClickListener;

    /**
     * Read on every bind and every click, but setIsBacthOperation does not notify the adapter, so
     * the caller must refresh the rows after changing it to show or hide the check marks.
     */
    private boolean isBacthOperation = false;

    public ProjectAdapter(Context context, List<ProjectModel> models) {
        this.mModels = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);

        ItemProjectBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_project, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectModel projectModel = mModels.get(position);
        ORMProject ormProject = projectModel.getOrmProject();
        holder.binding.tvItemProjectName.setText(ormProject.getName());

        // The type is compared with the three ProjectType values in turn, and a type matching none
        // of them keeps whatever image the view already shows.
        if (ormProject.getType() == ProjectType.DATA_LIST.getType()) {
            holder.binding.ivItemProjectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_project_data_list));
        } else if (ormProject.getType() == ProjectType.DRAWING.getType()) {
            holder.binding.ivItemProjectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_project_drawing));
        } else if (ormProject.getType() == ProjectType.IMAGE.getType()) {
            holder.binding.ivItemProjectIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ico_project_image));
        }

        // Formats the update time as year/month/day separated by slashes, using the China locale.
        String date = DateFormatUtils.dateToStr(ormProject.getUpdateTime(), "yyyy/MM/dd", Locale.CHINA);
        holder.binding.tvItemProjectDate.setText(date);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.binding.llItemProjectContainer.getLayoutParams();
        holder.binding.llItemProjectContainer.setLayoutParams(params);

        // Set on every bind because holders are recycled, so one row's mode or checked state must
        // not carry over to another model.
        holder.binding.itvItemChecked.setVisibility(isBacthOperation ? View.VISIBLE : View.GONE);
        // A status of 1 draws the check mark as selected and 0 as unselected, taken straight from
        // the model's checked flag.
        holder.binding.itvItemChecked.setStatus(projectModel.isChecked() ? 1 : 0);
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

    public void setOnItemLongClickListener(View.OnLongClickListener clickListener) {
        this.onLongClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemProjectBinding binding;

        public ViewHolder(ItemProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In batch mode a tap on the row body does nothing, so selection happens only
                    // through the check mark.
                    if (isBacthOperation)
                        return;

                    mClickListener.onItemClick(getAdapterPosition());
                }
            });

            // Flips this row's model flag and then redraws every row, because the check mark's
            // status is only updated in onBindViewHolder.
            this.binding.itvItemChecked.setOnClickListener(view -> {
                ProjectModel model = mModels.get(getAdapterPosition());
                model.setChecked(!model.isChecked());
                notifyDataSetChanged();
            });

            // In batch mode false is returned so the long press is not consumed; otherwise the
            // registered listener's result decides whether it is consumed.
            binding.getRoot().setOnLongClickListener(view -> {
                if (isBacthOperation)
                    return false;
                return onLongClickListener.onLongClick(view);
            });
        }
    }
}
