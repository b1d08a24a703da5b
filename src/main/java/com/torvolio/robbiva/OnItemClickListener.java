/*
 * Click listener that receives an item position together with an int type value.
 */
package com.torvolio.robbiva;

public interface OnItemClickListener {
  void onItemClick(int position,int type);
}
