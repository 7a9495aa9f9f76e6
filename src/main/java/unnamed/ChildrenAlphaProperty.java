/*
 * Provides an animatable Float property for a ViewGroup's child alpha. The value is stored as a
 * tag on the group and is also copied onto each child.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @NonNull
    @Override
    public Float get(@NonNull ViewGroup object) {
        // A group whose alpha was never set has no tag, so get reports full opacity, 1.
        Object tag = object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (tag != null) {
            return (Float) tag;
        }
        return 1f;
    }

    @Override
    public void set(@NonNull ViewGroup object, @NonNull Float value) {
        // The tag is written first, so a later get returns this value even for a group with no
        // children.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        int childCount = object.getChildCount();
        // Only the children present now receive the alpha; children added afterwards keep their
        // own alpha.
        for (int i = 0; i < childCount; i++) {
            object.getChildAt(i).setAlpha(value);
        }
    }
}
