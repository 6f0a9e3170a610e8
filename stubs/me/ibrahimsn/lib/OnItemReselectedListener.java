// Stand-in for SmoothBottomBar's item reselected listener.
package me.ibrahimsn.lib;

public interface OnItemReselectedListener {
    default void onItemReselect(int index) {
    }
}
