// Stands in for com.denzcoskun.imageslider.interfaces.ItemClickListener (ImageSlideshow library, not served).
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
