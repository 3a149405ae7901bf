// Stand-in for AppCompat AlertController (AndroidX, not on Maven Central): the dialog's parts.
package dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Bare dialog-part fields, with none of AlertController's setup or layout logic.
 */
public final class PromptController {
    public View customView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public int listLayout;
    public int singleChoiceItemLayout;
    public int multiChoiceItemLayout;
    public ListAdapter adapter;
    public int checkedItem;
    public ListView listView;
}
