/*
 * Callback reporting the adapter position of a long-pressed list row.
 */
package com.torvolio.robbiva.adapter;

public interface OnRecyclerItemLongClickListener {
    void onItemLongClick(int position);
}
