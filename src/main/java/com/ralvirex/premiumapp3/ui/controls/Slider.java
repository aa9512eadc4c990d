package com.ralvirex.premiumapp3.ui.controls;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to create a slider-style selector component that can be used to display nubs,
 * optionally with text labels.
 */
public class Slider extends ViewGroup {
    /** The default width, height and thumb width of the slider bar (in DP units) */
    private static final float DEFAULT_THUMB_WIDTH = 48;
    private static final float DEFAULT_THUMB_HEIGHT = 48;
    private static final float SLIDER_BAR_DEFAULT_WIDTH = 2;
    private static final float SLIDER_BAR_DEFAULT_NUB_RADIUS = 25;
    private static final float SLIDER_BAR_DEFAULT_TEXT_SIZE = 12;

    /** A dummy value to indicate that there is no maximum nub spacing */
    private static final float SLIDER_BAR_NO_MAX_SPACING = -1;

    /** The duration of the animation that is played when moving the thumb. */
    private static final int ANIMATION_DURATION_MS = 250;

    /** The current index of the selected nub */
    private int selectedIndex;

    //region Slider bar configuration
    /**
     * The width of the slider bar, the radius of the nubs and the maximum distance between nubs
     */
    private float sliderBarWidth;
    private float sliderNubRadius;
    private float sliderBarMaxSpacing;
    //endregion

    //region Slider thumb configuration
    /**
     * The container holding the thumb layout. This allows
     * us to position the thumb at an absolute position within this view
     */
    private ViewGroup thumbContainer;

    /**
     * The dimensions of the selector thumb
     */
    private float thumbWidth;
    private float thumbHeight;

    /**
     * The padding applied to the thumb image
     */
    private float thumbPaddingTop;
    private float thumbPaddingRight;
    private float thumbPaddingBottom;
    private float thumbPaddingLeft;


    /**
     * Indicates whether the child views have been measured
     */
    private boolean measured;

    /**
     * The data in the slider and the resulting positions of the nubs within the layout
     */
    private float thumbPosition = 0;
    private int sliderBarLength;
    private int sliderBarStartX;
    private int sliderBarTop;
    private int nubSpacing;
    private List<String> items;
    //endregion

    //region Colors for the slider bar and thumb layouts
    private ColorStateList sliderBar;
    private ColorStateList sliderNub;
    private ColorStateList labelColour;
    private ColorStateList selectedLabelColour;
    private float textSize;
    //endregion

    //region Private drawing objects
    private Paint textPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint nubPaint = new Paint();
    private Rect bounds = new Rect();
    private RectF nubRect = new RectF();
    //endregion

    private boolean dragging = false;
    private boolean interaction = false;

    private ImageView thumbImage;
    private TextView thumbText;

    private List<TranslatedSettings.VehicleSpecifications> mVehicleSpecs = Settings.getInstance().getVehicleSpecifications();
    private SparseArray<Bitmap> bitmaps;

    /**
     * Creates the slider control programmatically
     * @param context the context
     */
    public Slider(Context context) {
        this(context, null);
    }

    /**
     * Creates and configures the slider control from the XML set in the layout resource
     * @param context the context
     * @param attrs the attributes from the layout
     */
    public Slider(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Loads attribute set and configures object parameters from the given set
     * @param context The context in which the view is instantiated
     * @param attrs The set of attributes
     * @param defStyle The style definition that is referred by the attribute set
     */
    public Slider(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw unless told otherwise; the bar, nubs and labels are drawn there.
        setWillNotDraw(false);

        // Loads attribute set
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SliderStyle,
                0, 0);

        // The display metrics used to convert from DP dimensions to pixels
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        try {

            // The labels are the vehicle specification names, in the same order as the
            // specifications. updateThumb relies on this to match an index to its passenger count.
            items = new ArrayList<>();
            for (int i = 0; i < mVehicleSpecs.size(); i++){
                items.add(mVehicleSpecs.get(i).getName());
            }

            //region Loads the slider thumb dimensions and padding

            float defaultWidth = DEFAULT_THUMB_WIDTH;
            float defaultHeight = DEFAULT_THUMB_HEIGHT;

            // The numeric indices are positions within R.styleable.SliderStyle. They must stay in
            // step with the attribute order declared for that styleable.
            thumbWidth = attributes.getDimension(17, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultWidth, displayMetrics));
            thumbHeight = attributes.getDimension(9, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultHeight, displayMetrics));

            // Each side falls back to the general thumb padding
            thumbPaddingTop = attributes.getDimension(16, attributes.getDimension(10, 0));
            thumbPaddingRight = attributes.getDimension(14, attributes.getDimension(10, 0));
            thumbPaddingBottom = attributes.getDimension(11, attributes.getDimension(10, 0));
            thumbPaddingLeft = attributes.getDimension(13, attributes.getDimension(10, 0));

            //endregion

            //region Initialises slider color and size

            // Loads slider colours
            sliderBar = attributes.getColorStateList(3);
            sliderNub = attributes.getColorStateList(6);

            // Slider bar is colored gray by default
            if (sliderBar == null) {
                int[][] states = new int[][] {
                        new int[] {
                                android.R.attr.state_enabled
                        },
                        new int[] {
                                -android.R.attr.state_enabled
                        }
                };

                int[] colours = new int[] {
                        Color.GRAY,
                        Color.GRAY
                };

                sliderBar = new ColorStateList(states, colours);
            }

            // Slider nubs are colored gray by default
            if (sliderNub == null) {
                int[][] states = new int[][] {
                        new int[] {
                                android.R.attr.state_enabled
                        },
                        new int[] {
                                -android.R.attr.state_enabled
                        }
                };

                int[] colours = new int[] {
                        Color.GRAY,
                        Color.GRAY
                };

                sliderNub = new ColorStateList(states, colours);
            }

            // The radius of the slider nubs
            sliderNubRadius = attributes.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLIDER_BAR_DEFAULT_NUB_RADIUS, displayMetrics));

            // The stroke width of the slider bar
            sliderBarWidth = attributes.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLIDER_BAR_DEFAULT_WIDTH, displayMetrics));

            // The maximum spacing between nubs, if any
            sliderBarMaxSpacing = attributes.getDimension(4, SLIDER_BAR_NO_MAX_SPACING);

            // The thumb container is moved along the slider bar; loads its background
            thumbContainer = new FrameLayout(context);
            // The container is added as the first child here. setThumbLayout later inflates the
            // thumb content into this same container.
            thumbContainer.setBackground(attributes.getDrawable(8));

            // When adding, make sure to set the layout parameters
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight));
            thumbContainer.setLayoutParams(params);
            addView(thumbContainer);

            //endregion

            //region Initialises slider label color and size

            // Loads colours and the text size
            labelColour = attributes.getColorStateList(0);
            if (labelColour == null) {
                int[][] states = new int[][] {
                        new int[]{
                                android.R.attr.state_enabled
                        },
                        new int[]{
                                -android.R.attr.state_enabled
                        }
                };

                int[] colours = new int[] {
                        Color.BLACK,
                        Color.BLACK
                };

                labelColour = new ColorStateList(states, colours);
            }

            selectedLabelColour = attributes.getColorStateList(2);
            if (selectedLabelColour == null) {
                selectedLabelColour = labelColour;
            }

            textSize = attributes.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SLIDER_BAR_DEFAULT_TEXT_SIZE, displayMetrics));

            //endregion
            loadVehicleIconIntoImageView();
        }
        finally {
            attributes.recycle();
        }
    }

    /**
     * Loads attribute set and configures object parameters from the given set. Since version 21.
     * @param context The context in which the view is instantiated
     * @param attrs The set of attributes
     * @param defStyleAttr The style definition to apply from the current set of attributes
     * @param defStyleRes The resource identifier of the style to apply in to the view
     */
    @TargetApi(21)
    public Slider(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The attributes are read as in the three-argument constructor, which also creates items
        // and thumbContainer.
        this(context, attrs, defStyleAttr);
    }

    /**
     * Causes the slider to get measured again to fill the available screen space
     * @param widthMeasureSpec is the width of the space available for the slider bar
     * @param heightMeasureSpec is the height of the space available for the slider bar
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float labelWidth = 0;
        float labelHeight = 0;

        // Uses the text rect for the maximum text, multiplied by the number of items to compute the size of the base view
        if (items != null && items.size() > 0) {
            // Iterates through the items to compute the maximum text bounds
            // Sets the text size of the drawing paint
            textPaint.setTextSize(textSize);

            for (String item : items) {
                textPaint.getTextBounds(item, 0, item.length(), bounds);
                labelWidth = Math.max(bounds.width(), labelWidth);
                labelHeight = Math.max(bounds.height(), labelHeight);
            }

        }

        // The thumb size including its padding
        float thumbTotalWidth = thumbWidth + thumbPaddingRight + thumbPaddingLeft;
        float thumbTotalHeight = thumbHeight + thumbPaddingBottom + thumbPaddingTop;

        // Takes the larger of the thumb and label widths, multiplied by the number of items
        int measuredWidth = items == null ? 0 : Math.round(items.size() * Math.max(thumbTotalWidth, labelWidth));
        int measuredHeight = items == null ? 0 : Math.round(thumbTotalHeight + labelHeight);

        // Gets the width and height, along with the size mode, of the layout size specifications
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Apply the measured dimensions according to the mode indicated in the measure spec
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(measuredWidth, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, heightSize);
        }

        // Slider bar length is the width of the view minus the width of the thumb and its padding
        sliderBarLength = measuredWidth - Math.round(thumbWidth + thumbPaddingLeft + thumbPaddingRight);
        // The bar sits below the vertical centre by the tallest label height, which leaves room
        // for the labels drawn above it.
        sliderBarTop = Math.round((measuredHeight / 2f) + labelHeight);

        // This dereferences items without a null check. It relies on the constructor always
        // creating the list, even when there are no vehicle specifications.
        if (items.size() > 1) {
            int centerOfLayout = measuredWidth / 2;
            sliderBarStartX = centerOfLayout - (sliderBarLength / 2);
            // Spreads the nubs evenly so the first and last sit at the ends of the bar. For
            // example, a 400px bar with 5 items gives a spacing of 100px; integer division drops
            // any remainder.
            nubSpacing = sliderBarLength / (items.size() - 1);

            // Ensures that the gap between nubs never exceeds a certain maximum size
            if (sliderBarMaxSpacing != SLIDER_BAR_NO_MAX_SPACING && nubSpacing > sliderBarMaxSpacing) {
                nubSpacing = Math.round(sliderBarMaxSpacing);

                // Adjust the start and end of the slider bar to fall on the first and last nubs
                sliderBarStartX = centerOfLayout - (((items.size() - 1) * nubSpacing) / 2);
                sliderBarLength = (items.size() - 1) * nubSpacing;
            }

            // Snaps the thumb back to the selected nub on every measure until the user has touched
            // the slider. After that, the dragged or animated position is kept, unless it has
            // drifted more than two thumb widths left of the view.
            if (!interaction || thumbPosition <= -2 * thumbWidth) {
                Log.i("THUMB_POSITION_BEFORE", String.valueOf(thumbPosition));
                thumbPosition = getPositionFromIndex(selectedIndex);
                Log.i("THUMB_POSITION_AFTER", String.valueOf(thumbPosition));
            }
        } else {
            // This zero is overwritten three lines later by measuredWidth.
            nubSpacing = 0;
            sliderBarStartX = measuredWidth / 2;
            sliderBarLength = 0;
            nubSpacing = measuredWidth;
            // With one item (or none) the thumb is centred in the view, and nubSpacing becomes the
            // whole width. The label-raising distance check in onDraw then still has a non-zero
            // divisor.
            thumbPosition = measuredWidth / 2f - thumbWidth / 2f;
        }

        // Measures the child views once
        if (!measured) {
            // The children are measured only once. A thumb layout added later through
            // setThumbLayout is not measured again here; it takes its size from the container
            // bounds set in onLayout.
            measureChildren(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
            measured = true;
        }

        // Sets the new dimensions
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Lays out the slider control in the allocated space
     * @param changed indicates whether the layout dimensions have been changed
     * @param left is the left edge of the layout in the parent
     * @param top is the top edge of the layout in the parent
     * @param right is the right edge of the layout in the parent
     * @param bottom is the bottom edge of the layout in the parent
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The thumb container is centred vertically on the bar line, spanning half the thumb
        // height above and below it. Horizontally, it starts at thumbPosition.
        int thumbTop = Math.round(sliderBarTop);
        int thumbBottom = thumbTop + Math.round(thumbHeight / 2f);
        thumbTop -= Math.round(thumbHeight / 2f);

        // Adjusts the thumb container to center on the track bar
        int thumbRight = Math.round(thumbPosition + thumbWidth);
        int thumbLeft = Math.round(thumbPosition);
        thumbContainer.layout(thumbLeft, thumbTop, thumbRight, thumbBottom);
        // The layout already places the thumb at thumbPosition, so an offset left by setX is cleared.
        thumbContainer.setTranslationX(0);
    }



    /**
     * Draws the slider component on the canvas
     * @param canvas is the drawable
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items != null && items.size() > 0) {
            // Draws the slider bar
            linePaint.setStrokeWidth(sliderBarWidth);
            // Only the default colours of the state lists are used, so the enabled and disabled
            // states draw identically.
            linePaint.setColor(sliderBar.getDefaultColor());
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(sliderBarStartX, sliderBarTop, sliderBarStartX + sliderBarLength, sliderBarTop, linePaint);

            // Draws the nubs
            // Prepares the rectangle to be used as the bounds for the nubs (circles)
            nubPaint.setColor(sliderNub.getDefaultColor());
            nubPaint.setStyle(Paint.Style.FILL);

            // Nubs are drawn as ovals whose bounding box is sliderNubRadius wide. The radius value
            // is therefore used as the diameter, and the box is offset by half of it so the nub
            // centres on the bar position.
            int startX = sliderBarStartX - Math.round(sliderNubRadius / 2f);

            // The nubs are centred vertically on the line
            int nubTop = sliderBarTop - Math.round(sliderNubRadius / 2f);
            int nubBottom = sliderBarTop + Math.round(sliderNubRadius / 2f);

            // Draws the nub and the label at the appropriate intervals along the slider bar
            for (int index = 0; index < items.size(); index++, startX += nubSpacing) {
                // Draws the nub ……
                nubRect.set(startX, nubTop, startX + sliderNubRadius, nubBottom);
                canvas.drawOval(nubRect, nubPaint);

                // …… then the label ……
                String label = items.get(index);
                textPaint.getTextBounds(label, 0, label.length(), bounds);
                textPaint.setColor((index == selectedIndex ? selectedLabelColour : labelColour).getDefaultColor());
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                // ... and raise the label as the thumb comes closer to its nub
                float distanceFromSelected = (float) Math.abs(startX - sliderNubRadius - thumbPosition);
                float offsetAlpha = 0;
                if (distanceFromSelected < nubSpacing) {
                    offsetAlpha = 1 - (distanceFromSelected / nubSpacing);
                }

                // ... center the text on the line and position just above the line, accounting for its bounds
                float labelX = startX + (sliderNubRadius / 2f) - (bounds.width() / 2f);
                // The label baseline sits one text height above the bar. It is then lifted by up
                // to half the thumb height as the thumb approaches.
                float labelY = this.sliderBarTop - bounds.height() - (offsetAlpha * (thumbHeight / 2));
                canvas.drawText(label, 0, label.length(), labelX, labelY, textPaint);

            }


        }


    }

    /**
     * Updates the thumb position according to the values in the slider bar
     * @param event indicates how the motion event
     * @return whether the event was handled or not
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = event.getX(0);
        interaction = true;
        // Only the first pointer is considered. Presses that begin off the thumb never start a
        // drag, but their release still selects the nearest nub.
        if (event.getActionIndex() == 0 && event.getAction() == MotionEvent.ACTION_DOWN) {

            // Starts dragging only if the touch lands on the thumb
            if (position < thumbPosition + thumbWidth && position > thumbPosition) {

                // We have to subtract half the thumb width so that the center of the thumb
                // realigns with the center of the touch
                moveThumb(position - (thumbWidth / 2f));

                dragging = true;
            }
        }
        else if (event.getActionIndex() == 0 && event.getAction() == MotionEvent.ACTION_UP) {

            // Calculates the index of the nub the thumb was meant to move to
            // based on the end position of the UP event
            setSelectedIndexWithAnimation(findIndexAtPosition(position));
            dragging = false;


        }
        else if (event.getActionIndex() == 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Indicates that we're still moving the thumb around
            if (dragging) {
                moveThumb(position - (thumbWidth / 2f));
            }
        }

        // The press is claimed even though the view is not clickable, so that the move and up
        // events that follow it are delivered here.
        super.onTouchEvent(event);
        return true;
    }

    // CUSTOM GETTERS AND SETTERS

    /**
     * Calculates the index of the nub the thumb was meant to move to
     * based on the end position of the motion event
     * @param position is the touch position at which we calculate the index
     * @return the index of the nearest nub
     */
    private int findIndexAtPosition(float position) {
        // Rounds to the nearest nub and clamps to 0..items.size()-1, so a touch or thumb position
        // outside the bar still maps to the first or last item. With nubStart 100 and spacing 80,
        // a position of 250 gives round(1.875) = 2.
        int index = Math.round((position - sliderBarStartX) / nubSpacing);
        if (index < 0) {
            index = 0;
        } else if (index > items.size() - 1 ){
            index = items.size() - 1;
        }

        return index;
    }


    public ViewGroup getThumbContainer() {
        if (thumbContainer == null) {
            thumbContainer = new FrameLayout(getContext());
        }

        return thumbContainer;
    }

    public void setThumbLayout(@LayoutRes int resourceLayout) {
        // inflate the layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent; the frame layout parameters below are applied when the view
        // is added to the container.
        View inflatedView = inflater.inflate(resourceLayout, null);
        // The image and passenger count views inside the thumb layout
        thumbImage = (ImageView) inflatedView.findViewById(R.id.testImage);
        thumbText= (TextView) inflatedView.findViewById(R.id.txtPassengerCapability);

        // prepare layout params
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;

        // add inflated view to the thumb container
        getThumbContainer().addView(inflatedView, params);
        requestLayout();

    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // The event is constructed with the new index but never stored here. Any effect depends on
        // that event's own constructor.
        new EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP(index);
    }

    public void refreshSelectedIndex(){
        // This jumps straight to the selected nub without animating. It uses the same formula as
        // getPositionFromIndex.
        moveThumb(sliderBarStartX - (thumbWidth / 2f) + nubSpacing * selectedIndex);
    }

    /**
     * Sets the selected index of the slider
     * @param index is the index of the nub
     */
    public void setSelectedIndexWithAnimation(int index) {
        setSelectedIndex(index);

        animateThumb(index);
    }

    private void animateThumb(int index) {
        // The animated position is the (absolute position of the start of the slider bar) + (the position of the nub we want to move to)
        float newPosition = getPositionFromIndex(index);
        ValueAnimator animation = ValueAnimator.ofFloat(thumbPosition, newPosition);
        animation.setDuration(ANIMATION_DURATION_MS);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Moves the thumb to the animated position
                moveThumb((Float) animation.getAnimatedValue());
            }
        });

        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    private float getPositionFromIndex(int index) {
        // This returns the thumb's left edge, placed half a thumb width before the nub position.
        // For example, a nub start of 100, a spacing of 80, index 2 and a 48px thumb give 236.
        return sliderBarStartX - (thumbWidth / 2f) + nubSpacing * index;
    }

    private void moveThumb(float thumbPosition) {
        this.thumbPosition = thumbPosition;
        // setX moves the container without a new layout pass. invalidate redraws the labels, which
        // depend on thumbPosition.
        thumbContainer.setX(this.thumbPosition);
        updateThumb();
        invalidate();
    }

    private void updateThumb() {
        // The icon and passenger count follow the nub nearest the thumb while it moves, not just
        // the committed selection. The clamped index is never below 0.
        int newSelectedIndex = findIndexAtPosition(thumbPosition);
        if (newSelectedIndex > -1){
            // An icon that has not loaded yet, or has failed to load, clears the image rather than
            // leaving the previous vehicle's icon showing.
            if (thumbImage!= null && bitmaps != null && bitmaps.get(newSelectedIndex) != null){
                Bitmap bitmap = bitmaps.get(newSelectedIndex);
                thumbImage.setImageBitmap(bitmap);
            }
            else if (thumbImage != null){
                thumbImage.setImageBitmap(null);
            }

            // The size check guards against an index beyond the specification list. The count is
            // formatted with a fixed locale so its digits do not vary with the device locale.
            if (thumbText != null && mVehicleSpecs != null && mVehicleSpecs.size() > newSelectedIndex){
                thumbText.setText(String.format(Locale.UK, "%d", mVehicleSpecs.get(newSelectedIndex).getPassengerCount()));
            }
            else if (thumbText != null){
                thumbText.setText("");
            }
        }
    }

    public int getSelectedLabelColour() {
        return selectedLabelColour.getDefaultColor();
    }

    public void setSelectedLabelColour(int selectedLabelColour) {
        // The same colour is used for the enabled and disabled states, so the label looks the same
        // either way.
        int[][] states = new int[][] {
                new int[] {
                        android.R.attr.state_enabled
                },
                new int[] {
                        -android.R.attr.state_enabled
                }
        };

        int[] colours = new int[] {
                selectedLabelColour,
                selectedLabelColour
        };

        this.selectedLabelColour = new ColorStateList(states, colours);
    }

    public int getLabelColour() {
        return labelColour.getDefaultColor();
    }

    public void setLabelColour(int labelColour) {
        // The same colour is used for the enabled and disabled states.
        int[][] states = new int[][] {
                new int[] {
                        android.R.attr.state_enabled
                },
                new int[] {
                        -android.R.attr.state_enabled
                }
        };

        int[] colours = new int[] {
                labelColour,
                labelColour
        };

        this.labelColour = new ColorStateList(states, colours);
    }

    private void loadVehicleIconIntoImageView() {
        final List<ImagePreference> imagePreferences = Settings.getInstance().getVehicleIcons();
        // preparing SparseArray for storing bitmap for each vehicle icon
        bitmaps = new SparseArray<>();

        // get the desired height and width of the images from the resources
        float heightAndWidth = getResources().getDimensionPixelSize(R.dimen.vehicle_selector_thumb_radius);

        // loop through each vehicle icon
        for (int i = 0; i < imagePreferences.size(); i++) {
            // get the current element in the iteration
            ImagePreference preference = imagePreferences.get(i);
            // The loop index is copied to a final variable so each callback stores its bitmap
            // under its own icon position.
            final int iconIndex = i;

            // loading image from the web
            Utility.LoadImageFromWeb(ApplicationInstance.getContext(), preference,
                    Math.round(heightAndWidth), Math.round(heightAndWidth),
                    Color.BLACK, Utility.Gravity.CENTRE, new Utility.ImageLoadInterface(){
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // Loaded Bitmap
                            bitmaps.put(iconIndex, bitmap);
                            // Refreshes the thumb in case the icon just loaded belongs to the nub
                            // currently under it.
                            updateThumb();

                        }

                        @Override
                        public void onFailure() {
                            // failures are ignored
                        }
                    });
        }
    }

}
