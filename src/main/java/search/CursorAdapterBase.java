/*
 * Adds layout ids and a shared layout inflater to the cursor-holding base class.
 */
package search;

import android.view.LayoutInflater;

public abstract class CursorAdapterBase extends CursorOwner {
    public int layoutId;
    public int dropDownLayoutId;
    public LayoutInflater inflater;
}
