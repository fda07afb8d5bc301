/*
 * A NavController subclass that only forwards its Context to the superclass constructor.
 */
package app.state;

import android.content.Context;

public final class ContextSource extends androidx.navigation.NavController {
    public ContextSource(Context context) {
        super(context);
    }
}
