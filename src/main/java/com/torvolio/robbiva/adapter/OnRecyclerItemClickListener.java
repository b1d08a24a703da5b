/*
 * Callback reporting the adapter position of a tapped list row.
 */
package com.torvolio.robbiva.adapter;

public interface OnRecyclerItemClickListener {
    void onItemClick(int position);
}
