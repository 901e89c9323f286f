package com.example.androidtemplate.Reqs;

/**
 * Same columns as a banner row: img_url and link.
 */
public class SponsorAdsResponseItem extends BannersResponseItem{
}
