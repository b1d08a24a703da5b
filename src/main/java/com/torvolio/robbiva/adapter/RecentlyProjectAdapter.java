/*
 * Binds each ORMProject's name into a recent-project row and forwards row taps by adapter position
 * to the registered click listener. The project list is kept by reference, so its size and
 * contents follow the caller's list, and the caller must notify the adapter after changing it. A
 * listener has to be set before any row is tapped, because the holder calls it directly.
 */
package com.torvolio.robbiva.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.ItemRecentlyProjectBinding;

import java.util.List;

public class RecentlyProjectAdapter extends RecyclerView.Adapter<RecentlyProjectAdapter.ViewHolder> {
    private static final String TAG = "RecentlyProjectAdapter";

    private final List<ORMProject> projects;

    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public RecentlyProjectAdapter(Context context, List<ORMProject> projects) {
        this.projects = projects;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecentlyProjectBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recently_project, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ORMProject project = projects.get(position);
        // Only the name is bound, so the row shows nothing else from the project record.
        holder.binding.tvItemProjectName.setText(project.getName());
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemRecentlyProjectBinding binding;

        public ViewHolder(ItemRecentlyProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The position is looked up when the tap happens, so it reflects any moves since the
            // holder was bound.
            binding.getRoot().setOnClickListener(view -> mClickListener.onItemClick(getAdapterPosition()));
        }
    }
}
