// Stand-in for AppCompat AlertController (AndroidX, not on Maven Central): the dialog's parts.
package dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public final class PromptController {
    public final DialogInterface dialog;
    public View customView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public int listLayout;
    public int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
    public int multiChoiceItemLayout = android.R.layout.select_dialog_multichoice;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;

    public PromptController(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
