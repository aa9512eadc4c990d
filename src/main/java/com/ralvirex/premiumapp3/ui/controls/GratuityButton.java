/*
 * Paints a toggle button's whole face itself: the tip fraction is read once from XML attributes
 * and turned into a percentage label, then each draw resets the paints, measures both labels,
 * fills the view white, centres the labels, and strokes a rounded border. The border takes the
 * emphasis colour from the Settings singleton when the view is selected (isSelected) and grey
 * otherwise, and only selected buttons get a coloured top-left corner with a white tick. Label
 * text, bounds and paints are fields shared between initPaints and the draw helpers, so initPaints
 * must run before them.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.Settings;

import java.util.Locale;

public class GratuityButton extends ToggleButton {

	/**
	 * Field initialisers run after the superclass constructor, so getContext() is already set
	 * here.
	 */
	private final float CORNER_RADIUS = getContext().getResources().getDimension(R.dimen.gratuity_button_corner_radius);
	private final float BORDER_STROKE_WIDTH = getContext().getResources().getDimension(R.dimen.gratuity_button_border_stroke_width);
	/**
	 * Strokes are centred on the path, so insetting by half the stroke width keeps the whole
	 * border line inside the canvas.
	 */
	private final float BORDER_STROKE_BUFFER = getContext().getResources().getDimension(R.dimen.gratuity_button_border_stroke_width) / 2f;
	private final float CORNER_WIDTH  = getContext().getResources().getDimension(R.dimen.gratuity_button_tick_background_width);
	private final float CORNER_HEIGHT  = getContext().getResources().getDimension(R.dimen.gratuity_button_tick_background_height);
	private final float TICK_STROKE_WIDTH  = getContext().getResources().getDimension(R.dimen.gratuity_button_tick_stroke_width);
	/**
	 * Stays empty when there are no attributes or the view is in edit mode.
	 */
	private String tipPercentageString = "";
	private Rect textBounds = new Rect();
	private Rect tipBounds = new Rect();
	private Paint textPaint = new Paint();
	private Paint tipPaint = new Paint();
	private Paint tickPaint = new Paint();
	private Paint borderPaint = new Paint();
	private Paint cornerPaint = new Paint();
	private String tip = getContext().getResources().getString(R.string.tip);
	
	public GratuityButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public GratuityButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public GratuityButton(Context context){
		super(context);
		init(null);
	}
	
	@SuppressLint("DefaultLocale")
	private void init(AttributeSet set){
		if(set != null && !isInEditMode()){
			TypedArray array = getContext().obtainStyledAttributes(set, R.styleable.GratuityButton);
			// first attribute of the GratuityButton styleable holds the tip fraction
			float percentage = array.getFloat(0, 0f);
			// Examples: 1.5 gives "100%", 0.15 gives "15%", and 0 or a negative value gives the
			// "none" string.
			if(percentage >= 1f){
				tipPercentageString = "100%";
			} else if(percentage < 1f && percentage > 0f){
				// The cast truncates rather than rounds, so 0.999 gives 99 and "99%".
				tipPercentageString = String.format(Locale.getDefault(), "%d%%", (int)(percentage * 100f));
			}else{
				tipPercentageString = getContext().getString(R.string.none);
			}
			// The TypedArray must be recycled once it is read.
			array.recycle();
		}
	}
	
	private void initPaints(){
		textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.gratuity_button_percentage_font_size));
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.FILL);
		
		// Recomputed every draw, because drawTipText centres the label using this measured width.
		textPaint.getTextBounds(tipPercentageString, 0, tipPercentageString.length(), textBounds);
		
		tipPaint.setTextSize(getContext().getResources().getDimension(R.dimen.gratuity_button_tip_font_size));
		tipPaint.setTypeface(Typeface.DEFAULT);
		tipPaint.setColor(Color.GRAY);
		tipPaint.setStyle(Paint.Style.FILL);
		
		tipPaint.getTextBounds(tip, 0, tip.length(), tipBounds);
		
		tickPaint.setColor(Color.WHITE);
		tickPaint.setStyle(Paint.Style.STROKE);
    	tickPaint.setStrokeWidth(TICK_STROKE_WIDTH);
		
		// Uses the same emphasis colour as the selected border, so the corner and the border
		// match.
		cornerPaint.setColor(Settings.getInstance().getDynamicIntValue(getContext().getResources().getString(R.string.emphasisBGColour)));
    	cornerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(BORDER_STROKE_WIDTH);
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
    	// The white fill below covers everything the superclass drew.
    	super.onDraw(canvas);

    	initPaints();
    	
    	canvas.drawColor(Color.WHITE);
    	
    	drawTipText(canvas);
    	
    	drawBorder(canvas, isSelected() ? Settings.getInstance().getDynamicIntValue(getContext().getResources().getString(R.string.emphasisBGColour)) : Color.GRAY);
    	
    	// The corner is drawn last so it sits over the border's top-left arc.
    	if(isSelected()){
    		drawColorCorner(canvas);
    	}
    }

	private void drawTipText(Canvas canvas) {
		// The percentage baseline sits on the vertical centre; with a 200px canvas and a 40px-wide
		// label, x is 100 - 20 = 80.
		canvas.drawText(tipPercentageString, (canvas.getWidth() / 2f) - (textBounds.width() / 2f), canvas.getHeight() / 2f, textPaint);
    	// The tip label's baseline is one label-height below the percentage baseline, so it reads
    	// underneath.
    	canvas.drawText(tip, (canvas.getWidth() / 2f) - (tipBounds.width() / 2f), (canvas.getHeight() / 2f) + tipBounds.height(), tipPaint);
	}
	
    private void drawBorder(Canvas canvas, int colour) {
    	borderPaint.setColor(colour);
    	// The points run clockwise from the end of the top-left arc; each straight edge stops one
    	// corner radius short of a side.
    	PointF p1 = new PointF(CORNER_RADIUS + BORDER_STROKE_BUFFER, BORDER_STROKE_BUFFER);
    	PointF p2 = new PointF(canvas.getWidth() - CORNER_RADIUS - BORDER_STROKE_BUFFER, BORDER_STROKE_BUFFER);
    	PointF p3 = new PointF(canvas.getWidth() - BORDER_STROKE_BUFFER, CORNER_RADIUS + BORDER_STROKE_BUFFER);
    	PointF p4 = new PointF(canvas.getWidth() - BORDER_STROKE_BUFFER, canvas.getHeight() - CORNER_RADIUS - BORDER_STROKE_BUFFER);
    	PointF p5 = new PointF(CORNER_RADIUS + BORDER_STROKE_BUFFER, canvas.getHeight() - BORDER_STROKE_BUFFER);
    	PointF p6 = new PointF(BORDER_STROKE_BUFFER, canvas.getHeight() - CORNER_RADIUS - BORDER_STROKE_BUFFER);
    	PointF p7 = new PointF(BORDER_STROKE_BUFFER, CORNER_RADIUS + BORDER_STROKE_BUFFER);
    	
    	Path path = new Path();
    	path.moveTo(p1.x, p1.y);
    	path.lineTo(p2.x, p2.y);
    	//TOP RIGHT CORNER
    	path.arcTo(new RectF(p2.x - CORNER_RADIUS, p2.y, p3.x, p3.y), 270, 90);
    	path.lineTo(p4.x, p4.y);
    	//BOTTOM RIGHT CORNER
    	path.arcTo(new RectF(p4.x - (2 * CORNER_RADIUS), p4.y - CORNER_RADIUS, canvas.getWidth() - BORDER_STROKE_BUFFER, canvas.getHeight() - BORDER_STROKE_BUFFER), 0, 90);
    	path.lineTo(p5.x, p5.y);
    	//BOTTOM LEFT CORNER
    	path.arcTo(new RectF(p6.x, p6.y - CORNER_RADIUS, p5.x + CORNER_RADIUS, p5.y), 90, 90);
    	path.lineTo(p7.x, p7.y);
    	//TOP LEFT CORNER
    	path.arcTo(new RectF(BORDER_STROKE_BUFFER, BORDER_STROKE_BUFFER, p1.x + CORNER_RADIUS, p1.y + CORNER_RADIUS), 180, 90);
    	
    	canvas.drawPath(path, borderPaint);
    }
	
    /**
     * Draws a coloured corner in the upper left corner of the canvas based on Settings colour,
     * with a tick drawn on top of it.
     * 
     * <p> The corner will consist of a triangle made up of separated corner points, and a shape which
     * gives the impression of it sitting inside the border of the button.
     * 
     * @param canvas Canvas to be drawn on.
     */
    private void drawColorCorner(Canvas canvas){
    	Path path = new Path();
    	// Traces a triangle from (CORNER_WIDTH, 0) down to (0, CORNER_HEIGHT), then up the left
    	// edge to the corner radius.
    	path.moveTo(CORNER_WIDTH, 0);
    	path.lineTo(0, CORNER_HEIGHT);
    	path.lineTo(0, CORNER_RADIUS);
    	// The quarter circle follows the border's rounded corner, ending at (CORNER_RADIUS, 0)
    	// before the line back to the start.
    	path.arcTo(new RectF(0, 0, CORNER_RADIUS * 2, CORNER_RADIUS * 2), 180, 90);
    	path.lineTo(CORNER_WIDTH, 0);
    	canvas.drawPath(path, cornerPaint);
    	
    	path = new Path();
    	// Twice the buffer equals the border stroke width, so the tick's ends clear the border
    	// line.
    	path.moveTo(BORDER_STROKE_BUFFER * 2, CORNER_HEIGHT / 3f);
    	path.lineTo(CORNER_WIDTH / 4f, CORNER_HEIGHT / 2f);
    	path.lineTo(CORNER_WIDTH / 2f, BORDER_STROKE_BUFFER * 2);
    	// The tick is an open two-segment stroke, down to (CORNER_WIDTH/4, CORNER_HEIGHT/2) and
    	// then up toward the top edge.
    	canvas.drawPath(path, tickPaint);
    }
}
