// Stands in for com.denzcoskun.imageslider.ImageSlider (ImageSlideshow library, not served): a swipeable row of
// images (a ViewPager of ImageViews loaded with Glide); a tap on a slide reports its position.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ViewPager viewPager;
    private final List<SlideModel> slides = new ArrayList<>();
    private ScaleTypes scaleType;
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the slider's own attributes from the layout, unlike the library, which takes
     * settings such as auto-cycling from them; here slides only move on a swipe.
     */
    public ImageSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new SlideAdapter());
    }

    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        slides.clear();
        slides.addAll(imageList);
        this.scaleType = scaleType;
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ImageView.ScaleType scaleTypeOf(SlideModel slide) {
        ScaleTypes type = slide.getScaleType() != null ? slide.getScaleType() : scaleType;
        if (type == ScaleTypes.CENTER_INSIDE) return ImageView.ScaleType.CENTER_INSIDE;
        if (type == ScaleTypes.FIT) return ImageView.ScaleType.FIT_XY;
        return ImageView.ScaleType.CENTER_CROP;
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SlideModel slide = slides.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(scaleTypeOf(slide));
            imageView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemSelected(position);
            });
            Glide.with(imageView).load(slide.getImageUrl()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
