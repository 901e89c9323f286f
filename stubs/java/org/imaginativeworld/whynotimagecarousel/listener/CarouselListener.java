// Stand-in for org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
// (WhyNotImageCarousel): slide view creation/binding hooks and click callbacks.
package org.imaginativeworld.whynotimagecarousel.listener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {

    ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent);

    void onBindViewHolder(ViewBinding binding, CarouselItem item, int position);

    void onClick(int position, CarouselItem carouselItem);

    void onLongClick(int position, CarouselItem carouselItem);
}
