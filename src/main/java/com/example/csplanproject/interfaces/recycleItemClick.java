/*
 * Callback that receives the position of a clicked list item.
 */
package com.example.csplanproject.interfaces;

public interface recycleItemClick {
    public void onItemClick(int position);
}
