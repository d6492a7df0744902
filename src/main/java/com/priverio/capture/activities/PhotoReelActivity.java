package com.priverio.capture.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.priverio.capture.adapters.PhotoReelAdapter;
import com.priverio.capture.controllers.ImageCapturedController;

/** The photo reel: one page per captured image, newest last. */
public class PhotoReelActivity extends FragmentActivity {
    private ViewPager pager;

    public ViewPager getPager() {
        return pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(com.priverio.capture.R.id.photoReelPager);
        int size = ImageCapturedController.Companion.getInstance().getSize();
        pager.setAdapter(new PhotoReelAdapter(getSupportFragmentManager(), size, 0, 0));
        setContentView(pager);
        pager.setCurrentItem(size - 1);
    }
}
