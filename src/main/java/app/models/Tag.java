package app.models;

public class Tag {
    String name;
    boolean enabled;

    /**
     * New tags start disabled.
     */
    public Tag() {
        this(false);
    }

    public Tag(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Equality uses the name alone, so tags differing only in enabled state are equal; the other
     * tag's name must be non-null. hashCode follows the name too.
     */
    @Override
    public boolean equals(Object another) {
        if (another instanceof Tag) {
            return ((Tag) another).getName().equals(getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
