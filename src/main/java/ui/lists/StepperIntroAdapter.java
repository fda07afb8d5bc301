/*
 * Shows the static intro slides in a RecyclerView, one image per slide. onCreateViewHolder
 * inflates the slide layout and wraps its root and image in a StepperIntroBinding.
 * onBindViewHolder loads the slide's image with Glide only while the device is connected.
 */
package ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.state.StepperIntroBinding;
import app.ui.TypedRequestBuilder;
import app.ui.GlideRequests;

import cg.ongsala.sala.R;

import com.bumptech.glide.Glide;
import com.jackandphantom.carouselrecyclerview.view.ReflectionImageView;

import model.AppIntroSlide;

import java.util.ArrayList;

import utils.NetworkUtils;

import androidx.viewbinding.ViewBindings;

public final class StepperIntroAdapter extends RecyclerView.Adapter {

  /**
   * Static and filled from outside; null gives an empty list.
   */
  public static ArrayList<AppIntroSlide> items;
  public final Context context;

  public StepperIntroAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stepper_intro, parent, false);
    // The image child is required; if it is absent, the exception below names its resource.
    int imageId = R.id.image;
    ReflectionImageView img = (ReflectionImageView) ViewBindings.findChildViewById(view, imageId);
    if ((img != null)) {
      ConstraintLayout container = (ConstraintLayout) view;
      // The root layout fills both the root and the container slots, with kind 2.
      StepperIntroBinding binding = new StepperIntroBinding(container, img, container, 2);
      return new IntroViewHolder(binding);
    } else {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imageId)));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    IntroViewHolder holder = (IntroViewHolder) viewHolder;
    AppIntroSlide item = items.get(position);

    // Offline, nothing is loaded or cleared, so a recycled holder keeps the image it last showed.
    if (NetworkUtils.isConnected(context)) {
      TypedRequestBuilder drawable = ((GlideRequests) Glide.with(context)).asDrawable().load(item.imageRes);
      drawable.into((ReflectionImageView) holder.binding.image);
    }
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public final class IntroViewHolder extends RecyclerView.ViewHolder {

    public final StepperIntroBinding binding;

    public IntroViewHolder(StepperIntroBinding binding) {
      super(layoutOf(binding));
      this.binding = binding;
    }
  }

  /**
   * Both branches return the root, so the binding's kind does not change the result.
   */
  private static ConstraintLayout layoutOf(StepperIntroBinding binding) {
    switch (binding.kind) {
      case 1:
        return (ConstraintLayout) binding.root;
      default:
        return (ConstraintLayout) binding.root;
    }
  }
}
