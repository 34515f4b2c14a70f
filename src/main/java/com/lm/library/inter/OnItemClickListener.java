/*
 * Callback for a tapped list item, giving its data object and its position.
 */
package com.lm.library.inter;

/**
 * 列表项点击监听
 */
public interface OnItemClickListener {
    void onItemClick(Object data, int position);
}
