/*
 * Builds the home screen by inflating the layout, looking up its views, wiring the social icons,
 * and then starting loads on four model classes whose LiveData it observes for as long as the view
 * exists. Each carousel handler turns the loaded items into a local list of CarouselItem, with the
 * image URL as the image and the link as the caption, and that carousel's click listener reads the
 * same list by position. Categories are split across two grids: the first six items go to the top
 * grid and indexes 6 to 8 go to the bottom grid. A swipe refresh drops the cached categories and
 * reruns the category, banner and sponsor handlers. The refresh spinner stops when category data
 * arrives. Handle_init_views must run first because every later handler dereferences the view
 * fields it fills.
 */
package com.example.androidtemplate.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Adapters.BottomCategoriesAdapter;
import com.example.androidtemplate.Adapters.CategoriesAdapter;
import com.example.androidtemplate.Models.ModelBanners;
import com.example.androidtemplate.Models.ModelBanners2;
import com.example.androidtemplate.Models.ModelCategories;
import com.example.androidtemplate.Models.ModelSponsorAds;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.Banners2ResponseItem;
import com.example.androidtemplate.Reqs.BannersResponseItem;
import com.example.androidtemplate.Reqs.CategoriesResponseItem;
import com.example.androidtemplate.Reqs.SponsorAdsResponseItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.teamup.app_sync.AppSyncDominantColorFromView;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncSimpleTextShare;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.teamup.app_sync.Configs;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class HomeFragment extends BaseFragment implements AppSyncDominantColorFromView.Colors {

    View view;

    Context context;

    RecyclerView recycler, recycler_2;
    AdView mAdView;
    /**
     * Static, and replaced with a new list on every Handle_ModelCategories call; it holds at most
     * the first six categories, shown in the top grid.
     */
    public static ArrayList<CategoriesResponseItem> list;
    /**
     * Holds category indexes 6 to 8 for the bottom grid, so it has at most three entries.
     */
    public static ArrayList<CategoriesResponseItem> list2;

    ImageCarousel carousel;
    ImageCarousel carousel_ads;
    ImageCarousel carousel_ads_2;
    SwipeRefreshLayout swiper;
    ImageView telegram_img, insta_img, facebook_img, yt_img;

    CardView card_ad_1;

    ImageView adIcon;
    LinearLayout banner_container;
    TextView headlineView;
    TextView ad_subline;
    LinearLayoutCompat facebookAds;
    LinearLayoutCompat ad_liner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);

        // The activity is kept here and used by the dialogs, toasts and link openers in the
        // callbacks.
        context = getActivity();
        // Admin.childFragmentManager is a shared static, so it ends up holding the manager of
        // whichever fragment created its view last; HtmlFragment sets it too.
        Admin.childFragmentManager = getChildFragmentManager();

        Handle_init_views();
        Handle_clickers();
        Handle_ModelCategories();
        Handle_ModelBanners();
        Handle_ModelBanners2();
        Handle_ModelSponsorAds();
        Handle_swiper();
        Handle_admob_banner_ad();

        return view;
    }

    private void Handle_ModelBanners() {
        // The carousel is tied to the fragment's lifecycle, not to the view's.
        carousel.registerLifecycle(getLifecycle());

        // The observer and the click listener capture this same list, and it is cleared and
        // refilled in place. A click at position p therefore opens the link of the p-th item from
        // the latest non-empty load.
        final List<CarouselItem> list_imgs = new ArrayList<>();

        ModelBanners.load();
        // The owner is this fragment's view, and a swipe refresh replaces the view's earlier
        // observer, so one observer lives until the view is destroyed.
        ModelBanners.response_data.removeObservers(getViewLifecycleOwner());
        ModelBanners.response_data.observe(getViewLifecycleOwner(), new Observer<ArrayList<BannersResponseItem>>() {
            @Override
            public void onChanged(ArrayList<BannersResponseItem> items) {
                if (items != null) {
                    if (items.size() > 0) {
                        list_imgs.clear();
                        for (int i = 0; i < items.size(); i++) {
                            // The caption carries the link. The "" + turns a null link into the
                            // text "null" rather than null.
                            list_imgs.add(new CarouselItem(items.get(i).getImgUrl(), ""+items.get(i).getLink()));
                        }

                        carousel.setData(list_imgs);
                    }

                    // This runs for any non-null emission, even an empty list. With an empty list
                    // the carousel keeps its earlier images but the card still animates.
                    ViewAnimator.animate(card_ad_1).newsPaper().duration(2000).start();
                }
            }
        });

        carousel.setCarouselListener(new CarouselListener() {
            @Override
            public ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
                return null;
            }

            @Override
            public void onBindViewHolder(ViewBinding binding, CarouselItem item, int position) {

            }

            @Override
            public void onClick(int position, CarouselItem carouselItem) {
                // Only captions that pass this check are opened. A failure to open is logged and
                // swallowed, so a bad link does not crash the screen.
                if (AppSyncTextUtils.check_empty_and_null(list_imgs.get(position).getCaption())) {
                    try {
                        AppSyncOpenUrl.openUrl(context, "" + list_imgs.get(position).getCaption());
                    } catch (Exception e) {
                        // Inside the anonymous listener, this.getClass() names the listener class,
                        // not HomeFragment itself.
                        Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "Err: " + e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(int position, CarouselItem carouselItem) {

            }
        });
    }

    private void Handle_ModelBanners2() {
        // This carousel is loaded once per view creation; the swipe refresh does not rerun this
        // handler.
        carousel_ads_2.registerLifecycle(getLifecycle());

        final List<CarouselItem> list_imgs = new ArrayList<>();

        ModelBanners2.load();

        ModelBanners2.response_data.observe(getViewLifecycleOwner(), new Observer<ArrayList<Banners2ResponseItem>>() {
            @Override
            public void onChanged(ArrayList<Banners2ResponseItem> items) {
                if (items != null) {
                    if (items.size() > 0) {
                        list_imgs.clear();

                        for (int i = 0; i < items.size(); i++) {
                            list_imgs.add(new CarouselItem(items.get(i).getImgUrl(), ""+items.get(i).getLink()));
                        }

                        carousel_ads_2.setData(list_imgs);
                    }
                }
            }
        });

        carousel_ads_2.setCarouselListener(new CarouselListener() {
            @Override
            public ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
                return null;
            }

            @Override
            public void onBindViewHolder(ViewBinding binding, CarouselItem item, int position) {

            }

            @Override
            public void onClick(int position, CarouselItem carouselItem) {
                if (AppSyncTextUtils.check_empty_and_null(list_imgs.get(position).getCaption())) {
                    try {
                        // A "share_app" caption shares the referral message instead of opening a link
                        if (list_imgs.get(position).getCaption().equalsIgnoreCase("share_app")) {
                            // The message is built from the user's referral code, read from
                            // Admin.tinyDB, and the store URL from Configs, with the app's package
                            // name appended.
                            String org_share = "Download Acme Guide App now and start earning points.\nEnter my referral code: " + Admin.tinyDB.getString("owned_referral")
                                    + "\n\n Download app from Google Play Store from below link:\n"
                                    + Configs.getValue(context, "google_play_url") + "com.example.acmeguide";

                            AppSyncSimpleTextShare.share(context, org_share);
                        } else {
                            AppSyncOpenUrl.openUrl(context, "" + list_imgs.get(position).getCaption());
                        }
                    } catch (Exception e) {
                        Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "Err: " + e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(int position, CarouselItem carouselItem) {

            }
        });
    }

    private void Handle_ModelSponsorAds() {
        // The sponsor carousel follows the same load, observe and click pattern as the first
        // banner carousel.
        carousel_ads.registerLifecycle(getLifecycle());

        final List<CarouselItem> list_imgs = new ArrayList<>();

        ModelSponsorAds.load();

        ModelSponsorAds.response_data.removeObservers(getViewLifecycleOwner());
        ModelSponsorAds.response_data.observe(getViewLifecycleOwner(), new Observer<ArrayList<SponsorAdsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<SponsorAdsResponseItem> items) {
                if (items != null) {
                    if (items.size() > 0) {
                        list_imgs.clear();

                        for (int i = 0; i < items.size(); i++) {
                            list_imgs.add(new CarouselItem(items.get(i).getImgUrl(), ""+items.get(i).getLink()));
                        }

                        carousel_ads.setData(list_imgs);
                    }
                }
            }
        });

        carousel_ads.setCarouselListener(new CarouselListener() {
            @Override
            public ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
                return null;
            }

            @Override
            public void onBindViewHolder(ViewBinding binding, CarouselItem item, int position) {

            }

            @Override
            public void onClick(int position, CarouselItem carouselItem) {
                if (AppSyncTextUtils.check_empty_and_null(list_imgs.get(position).getCaption())) {
                    try {
                        AppSyncOpenUrl.openUrl(context, "" + list_imgs.get(position).getCaption());
                    } catch (Exception e) {
                        Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "Err: " + e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(int position, CarouselItem carouselItem) {

            }
        });
    }

    private void Handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the cached categories are dropped so that they are loaded again
                ModelCategories.response_data.setValue(null);
                // Because the value was just set to null, Handle_ModelCategories takes its loading
                // branch: it shows the dialog and calls load again. The current observer also
                // receives that null and ignores it.
                Handle_ModelCategories();
                Handle_ModelBanners();
                Handle_ModelSponsorAds();
            }
        });
    }

    /**
     * These lookups must come before every other handler, since they all use these fields.
     */
    private void Handle_init_views() {
        banner_container = view.findViewById(R.id.banner_container);
        ad_subline = view.findViewById(R.id.ad_subline);
        ad_liner = view.findViewById(R.id.ad_liner);
        adIcon = view.findViewById(R.id.ad_app_icon);
        headlineView = view.findViewById(R.id.ad_headline);
        card_ad_1 = view.findViewById(R.id.card_ad_1);

        carousel_ads_2 = view.findViewById(R.id.carousel_ads_2);

        recycler_2 = view.findViewById(R.id.recycler_2);

        recycler = view.findViewById(R.id.recycler);
        carousel_ads = view.findViewById(R.id.carousel_ads);
        carousel = view.findViewById(R.id.carousel);

        swiper = view.findViewById(R.id.swiper);
        insta_img = view.findViewById(R.id.insta_img);
        facebook_img = view.findViewById(R.id.facebook_img);
        yt_img = view.findViewById(R.id.yt_img);
        telegram_img = view.findViewById(R.id.telegram_img);
    }

    /**
     * Each call builds new lists and adapters and swaps them into both recyclers, so a refresh
     * never reuses the old adapters.
     */
    private void Handle_ModelCategories() {
        list = new ArrayList<>();
        list2 = new ArrayList<>();

        // Both grids use two columns.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler_2.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The position passed to categoryClick is relative to that adapter's own list. Position 0
        // in the bottom grid is therefore category index 6 of the full result.
        CategoriesAdapter adapter = new CategoriesAdapter(list) {
            @Override
            protected void categoryClick(int position) {
                facebookInterstitialAd(position, true, context);
            }
        };

        BottomCategoriesAdapter adapter2 = new BottomCategoriesAdapter(list2) {
            @Override
            protected void categoryClick(int position) {
                facebookInterstitialAd(position, true, context);
            }
        };

        recycler.setAdapter(adapter);
        recycler_2.setAdapter(adapter2);

        // Categories are fetched only when no cached value exists, so recreating the view reuses
        // the earlier result without calling load.
        if (ModelCategories.response_data.getValue() == null) {
            AppSyncPleaseWait.showDialog(context, "loading", true);
            ModelCategories.load();
        }

        // Any earlier observer from this view owner is removed first. A cached value is delivered
        // to the new observer once the view is active.
        ModelCategories.response_data.removeObservers(getViewLifecycleOwner());
        ModelCategories.response_data.observe(getViewLifecycleOwner(), new Observer<ArrayList<CategoriesResponseItem>>() {
            @Override
            public void onChanged(ArrayList<CategoriesResponseItem> categoriesResponses) {
                if (categoriesResponses != null) {
                    // The dialog is dismissed for any non-null result, even an empty one.
                    AppSyncPleaseWait.stopDialog(context);

                    Handle_adding_6_cats(list, adapter, categoriesResponses);
                    Handle_adding_6_cats2(list2, adapter2, categoriesResponses);

                    // The spinner is stopped only here, so it keeps spinning until non-null data
                    // arrives.
                    swiper.setRefreshing(false);

                    // On an empty result both grids are cleared and the toast is shown.
                    if (!(categoriesResponses.size() > 0)) {
                        AppSyncToast.showToast(context, "Failed to load data");
                    }
                }
            }
        });
    }

    private void Handle_adding_6_cats(ArrayList<CategoriesResponseItem> list, CategoriesAdapter adapter, ArrayList<CategoriesResponseItem> all_data) {
        // With fewer than 6 items the list holds them all. For example, with 4 items the grid
        // shows those 4.
        try {
            list.clear();
            for (int i = 0; i < 6 && i < all_data.size(); i++) {
                list.add(all_data.get(i));
            }

            // The whole grid is rebound, because the list is rebuilt from scratch.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Handle_adding_6_cats2(ArrayList<CategoriesResponseItem> list, BottomCategoriesAdapter adapter, ArrayList<CategoriesResponseItem> all_data) {
        try {
            list.clear();
            // Only indexes 6, 7 and 8 are copied. With 7 items the list keeps just one entry.
            for (int i = 6; i < 9 && i < all_data.size(); i++) {
                list.add(all_data.get(i));
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Handle_clickers() {
        // Each social icon opens a fixed profile URL through AppSyncOpenUrl.
        telegram_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncOpenUrl.openUrl(context, "https://telegram.me/acmeguide");
            }
        });

        insta_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncOpenUrl.openUrl(context, "https://www.instagram.com/acmeguide/");
            }
        });

        facebook_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncOpenUrl.openUrl(context, "https://www.facebook.com/acmeguide/");
            }
        });

        yt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncOpenUrl.openUrl(context, "https://www.youtube.com/c/acmeguide/videos");
            }
        });
    }

    private void Handle_admob_banner_ad() {
    }

    /**
     * The method fills the headline and store texts, loads the first ad image into the icon, and
     * hands the view to the ad, then requests a dominant color from that image. With no images,
     * get(0) throws and the catch swallows it. The texts are already set at that point, but the
     * icon and the ad binding are not.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "ad.getHeadline(): " + nativeAd.getHeadline());
            headlineView.setText(nativeAd.getHeadline());
            ad_subline.setText(nativeAd.getStore());

            // The headline view is registered before setNativeAd, since the ad SDK expects the
            // asset views to be registered before the ad is bound.
            adView.setHeadlineView(headlineView);
            Glide.with(this)
                    .load(nativeAd.getImages().get(0).getDrawable())
                    .placeholder(R.drawable.image_place_holder)
                    .into(adIcon);

            adView.setNativeAd(nativeAd);

            // The color is looked up from the image URI. HomeFragment implements the Colors
            // callback, which tints the headline in got_a_color.
            AppSyncDominantColorFromView.getDominantColor(context, nativeAd.getImages().get(0).getUri().toString());

            Log.wtf("Hulk-" + this.getClass().getName() + "-" + Admin.getLineNumber(), "ad.getImages().get(0).getUri().toString(): " + nativeAd.getImages().get(0).getUri().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void got_a_color(int color) {
        // invalidate forces a redraw with the new color.
        headlineView.setTextColor(color);
        headlineView.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity.is_on_home is a static flag. HtmlFragment clears it when a post is resumed.
        MainActivity.is_on_home=true;
    }

}
