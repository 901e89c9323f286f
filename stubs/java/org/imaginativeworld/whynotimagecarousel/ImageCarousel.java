// Stand-in for org.imaginativeworld.whynotimagecarousel.ImageCarousel (WhyNotImageCarousel): a
// horizontal, page-snapping RecyclerView with one Glide-loaded ImageView per item.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Only page snapping, plain or custom slides and click callbacks exist in this stub; the real
 * carousel also offers auto-play, a page indicator and navigation buttons.
 */
public class ImageCarousel extends FrameLayout {

    private final RecyclerView recyclerView;
    private final SlideAdapter adapter = new SlideAdapter();
    private final List<CarouselItem> items = new ArrayList<>();
    private CarouselListener carouselListener;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void registerLifecycle(Lifecycle lifecycle) {
        // The slides do not auto-play, so there is nothing to pause or resume with the lifecycle.
    }

    public void setData(List<CarouselItem> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setCarouselListener(CarouselListener carouselListener) {
        this.carouselListener = carouselListener;
    }

    private static class SlideHolder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        SlideHolder(View itemView, ViewBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    private class SlideAdapter extends RecyclerView.Adapter<SlideHolder> {

        @NonNull
        @Override
        public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A listener that returns a binding supplies its own slide layout; otherwise a plain ImageView.
            ViewBinding binding = carouselListener == null ? null
                    : carouselListener.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
            if (binding != null) {
                return new SlideHolder(binding.getRoot(), binding);
            }
            // The default slide shows only the image, so a CarouselItem's caption is never drawn
            // here, whereas the real carousel shows captions by default.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new SlideHolder(imageView, null);
        }

        @Override
        public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
            CarouselItem item = items.get(position);
            if (holder.binding != null) {
                carouselListener.onBindViewHolder(holder.binding, item, position);
            } else {
                Glide.with(holder.itemView).load(item.getImageUrl()).into((ImageView) holder.itemView);
            }
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (carouselListener != null && pos != RecyclerView.NO_POSITION) {
                    carouselListener.onClick(pos, items.get(pos));
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (carouselListener != null && pos != RecyclerView.NO_POSITION) {
                    carouselListener.onLongClick(pos, items.get(pos));
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
