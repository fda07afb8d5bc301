/*
 * Shows the details of one Evenement in a bottom sheet. onCreate gets the storage instance and
 * reads the event from the arguments. onCreateView inflates the layout, checks that each required
 * view is present and wraps them in a binding. onViewCreated fills each text field from the event
 * or hides its container, formats the deadline, loads the event image from storage when online,
 * attaches the action listeners and shrinks the app bar to zero height. The event is written to
 * saved state under EVENT_NAME and read back in onViewStateRestored.
 */
package cg.ongsala.sala.views.events;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BottomSheetDetailEventBinding;

import images.ImageLoadOptions;

import utils.NetworkUtils;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Evenement;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import handlers.EventDetailsAgendaListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import l3.o0_2;

import listeners.EventDetailsActionListener;
import listeners.EventDetailsButtonListener;
import listeners.EventDetailsClickListener;
import listeners.EventDetailsLinkListener;
import listeners.EventDetailsLongClickListener;

public class EventsDetailsFragment extends BottomSheetDialogFragment {
    /**
     * Key used only for saved instance state; it is separate from the argument key read in
     * onCreate.
     */
    private static final String EVENT_NAME = "cg.ongsala.sala.event.EventsDetailsFragment";
    /**
     * Used as the app bar height in pixels at the end of onViewCreated, which collapses the bar.
     */
    public static final int DEFAULT_VALUE = 0;
    public Evenement event;
    public FirebaseStorage storage;
    
    public BottomSheetDetailEventBinding binding;
    
    
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_sheet_detail_event, container, false);
        
        // Every required view is looked up in layout order; the first missing one is reported
        int id;
        // Each lookup first stores its id in id, so breaking out of this labelled block leaves id
        // naming the first view that was not found, and the throw after the block uses it for the
        // message; reaching the return skips the throw. For example, if the body lookup returns
        // null, id equals R.id.body and the message names that resource.
        missing:
        {
            id = R.id.addToAgenda;
            LinearLayout addToAgenda = (LinearLayout) o0_2.r(v, id);
            if (addToAgenda == null) break missing;
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) o0_2.r(v, id);
            if (appBarLayout == null) break missing;
            id = R.id.body;
            TextView body = (TextView) o0_2.r(v, id);
            if (body == null) break missing;
            id = R.id.bt_close;
            ImageButton btClose = (ImageButton) o0_2.r(v, id);
            if (btClose == null) break missing;
            id = R.id.container;
            FrameLayout containerLayout = (FrameLayout) o0_2.r(v, id);
            if (containerLayout == null) break missing;
            id = R.id.container_dead_line;
            LinearLayout containerDeadLine = (LinearLayout) o0_2.r(v, id);
            if (containerDeadLine == null) break missing;
            id = R.id.container_host;
            LinearLayout containerHost = (LinearLayout) o0_2.r(v, id);
            if (containerHost == null) break missing;
            id = R.id.deadline;
            TextView deadline = (TextView) o0_2.r(v, id);
            if (deadline == null) break missing;
            id = R.id.dealineIcon1;
            // Checked for presence only: the result is neither kept nor passed to the binding, the
            // same as for expanded_image, image_calendar, image_email, locationLogo and
            // titleContainer.
            if ((ImageButton) o0_2.r(v, id) == null) break missing;
            id = R.id.divider_1;
            View divider1 = o0_2.r(v, id);
            if (divider1 == null) break missing;
            id = R.id.divider_4;
            View divider4 = o0_2.r(v, id);
            if (divider4 == null) break missing;
            id = R.id.divider_5;
            View divider5 = o0_2.r(v, id);
            if (divider5 == null) break missing;
            id = R.id.divider_6;
            View divider6 = o0_2.r(v, id);
            if (divider6 == null) break missing;
            id = R.id.divider_7;
            View divider7 = o0_2.r(v, id);
            if (divider7 == null) break missing;
            id = R.id.divider_8;
            View divider8 = o0_2.r(v, id);
            if (divider8 == null) break missing;
            id = R.id.divider_9;
            View divider9 = o0_2.r(v, id);
            if (divider9 == null) break missing;
            id = R.id.email;
            TextView email = (TextView) o0_2.r(v, id);
            if (email == null) break missing;
            id = R.id.emailCard;
            LinearLayout emailCard = (LinearLayout) o0_2.r(v, id);
            if (emailCard == null) break missing;
            id = R.id.emailContainer;
            LinearLayout emailContainer = (LinearLayout) o0_2.r(v, id);
            if (emailContainer == null) break missing;
            id = R.id.expanded_image;
            if ((ImageView) o0_2.r(v, id) == null) break missing;
            id = R.id.host;
            TextView host = (TextView) o0_2.r(v, id);
            if (host == null) break missing;
            id = R.id.image;
            ImageView image = (ImageView) o0_2.r(v, id);
            if (image == null) break missing;
            id = R.id.image_calendar;
            if ((ImageButton) o0_2.r(v, id) == null) break missing;
            id = R.id.image_call;
            ImageButton imageCall = (ImageButton) o0_2.r(v, id);
            if (imageCall == null) break missing;
            id = R.id.image_email;
            if ((ImageButton) o0_2.r(v, id) == null) break missing;
            id = R.id.image_web;
            ImageButton imageWeb = (ImageButton) o0_2.r(v, id);
            if (imageWeb == null) break missing;
            id = R.id.locationLogo;
            if ((ImageButton) o0_2.r(v, id) == null) break missing;
            // The inflated root itself must be a LinearLayout; this cast does not change id, so a
            // wrong root type fails with a ClassCastException rather than the missing-view
            // message.
            LinearLayout root = (LinearLayout) v;
            id = R.id.place;
            TextView place = (TextView) o0_2.r(v, id);
            if (place == null) break missing;
            id = R.id.placeContainer;
            LinearLayout placeContainer = (LinearLayout) o0_2.r(v, id);
            if (placeContainer == null) break missing;
            id = R.id.tel;
            TextView tel = (TextView) o0_2.r(v, id);
            if (tel == null) break missing;
            id = R.id.telCard;
            LinearLayout telCard = (LinearLayout) o0_2.r(v, id);
            if (telCard == null) break missing;
            id = R.id.telContainer;
            LinearLayout telContainer = (LinearLayout) o0_2.r(v, id);
            if (telContainer == null) break missing;
            id = R.id.textCopy;
            LinearLayout textCopy = (LinearLayout) o0_2.r(v, id);
            if (textCopy == null) break missing;
            id = R.id.title;
            TextView title = (TextView) o0_2.r(v, id);
            if (title == null) break missing;
            id = R.id.titleContainer;
            if ((LinearLayout) o0_2.r(v, id) == null) break missing;
            id = R.id.webCard;
            LinearLayout webCard = (LinearLayout) o0_2.r(v, id);
            if (webCard == null) break missing;
            id = R.id.webUrl;
            TextView webUrl = (TextView) o0_2.r(v, id);
            if (webUrl == null) break missing;
            
            // Views are passed by position, so their order must follow the binding constructor's
            // parameter order exactly; swapping two views of the same type would still compile but
            // bind the wrong view.
            binding = new BottomSheetDetailEventBinding(root, addToAgenda, appBarLayout, body,
                    btClose, containerLayout, containerDeadLine, containerHost,
                    deadline, divider1, divider4, divider5, divider6,
                    divider7, divider8, divider9, email, emailCard,
                    emailContainer, host, image, imageCall,
                    imageWeb, place, placeContainer, tel,
                    telCard, telContainer, textCopy, title,
                    webCard, webUrl);
            
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
    
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Without an event, no text, image or image click listener is set and the layout keeps its
        // default contents, but the listeners after this block are still attached.
        if (event != null) {
            // Each optional field follows the same rule: a non-null value is shown, and a null one
            // hides its container with GONE so it takes no space in the sheet.
            if (event.getTel() != null)
                binding.tel.setText(event.getTel());
            else
                binding.telContainer.setVisibility(View.GONE);
            
            if (event.getTitle() != null)
                binding.title.setText(event.getTitle());
            else
                binding.title.setText(R.string.no_thing);
            
            // The place line joins place and city with a comma and a space, so place X and city Y
            // give "X, Y"; only the place decides whether the line is shown.
            if (event.getPlace() != null)
                binding.place.setText(event.getPlace() + ", " +
                        event.getCity());
            else
                binding.placeContainer.setVisibility(View.GONE);
            
            // Only the presence of a site is checked; the label shows a fixed string resource
            // rather than the site address.
            if (event.getSite() != null)
                binding.webUrl.setText(R.string.subscribe);
            else
                binding.webCard.setVisibility(View.GONE);
            
            if (event.getEmail() != null)
                binding.email.setText(event.getEmail());
            else
                binding.emailCard.setVisibility(View.GONE);
            
            // The single-argument Html.fromHtml parses the body as HTML before it is set; a
            // missing body hides the whole textCopy block, which also carries the long-click
            // listener set below.
            if (event.getBody() != null) {
                binding.body.setText(Html.fromHtml(event.getBody())); //Html text support italic and bold
            } else
                binding.textCopy.setVisibility(View.GONE);
            
            // The calendar starts at the current time and takes the deadline only when one exists;
            // without a deadline the formatted value is never shown, because the deadline
            // container is hidden below.
            Calendar calendar = Calendar.getInstance();
            if (event.getDeadline() != null)
                calendar.setTime(event.getDeadline());
            
            // The pattern places a localized connector string between date and time and uses the
            // default locale for month names; dd and HH pad to two digits on a 24-hour clock, so
            // day 5 at 9:05 prints as 05 … 09:05.
            DateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy " +
                    this.getString(R.string.event_date_at) + " HH:mm");
            
            Date dateTime = new Date(calendar.getTimeInMillis());
            
            if (event.getDeadline() != null)
                binding.deadline.setText(getString(R.string.event_date_on) + " " +
                        simpleDateFormat.format(dateTime));
            else
                binding.containerDeadLine.setVisibility(View.GONE);
            
            if (event.getHost() != null)
                binding.host.setText(event.getHost());
            else
                binding.containerHost.setVisibility(View.GONE);
            
            // The path is built from the event's image name as events/<image>.jpg, so an image
            // name of abc gives events/abc.jpg.
            StorageReference mStorageRef = storage.getReference().child("events/" + event.getImage() + ".jpg");
            
            // Connectivity is checked with the image view's context; when offline no request is
            // made and the image keeps whatever the layout gives it.
            if (NetworkUtils.isConnected(binding.image.getContext())) {
                
                /// / Loading image
                com.bumptech.glide.Glide
                        .with(binding.image.getContext())
                        .load(mStorageRef)
                        .placeholder(R.drawable.icon_no_job)
                        .diskCacheStrategy(ImageLoadOptions.AUTOMATIC)
                        .into(binding.image);
                
            }
            
            // Each listener is built with this fragment and an int code; the same listener class
            // can be attached to another view with a different code, as EventDetailsClickListener
            // is with 1 on imageCall.
            binding.image.setOnClickListener(new EventDetailsClickListener(this, 0));
        }
        
        binding.imageWeb.setOnClickListener(new EventDetailsActionListener(this, 0));
        
        binding.webUrl.setOnClickListener(new EventDetailsLinkListener(this, 0));
        
        binding.addToAgenda.setOnClickListener(new EventDetailsAgendaListener(this, 5));
        
        binding.emailContainer.setOnClickListener(new EventDetailsButtonListener(this, 0));
        
        binding.imageCall.setOnClickListener(new EventDetailsClickListener(this, 1));
        
        binding.telCard.setOnClickListener(new EventDetailsActionListener(this, 1));
        
        binding.emailContainer.setOnClickListener(new EventDetailsLinkListener(this, 1));
        
        // This block responds to a long press rather than a click.
        binding.textCopy.setOnLongClickListener(new EventDetailsLongClickListener(this));
        
        binding.btClose.setOnClickListener(new EventDetailsButtonListener(this, 1));
        
        // Collapse the app bar
        View appBar = binding.appBarLayout;
        // The height is changed on the existing params object and then set back; calling
        // setLayoutParams is what requests a new layout, so changing the field alone would not
        // take effect until some other layout pass.
        ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
        layoutParams.height = DEFAULT_VALUE;
        appBar.setLayoutParams(layoutParams);
    }
    
    
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
    
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        storage = FirebaseStorage.getInstance();
        // getArguments() must return a bundle; the event is read from the arguments on every
        // creation, including recreation.
        Bundle arguments = getArguments();
        event = arguments.getParcelable("cg.ongsala.sala.evenement");
    }
    
    
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The current event is kept under EVENT_NAME so that onViewStateRestored can take it back
        // after recreation.
        bundle.putParcelable(EVENT_NAME, event);
    }
    
    
    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The bundle is null on first creation, so the field changes only after recreation. This
        // callback runs after onViewCreated, so the views already show the event read from the
        // arguments, and only later reads of event see the restored one.
        if (bundle != null) {
            event = bundle.getParcelable(EVENT_NAME);
        }
    }
}
