package app.callbacks;

import gl.filter.BaseFilter;

/**
 * Receives the chosen filter together with its position in the list.
 */
public interface FilterSelectListener {
    public void onFilterSelected(int pos, BaseFilter baseFilter);
}
