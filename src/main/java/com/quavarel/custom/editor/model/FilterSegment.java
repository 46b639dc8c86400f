/*
 * A mutable span of time in ms tagged with a filter index. The timeline draws it as a band from
 * startTime to endTime, and the index picks its colour from EffectResources.colorHexes. Nothing
 * here checks that start precedes end.
 */
package com.quavarel.custom.editor.model;

public class FilterSegment {

    int filterIndex;
    long endTime;
    long startTime;

    public FilterSegment(int filterIndex, long startTime, long endTime) {
        this.filterIndex = filterIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
