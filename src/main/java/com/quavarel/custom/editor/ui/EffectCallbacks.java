/*
 * Receives effect selection, reset and value changes from the effect bar's adapter.
 */
package com.quavarel.custom.editor.ui;

public interface EffectCallbacks {

    public void onEffectSelected(int neweffect);

    public void onReset();

    public void onValueChanged(int effectType, float effectValue);


}
