/*
 * Draws a row of dots for a ViewPager. setViewPager registers this view as the pager's page-change
 * listener and takes the current page; onPageSelected updates it and redraws, and onDraw counts
 * the pages from the adapter on every pass. Radius and stroke width set the measured height, while
 * the colour setters only restyle their paints.
 */
package com.mirevik.powersaver.viewpagerdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle per page of the pager's adapter, filled with the page colour and outlined in
 * the stroke colour; the current page is filled with the fill colour.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Zero until setRadius is called, so until then no dot shows and the height is only padding
	 * plus stroke.
	 */
	private float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintPage.setStyle(Paint.Style.FILL);
		paintFill.setStyle(Paint.Style.FILL);
		paintStroke.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces any listener already set on the pager, so nothing else can follow the
		// pager through this slot.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		requestLayout();
		invalidate();
	}

	public void setPageColor(int pageColor) {
		paintPage.setColor(pageColor);
		invalidate();
	}

	public void setFillColor(int fillColor) {
		paintFill.setColor(fillColor);
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		paintStroke.setColor(strokeColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		paintStroke.setStrokeWidth(strokeWidth);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With radius 4 and stroke 1 the height is ceil(8 + 1) = 9 plus top and bottom padding;
		// the width takes what the parent offers.
		int height = (int) Math.ceil(2 * radius + paintStroke.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// Circles are centred in the view, three radii apart.
		float spacing = 3 * radius;
		// With width 100, radius 5 and three pages, the spacing is 15 and the first centre is (100
		// − 30) / 2 = 35, followed by 50 and 65; horizontal padding is not taken into account.
		float left = (getWidth() - spacing * (count - 1)) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float centerX = left + i * spacing;
			canvas.drawCircle(centerX, centerY, radius, i == currentPage ? paintFill : paintPage);
			// A zero width is skipped because Paint draws stroke width 0 as a hairline.
			if (paintStroke.getStrokeWidth() > 0) {
				canvas.drawCircle(centerX, centerY, radius, paintStroke);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	/**
	 * Scroll progress is not used, so the filled dot jumps when a page is selected.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
