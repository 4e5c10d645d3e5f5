// Stands in for com.denzcoskun.imageslider.constants.ScaleTypes (ImageSlideshow library, not served).
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP, CENTER_INSIDE, FIT
}
