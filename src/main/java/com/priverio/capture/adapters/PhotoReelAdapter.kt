/*
 * Provides the pages of a fragment pager that shows captured images, one ImageHolderFragment per
 * position. The page count and the preview size passed to each page come from the four-argument
 * constructor, and reloadPage makes an existing page request its bitmap again.
 */
package com.priverio.capture.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.priverio.capture.fragments.ImageHolderFragment

/**
 * A null fm throws here, and an adapter built with only this constructor keeps a count of 0 and so
 * shows no pages.
 */
class PhotoReelAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    private var mImageSize: Int = 0
    private var mPreviewWidth: Int = 0
    private var mPreviewHeight: Int = 0

    constructor(fm: FragmentManager?, imageSize: Int, previewWidth: Int, previewHeight: Int) : this(fm) {
        mImageSize = imageSize
        mPreviewWidth = previewWidth
        mPreviewHeight = previewHeight
    }

    override fun getItem(position: Int): Fragment {
        return ImageHolderFragment.newInstance(position, mPreviewWidth, mPreviewHeight)
    }

    override fun getCount(): Int {
        return mImageSize
    }

    fun reloadPage(container: ViewGroup, position: Int) {
        // instantiateItem hands back the fragment the pager already holds for this position, so
        // the reload reaches the live page, and the cast throws for any other fragment type.
        val fragmentToReload = instantiateItem(container, position) as ImageHolderFragment
        fragmentToReload.reload()
    }


}
