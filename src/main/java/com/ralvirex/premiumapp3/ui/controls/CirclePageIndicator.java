package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles, one for each page of the ViewPager passed to setViewPager, with the current page
 * filled and the others outlined. It follows the pager's page changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * The radius is 4 dp in pixels, e.g. 8 px at density 2. The field initialiser runs after
     * super(), so getResources() is already usable here.
     */
    private final float mRadius = 4f * getResources().getDisplayMetrics().density;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // The outline is a quarter of the radius wide, 1 dp.
        mStrokePaint.setStrokeWidth(mRadius / 4f);
        mStrokePaint.setColor(Color.WHITE);
    }

    /**
     * The pager must already have its adapter, since the number of circles is read from it.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detach from the previous pager so its page changes no longer move this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        // The page count, and so the measured width, may have changed.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each circle takes two diameters of width (the circle and a gap of the same size).
        int count = getPageCount();
        // Per page: a circle of 2 radii plus a gap of 2 radii, minus the trailing gap. For
        // example, 3 pages give 10 radii, or 80 px at r = 8. The max keeps zero pages at zero
        // width rather than -2 radii. The +1 covers the truncation to int.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count * 4 - 2) * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The row is centred in the view.
        float rowWidth = (count * 4 - 2) * mRadius;
        // Start at the first circle's centre, which is one radius in from the left edge of the
        // centred row.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = 0; page < count; page++) {
            // If mCurrentPage is outside 0..count-1, every circle is drawn outlined.
            canvas.drawCircle(x, y, mRadius, page == mCurrentPage ? mFillPaint : mStrokePaint);
            // One diameter for the circle plus one for the gap.
            x += 4 * mRadius;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection moves the fill; scroll offsets are ignored, so the fill jumps
        // from circle to circle rather than sliding.
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
