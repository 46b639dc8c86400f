/*
 * Model for a selectable effect with a title, enabled flag and key; equality compares keys only,
 * so effects with the same key but a different title or state are equal.
 */
package app.models;

public class Effect {
    String title;
    boolean enabled;
    String key;

    public Effect() {
        // A new effect starts disabled, with a null title and key.
        this(false);
    }

    public Effect(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object another) {
        if (another instanceof Effect) {
            // Throws NullPointerException if the other effect's key is null; a null key on this
            // effect just makes the result false.
            return ((Effect) another).getKey().equals(getKey());
        }
        return false;
    }
}
