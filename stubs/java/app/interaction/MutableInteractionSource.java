// Stand-in for foundation's MutableInteractionSource as a list of current interactions.
package app.interaction;

import java.util.ArrayList;
import java.util.List;

public class MutableInteractionSource {
    public final List<Object> interactions = new ArrayList<>();

    public void remove(Object interaction) {
        interactions.remove(interaction);
    }
}
