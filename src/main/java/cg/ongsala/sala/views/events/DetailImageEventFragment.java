/*
 * Shows one event image in a zoomable PhotoView. onCreate gets the storage instance and reads the
 * image name from the arguments. onCreateView inflates the layout and wraps its views in a
 * binding. onViewCreated builds the storage path from that name and, only when a network
 * connection is reported, has Glide load the file into the PhotoView with a placeholder. The
 * binding is dropped in onDestroy.
 */
package cg.ongsala.sala.views.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import databinding.DetailImageEventBinding;

import images.ImageLoadOptions;

import utils.NetworkUtils;

import cg.ongsala.sala.R;

import uk.co.senab.photoview.PhotoView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import l3.o0_2;

public class DetailImageEventFragment extends Fragment {
    
    public DetailImageEventBinding binding;
    public FirebaseStorage storage;
    public String imageName;
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_detail_image_event, viewGroup, false);
        int i = R.id.imageView;
        // The PhotoView is the only child the binding needs; a null lookup result skips the return
        // and reaches the exception below, whose message names the resource through the id kept in
        // i.
        PhotoView photoView = (PhotoView) o0_2.r(inflate, R.id.imageView);
        if (photoView != null) {
            DetailImageEventBinding detailImageEventBinding = new DetailImageEventBinding((ConstraintLayout) inflate, photoView);
            binding = detailImageEventBinding;
            return inflate;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The path wraps the image name as events/<name>.jpg, so a name of abc gives
        // events/abc.jpg.
        StorageReference mStorageRef = storage.getReference().child("events/" + DetailImageEventFragment.this.imageName + ".jpg");
        
        // When offline no request is made, so the placeholder is not applied and the view keeps
        // whatever the layout gives it.
        if (NetworkUtils.isConnected(requireContext())) {
            
            /// / Loading image
            com.bumptech.glide.Glide.with(this).load(mStorageRef)
                    .diskCacheStrategy(ImageLoadOptions.AUTOMATIC)
                    .placeholder(R.drawable.icon_no_job)
                    .into(binding.imageView);
        }
    }
    
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        storage = FirebaseStorage.getInstance();
        // getArguments() must return a bundle here, so this fragment has to be created with
        // arguments.
        imageName = getArguments().getString("image_detail_event");
    }
    
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
    
    
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("DetailImageActivity", imageName);
    }
}
