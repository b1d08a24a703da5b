/*
 * Turns a list of ORMProject records into rows built from the sidebar recent-project layout and
 * reports row taps by adapter position. The adapter keeps the caller's list by reference, so the
 * row count always follows that list, and the caller must notify the adapter after changing it. A
 * click listener has to be registered with setOnItemClickListener before any row is tapped,
 * because each holder calls it directly.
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
import com.torvolio.robbiva.databinding.ItemLeftSidebarRecentlyProjectBinding;

import java.util.List;

public class LeftSidebarRecentlyProjectAdapter extends RecyclerView.Adapter<LeftSidebarRecentlyProjectAdapter.ViewHolder> {
    private static final String TAG = "LeftSidebarRecentlyProjectAdapter";

    /**
     * Kept by reference rather than copied, so getItemCount and onBindViewHolder see every later
     * change the caller makes to this list.
     */
    private final List<ORMProject> projects;

    private Context mContext;
    private OnRecyclerItemClickListener mClickListener;

    public LeftSidebarRecentlyProjectAdapter(Context context, List<ORMProject> projects) {
        this.projects = projects;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLeftSidebarRecentlyProjectBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.item_left_sidebar_recently_project, parent, false);
        return new ViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ORMProject project = projects.get(position);
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemLeftSidebarRecentlyProjectBinding binding;

        public ViewHolder(ItemLeftSidebarRecentlyProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The position is read when the tap happens rather than captured at creation, so it
            // stays correct after the holder is recycled or moved to another row.
            binding.getRoot().setOnClickListener(v -> mClickListener.onItemClick(getAdapterPosition()));
        }
    }
}
