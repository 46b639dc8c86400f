/*
 * Callback that reports which filter was chosen and at what position.
 */
package app.callbacks;

import media.render.pipeline.core.BaseFilter;

public interface FilterSelectListener {
    public void onFilterSelected(int pos, BaseFilter baseFilter);
}
