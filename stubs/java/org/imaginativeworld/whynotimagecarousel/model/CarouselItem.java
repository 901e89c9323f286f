// Stand-in for org.imaginativeworld.whynotimagecarousel.model.CarouselItem (WhyNotImageCarousel):
// one slide, an image URL and a caption.
package org.imaginativeworld.whynotimagecarousel.model;

public class CarouselItem {

    private final String imageUrl;
    private final String caption;

    public CarouselItem(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
