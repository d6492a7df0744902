/*
 * A view that takes up layout space but never draws anything. The main constructor turns VISIBLE
 * into INVISIBLE, draw is empty, and measuring falls back to the suggested minimum size. The
 * shorter constructors chain to it with defStyleAttr 0.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class PlaceholderView extends View
{
	@Deprecated
	public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		if (getVisibility() == View.VISIBLE)
		{
			setVisibility(View.INVISIBLE);
		}
	}

	@Deprecated
	public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	@Deprecated
	public PlaceholderView(@NonNull Context context)
	{
		this(context, null);
	}

	/**
	 * Examples with default 50: AT_MOST 200 gives 50; with default 300, AT_MOST 200 gives 200;
	 * EXACTLY 120 gives 120; UNSPECIFIED gives the default.
	 */
	private static int measureDimension(int defSize, int measureSpec)
	{
		final int mode = MeasureSpec.getMode(measureSpec);
		final int size = MeasureSpec.getSize(measureSpec);

		int result = defSize;
		switch (mode)
		{
		case MeasureSpec.AT_MOST:
			result = Math.min(defSize, size);
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		case MeasureSpec.EXACTLY:
			result = size;
			break;
		}

		return result;
	}

	@Override
	@Deprecated
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(
			measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec),
			measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * Empty and without the super call, so neither the background nor any content is drawn.
	 */
	@SuppressLint("MissingSuperCall")
	@Deprecated
	@Override
	public void draw(Canvas canvas)
	{
	}
}
