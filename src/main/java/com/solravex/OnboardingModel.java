/*
 * Carries the content of one onboarding page: a main image value, a title, a description, four
 * flags for corner image views and two more image values. All values are set once in the
 * constructor and then read through getters, though the fields are public and can also be changed
 * directly.
 */
package com.solravex;

import androidx.annotation.Keep;

@Keep
public class OnboardingModel {

    public int image;
    public String title;
    public String description;
    public boolean topLeftImageViewVisible;
    public boolean topRightImageViewVisible;
    public boolean bottomLeftImageViewVisible;
    public boolean bottomRightImageViewVisible;
    public int topImage;
    public int bottomImage;

    /**
     * Arguments follow the field order. The four booleans sit next to each other, so swapped flags
     * still compile and only show up as wrong corners on screen.
     */
    public OnboardingModel(int image, String title, String description, boolean topLeftImageViewVisible, boolean topRightImageViewVisible, boolean bottomLeftImageViewVisible, boolean bottomRightImageViewVisible, int topImage, int bottomImage) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.topLeftImageViewVisible = topLeftImageViewVisible;
        this.topRightImageViewVisible = topRightImageViewVisible;
        this.bottomLeftImageViewVisible = bottomLeftImageViewVisible;
        this.bottomRightImageViewVisible = bottomRightImageViewVisible;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
    }

    public int getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isTopLeftImageViewVisible() {
        return topLeftImageViewVisible;
    }

    public boolean isTopRightImageViewVisible() {
        return topRightImageViewVisible;
    }

    public boolean isBottomLeftImageViewVisible() {
        return bottomLeftImageViewVisible;
    }

    public boolean isBottomRightImageViewVisible() {
        return bottomRightImageViewVisible;
    }

    public int getTopImage() {
        return topImage;
    }

    public int getBottomImage() {
        return bottomImage;
    }
}
