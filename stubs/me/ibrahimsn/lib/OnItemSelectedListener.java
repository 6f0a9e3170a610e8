// Stand-in for SmoothBottomBar's item selected listener.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int index);
}
