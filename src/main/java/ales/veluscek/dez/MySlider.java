/*
 * Draws a horizontal timeline of evenly spaced marks with hour labels, a highlighted selected mark
 * with a date string, and a left-edge icon that shows the animation state, and turns touches on it
 * into mark selections. The owner sets the mark count, start time, selected mark and date through
 * setters; onDraw reads only these fields, and this class never asks for a redraw itself. A touch
 * down or drag goes to NewSelect, which keeps at most one call per 40 ms, maps the x position to
 * the nearest mark and passes a changed index to NaloziSliko on each delegate that is set. A fresh
 * tap left of the track instead flips the animation and notifies the delegates. SetDelegate and
 * SetDelegateAladin also set sliderType, which picks one of two tick and label layouts.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class MySlider extends View {
    /**
     * True from a touch down until the finger lifts or the down lands in the icon area; move
     * events select marks only while it is true.
     */
    private boolean isBeingDragged = false;
    /**
     * Cleared on each touch down and set by the first move, so NewSelect toggles the animation
     * only for a fresh tap, never when a drag slides left of the first mark.
     */
    private boolean isCurrentDragging = false;

    /**
     * animation 1 means running and draws two bars; any other value draws the triangle. LastSelect
     * is the index last passed to the delegates and starts at -1, so the first selection is always
     * reported. SelectedMark -1 hides the highlight and the date text.
     */
    int animation,LastSelect=-1,NumberOfAllMarks,SelectedMark,FirstHour,FirstMinute,sliderType;
    String DatumSelected;
    MapsFragment delegate;
    MapsAladinFragment delegateAladin;
    /**
     * NewSelect accepts a call only when at least difTime ms (40) have passed since lastTime, the
     * time of the last accepted call; lastTime 0 lets the first call through.
     */
    long lastTime=0;
    long difTime=40;

    /**
     * Both delegate setters can be used together: the later call decides sliderType, while
     * NewSelect and the animation methods notify every delegate that is not null.
     */
    public void SetDelegate(MapsFragment fragment)
    {
        delegate=fragment;
        sliderType=0;
    }
    public void SetDelegateAladin(MapsAladinFragment fragment)
    {
        delegateAladin=fragment;
        sliderType=1;
    }

    /**
     * Starts with sliderType 0; the XML constructor gets the same value from the field default,
     * and init does not touch it.
     */
    public MySlider(Context context) {
        super(context);
        sliderType=0;
        init(context);
    }

    public MySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Resets the view to an empty slider (no marks, nothing selected, animation 0, no delegates),
     * then installs the touch handling.
     */
    public void init(Context context) {

        animation=0;
        delegate=null;
        delegateAladin=null;
        NumberOfAllMarks=0;
        SelectedMark=-1;
        DatumSelected="";
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });

        // Returning true for the down event keeps the following move and up events coming to this
        // listener; up events return false.
        setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction()==MotionEvent.ACTION_DOWN) {
                    @SuppressWarnings("unused")
                    float rawX = event.getRawX();
                    float screenX=event.getX();

                    // Every down starts a new gesture as a tap, so NewSelect may treat it as a
                    // toggle when it lands left of the track.
                    isBeingDragged = true;
                    isCurrentDragging=false;
                    NewSelect(screenX);
                    return true;
                }

                else if (event.getAction()==MotionEvent.ACTION_UP) {
                    // Ending the gesture stops later move events from selecting until the next
                    // down.
                    isBeingDragged = false;
                    isCurrentDragging=false;
                }

                else if (event.getAction()==MotionEvent.ACTION_MOVE&&isBeingDragged) {
                    // Marks the gesture as a drag before selecting, which keeps NewSelect from
                    // toggling the animation for the rest of it.
                    isCurrentDragging=true;
                    @SuppressWarnings("unused")
                    float rawX = event.getRawX();
                    float screenX=event.getX();
                    NewSelect(screenX);
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * The value becomes the number of marks drawn and selectable; 0 makes onDraw draw nothing at
     * all, icon included.
     */
    public void SetNumberOfHours(int NumberOfHours)
    {
        NumberOfAllMarks=NumberOfHours;
    }

    /**
     * Start time read only in the sliderType 0 layout, for tick heights and hour labels.
     */
    public void SetHour(int StartHour, int StartMinute)
    {
        FirstMinute=StartMinute;
        FirstHour=StartHour;
    }

    /**
     * Index to highlight, expected from -1 to NumberOfAllMarks-1. It is not clamped, and it does
     * not change LastSelect, which alone decides whether NewSelect reports an index.
     */
    public void Select(int SelectVal)
    {
        SelectedMark=SelectVal;
    }

    /**
     * Text drawn at the bottom right while a mark is selected.
     */
    public void SetDatum(String Datum)
    {
        DatumSelected=Datum;
    }

    /**
     * Geometry is fixed in pixels: the track runs from x=100 to width-20 along y=110, ticks rise
     * from it, labels sit above them, and the icon fills x 25 to 70.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Do your drawing here
        Paint mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(45);

        @SuppressWarnings("deprecation")
        int PanelHight=canvas.getHeight();
        int canvasLength=canvas.getWidth();
        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setAlpha(92);

        //HORIZONTALA
        if(NumberOfAllMarks==0) return;
        // Spacing between marks, computed the same way in NewSelect so touches match the drawing.
        // With width 1020 and 21 marks it is 900/20 = 45; a single mark keeps the full 900 and
        // sits alone at x=100.
        float Step=(canvasLength-100-20);
        if(NumberOfAllMarks>1)
            Step/=(NumberOfAllMarks-1);

        mPaint.setStrokeWidth(3);
        mPaint.setColor(getResources().getColor(R.color.black70));
        canvas.drawLine(100, 110, canvasLength-20, 110, mPaint);

        mPaint.setStrokeWidth(2);
        canvas.drawLine(100, 110, 100, 70, mPaint);
        canvas.drawLine(canvasLength-20, 110, canvasLength-20, 70, mPaint);

        for(int i=0;i<NumberOfAllMarks;i++)
        {
            // Mark i sits at 100 + i*Step; with Step 45, mark 2 is at x=190.
            float currentPoint=100+(i*Step);
            if(sliderType==0) {
                // Mark value is i*5+FirstMinute. Multiples of 6 get the tallest tick, other even
                // values a medium one, odd values the shortest. For example 30 is tall, 10 medium
                // and 5 short.
                if (((i * 5) + FirstMinute) % 6 == 0) {
                    mPaint.setColor(getResources().getColor(R.color.black50));
                    mPaint.setStrokeWidth(2);
                    canvas.drawLine(currentPoint, 110, currentPoint, 70, mPaint);
                } else if (((i * 5) + FirstMinute) % 2 == 0) {
                    mPaint.setColor(getResources().getColor(R.color.black50));
                    mPaint.setStrokeWidth(2);
                    canvas.drawLine(currentPoint, 110, currentPoint, 80, mPaint);
                } else {
                    mPaint.setColor(getResources().getColor(R.color.black50));
                    mPaint.setStrokeWidth(2);
                    canvas.drawLine(currentPoint, 110, currentPoint, 90, mPaint);
                }
            }
            else
            {

                // The sliderType 1 layout draws every tick at full height.
                mPaint.setColor(getResources().getColor(R.color.black50));
                mPaint.setStrokeWidth(2);
                canvas.drawLine(currentPoint, 110, currentPoint, 70, mPaint);

            }
        }

        for(int i=0;i<NumberOfAllMarks;i++)
        {
            float currentPoint=100+(i*Step);
            if(sliderType==0) {
                // A label goes where the value is a multiple of 12. With FirstMinute 0 and
                // FirstHour 22: i=0 gives "22", i=12 gives "23", and i=24 wraps to "0".
                if (((i * 5) + FirstMinute) % 12 == 0) {
                    // Subtracting half the text width centres the label on its tick, and the
                    // baseline sits half the text height above y=70, where the tallest ticks end.
                    String Ure = "" + (((((i * 5) + FirstMinute) / 60) + FirstHour) % 24);
                    Rect bounds = new Rect();
                    mPaint.getTextBounds(Ure, 0, Ure.length(), bounds);
                    int width = bounds.width();
                    int height = bounds.height();

                    canvas.drawText(Ure, currentPoint - (width / 2), 70 - (height / 2) - 1, mPaint);
                }
            }
            else
            {
                // The sliderType 1 layout labels every second mark with (7 + 3i) mod 24 and
                // ignores FirstHour: i=0 gives 7, i=2 gives 13, and i=6 wraps to 1.
                if((i)%2==0)
                {
                    String Ure = "" + (((7+(i * 3))) % 24);
                    Rect bounds = new Rect();
                    mPaint.getTextBounds(Ure, 0, Ure.length(), bounds);
                    int width = bounds.width();
                    int height = bounds.height();

                    canvas.drawText(Ure, currentPoint - (width / 2), 70 - (height / 2) - 1, mPaint);
                }
            }
        }


        // The selected line runs from y=108 up to 60, higher than the tallest ticks, with width 4
        // and its own colour, at the same x formula as the ticks.
        if(SelectedMark!=-1) {
            mPaint.setColor(getResources().getColor(R.color.RadarSelectedHour));
            mPaint.setStrokeWidth(4);
            float p = 100 + (SelectedMark * Step);
            canvas.drawLine(p, 108, p, 60, mPaint);


            // The date is right-aligned to the track's right end and placed near the bottom of the
            // view, in the text size 45 set at the start.
            Rect bounds = new Rect();
            mPaint.getTextBounds(DatumSelected, 0, DatumSelected.length(), bounds);
            int width = bounds.width();
            int height = bounds.height();

            mPaint.setColor(getResources().getColor(R.color.black50));
            canvas.drawText(DatumSelected, (canvasLength - 20 - width), PanelHight - height + 2, mPaint);

        }

        // animation 0 draws a right-pointing triangle and any other value draws two upright
        // rounded bars; both span the same height band left of the track.
        if(animation==0)
        {
            mPaint.setColor(getResources().getColor(R.color.StatusBarBlue));
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setAntiAlias(true);


            int Rx=25;
            // Points are fractions of the view height: with height 150 the triangle has corners
            // (25,90), (70,65) and (25,40).
            int Ry=(((PanelHight)/3));
            int Sx=25;
            int Sy=((((PanelHight)/3)*2));
            int Mx=70;
            int My=(((PanelHight)/2)-10);

            Point Right=new Point(Rx,Ry-10);
            Point Left=new Point(Sx,Sy-10);
            Point Middle=new Point(Mx,My);


            Path p = new Path();
            p.setFillType(Path.FillType.EVEN_ODD);

            mPaint.setStrokeWidth(4);
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // CornerPathEffect rounds the triangle's corners with radius 4, on top of the round
            // stroke join.
            mPaint.setPathEffect(new CornerPathEffect(4));
            mPaint.setAntiAlias(true);


            p.moveTo(Left.x, Left.y);
            p.lineTo(Left.x, Left.y);
            p.lineTo(Middle.x, Middle.y);
            p.lineTo(Right.x, Right.y);
            p.close();
            canvas.drawPath(p, mPaint);
        }
        else
        {
            mPaint.setStrokeWidth(4);
            mPaint.setColor(getResources().getColor(R.color.StatusBarBlue));
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setAntiAlias(true);

            int x=25;
            // Bars run from a third to two thirds of the height, shifted up 10 like the triangle.
            // The first spans x 25 to 42, and the second, moved 25 to the right, spans 50 to 67.
            int y=(((PanelHight)/3)-10);
            int x2=42;
            int y2=(((PanelHight)/3)*2)-10;

            canvas.drawRoundRect(x,y,x2,y2,4,4,mPaint);

            x2=x2+25;
            x=x+25;
            canvas.drawRoundRect(x,y,x2,y2,4,4,mPaint);
        }

    }

    /**
     * Only animation 1 counts as running; any other value starts the animation.
     */
    public void ToggleAnimation()
    {
        if(animation==1)
            StopAnimation();
        else
            StartAnimation();
    }

    /**
     * Sets the flag that onDraw reads and calls StartAnimation on each delegate that is set.
     */
    public void StartAnimation()
    {
        animation=1;
        if(delegate!=null)
            delegate.StartAnimation();
        if(delegateAladin!=null)
            delegateAladin.StartAnimation();
    }

    /**
     * Mirror of StartAnimation, passing 0 to each delegate's StopAnimation.
     */
    public void StopAnimation()
    {
        animation=0;
        if(delegate!=null)
            delegate.StopAnimation(0);
        if(delegateAladin!=null)
            delegateAladin.StopAnimation(0);
    }

    /**
     * Wall-clock time used by the NewSelect throttle.
     */
    public static long getCurrentTimeInMillis()
    {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Changes only the drawn icon and the ToggleAnimation direction; no delegate is called.
     */
    public void SetAnimation(int aSet)
    {
        animation=aSet;
    }

    /**
     * Turns an x position in view pixels into a mark index. Calls within 40 ms of the last
     * accepted one are dropped, taps included.
     */
    public void NewSelect(float screenX)
    {
        if((getCurrentTimeInMillis()-lastTime)<difTime)
            return;
        else
            lastTime=getCurrentTimeInMillis();
        int canvasLength=getWidth();

        // Uses getWidth where onDraw uses the canvas width; the same 100 and 20 margins give the
        // same Step.
        float Step=(canvasLength-100-20);
        if(NumberOfAllMarks>1)
            Step/=(NumberOfAllMarks-1);

        // Half a step: with Step 45 a fresh tap left of x=77.5 toggles the animation, a zone that
        // covers the icon at x 25 to 70. Clearing isBeingDragged makes the rest of that gesture
        // select nothing.
        float dStep=Step/2.0f;
        if(screenX < (100-dStep)&&!isCurrentDragging)
        {
            isBeingDragged = false;
            ToggleAnimation();
            return;
        }
        else
        {
            int index=-1;
            // Anything right of the track end selects the last mark.
            if(screenX > (canvasLength-20))
            {
                index=NumberOfAllMarks-1;
            }
            else
            {
                // With Step 45, x=160 gives (160-100+22.5)/45 = 1.83, so index 1. The mark at 145
                // is nearer than the one at 190. A drag left of the first mark selects mark 0, and
                // with one mark the right half of the track selects it too.
                float nDelta=(screenX-100+dStep)/Step;
                index = Math.max(0, Math.min((int) nDelta, NumberOfAllMarks-1));
            }
            // Delegates hear only about changes, so dragging within one mark's zone calls
            // NaloziSliko once. LastSelect is never reset, so after Select or a new mark count the
            // same index is not reported again.
            if(LastSelect!=index)
            {
                LastSelect = index;
                if(delegate!=null)
                    delegate.NaloziSliko(index);
                if(delegateAladin!=null)
                    delegateAladin.NaloziSliko(index);
            }
        }
    }

    public void Obnovi()
    {

    }
}
