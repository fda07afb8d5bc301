/*
 * Collects the event detail sheet's views into one object, so the code that fills the sheet
 * reaches each text, button and container through a typed field. The binding never looks views up
 * itself; it holds exactly the views passed to its constructor, and getRoot hands back the outer
 * LinearLayout that the sheet displays.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/** Binding of fragment_bottom_sheet_detail_event; EventsDetailsFragment looks the views up. */
public final class BottomSheetDetailEventBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the outermost layout only through getRoot, the ViewBinding
     * entry point.
     */
    private final LinearLayout rootView;
    public final LinearLayout addToAgenda;
    public final AppBarLayout appBarLayout;
    public final TextView body;
    public final ImageButton btClose;
    public final FrameLayout container;
    public final LinearLayout containerDeadLine;
    public final LinearLayout containerHost;
    public final TextView deadline;
    /**
     * The divider fields follow their view ids, so the numbers jump from 1 to 4.
     */
    public final View divider1;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final View divider9;
    /**
     * Contact rows come in two kinds of field: a TextView such as email or tel holds the text,
     * while LinearLayouts such as emailContainer or telContainer are separate views, so a whole
     * row can be shown or hidden as one view.
     */
    public final TextView email;
    public final LinearLayout emailCard;
    public final LinearLayout emailContainer;
    public final TextView host;
    public final ImageView image;
    public final ImageButton imageCall;
    public final ImageButton imageWeb;
    public final TextView place;
    public final LinearLayout placeContainer;
    public final TextView tel;
    public final LinearLayout telCard;
    public final LinearLayout telContainer;
    public final LinearLayout textCopy;
    public final TextView title;
    public final LinearLayout webCard;
    public final TextView webUrl;

    /**
     * Arguments are stored in declaration order; the list is long and positional, so two views of
     * the same type swapped by a caller, such as two LinearLayouts, compile without error and bind
     * the wrong view.
     */
    public BottomSheetDetailEventBinding(LinearLayout root, LinearLayout addToAgenda, AppBarLayout appBarLayout, TextView body, ImageButton btClose, FrameLayout container, LinearLayout containerDeadLine, LinearLayout containerHost, TextView deadline, View divider1, View divider4, View divider5, View divider6, View divider7, View divider8, View divider9, TextView email, LinearLayout emailCard, LinearLayout emailContainer, TextView host, ImageView image, ImageButton imageCall, ImageButton imageWeb, TextView place, LinearLayout placeContainer, TextView tel, LinearLayout telCard, LinearLayout telContainer, LinearLayout textCopy, TextView title, LinearLayout webCard, TextView webUrl) {
        this.rootView = root;
        this.addToAgenda = addToAgenda;
        this.appBarLayout = appBarLayout;
        this.body = body;
        this.btClose = btClose;
        this.container = container;
        this.containerDeadLine = containerDeadLine;
        this.containerHost = containerHost;
        this.deadline = deadline;
        this.divider1 = divider1;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.email = email;
        this.emailCard = emailCard;
        this.emailContainer = emailContainer;
        this.host = host;
        this.image = image;
        this.imageCall = imageCall;
        this.imageWeb = imageWeb;
        this.place = place;
        this.placeContainer = placeContainer;
        this.tel = tel;
        this.telCard = telCard;
        this.telContainer = telContainer;
        this.textCopy = textCopy;
        this.title = title;
        this.webCard = webCard;
        this.webUrl = webUrl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
