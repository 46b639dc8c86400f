/*
 * Callback that receives loaded effect and tag lists and answers whether a name is already
 * present.
 */
package app.callbacks;

import app.models.Effect;
import app.models.Tag;

import java.util.ArrayList;

public interface ListCallback {
    public void onEffectsLoaded(ArrayList<Effect> effects);

    public void onTagsLoaded(ArrayList<Tag> tags);

    public boolean containsName(String str);
}
