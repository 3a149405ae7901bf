// Stand-in for AppCompat AlertController.AlertParams (AndroidX, not on Maven Central).
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Holds only the context; the inflater stays null, unlike AppCompat, whose constructor gets it
 * from the context.
 */
public final class PromptParams {
    public final Context context;
    public LayoutInflater inflater;
    public View customView;
    public CharSequence title;
    public Drawable icon;
    public ListAdapter adapter;
    public boolean isSingleChoice;
    public int checkedItem;
    public DialogInterface.OnClickListener onClick;
    public DialogInterface.OnKeyListener onKey;

    public PromptParams(Context context) {
        this.context = context;
    }
}
