/*
 * Holds a promotion banner's id, name and image URL as strings. The URL is kept as given, with no
 * check that it is well formed.
 */
package com.solvanex.wellbet.model.home.promotion;

public class PromotionBannerData {

    private String id;
    private String name;
    private String imageURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
