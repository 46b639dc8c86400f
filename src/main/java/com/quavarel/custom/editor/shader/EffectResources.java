/*
 * Holds the static lookup tables that the effect and filter bars read: effect labels with matching
 * icon resources, preset names and a colour palette. The arrays are public, static and mutable, so
 * a write from anywhere changes what every later reader sees.
 */
package com.quavarel.custom.editor.shader;

import com.ellerio.glitchphoto.videditor.R;

public class EffectResources {
    /**
     * 27 colour strings; the first has eight hex digits including alpha, the rest six.
     */
    public static String colorHexes[] = {"#00000000", "#ffb997", "#f67e7d", "#843b62", "#0b032d", "#1d7874", "#ee2e31", "#8c2f39", "#8fc0a9", "#68b0ab", "#4a7c59", "#ff8c61", "#985277", "#247ba0", "#ffe066", "#173f5f", "#3caea3", "#ed553b", "#6b3074", "#d8e0bb", "#86a3c3", "#f9d1d1", "#a155b9", "#165baa", "#7daad0", "#225564", "#d3a9ab"};
    /**
     * 20 labels, paired by index with the 20 entries of iconIds.
     */
    public static String[] effectLabels = new String[]{"UNDO", "JITTER", "JITTER 2", "LINES", "LINE 2", "VHS", "VHS 2", "SOUL", "DIZZY", "BEAT", "CURVES", "CURVES 2", "NOISE", "NOISE 2", "SHAKE", "SHAKE 2", "OLD TV", "OLD TV 2", "LEAK", "LEAK 2"};
    public static int[] iconIds = new int[]{R.drawable.undo_btn, R.raw.iconfilter10, R.raw.iconfilter11, R.raw.iconfilter12, R.raw.iconfilter13, R.raw.iconfilter14, R.raw.iconfilter15, R.raw.iconfilter16, R.raw.iconfilter17, R.raw.iconfilter18, R.raw.iconfilter19, R.raw.iconfilter20, R.raw.iconfilter21, R.raw.iconfilter21, R.raw.iconfilter22, R.raw.iconfilter23, R.raw.iconfilter24, R.raw.iconfilter25, R.raw.iconfilter26, R.raw.iconfilter27};
    public static String[] presetNames = {"NONE", "Gingham", "Moon", "Lark", "Aden", "Inkwell", "Clarendon", "Sierra", "Amaro", "Perpetua", "x-pro ll", "Willow", "Husdon"};

}
