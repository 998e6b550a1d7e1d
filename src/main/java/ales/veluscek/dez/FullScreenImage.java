/*
 * Shows the bitmap left in CommonResource.Slika full screen in a zoomable ImageViewTouch. onCreate
 * sets the window feature, theme and layout. setContentView triggers onContentChanged, which finds
 * the image view and the two close controls and wires their listeners. Only after that does
 * onCreate call selectImage, so mImage is ready by then. Tapping either close control finishes the
 * activity; the tap and drawable-change listeners do nothing.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class FullScreenImage extends Activity 
{    
    ImageViewTouch mImage;    
    Matrix imageMatrix;    
    TextView mText1;    	
    Button mButton1;
    ImageView mBack1;    
	private static final String LOG_TAG = "image-test";
	static int displayTypeCount = 0; 
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    
	    // Window features must be requested before setContentView adds content, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);	    
	    // The theme must be set before setContentView inflates the views.
	    setTheme(R.style.AppThemeOrangeBlue);
	    setContentView(R.layout.fullscreenimage);
	    
	    // Safe to use mImage here only because setContentView has already run onContentChanged,
	    // which assigned it.
	    selectImage(CommonResource.Slika);
	}

	
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        
        mImage = findViewById(R.id.image);        
        // FIT_IF_BIGGER shrinks images larger than the view to fit and leaves smaller ones at
        // their own size.
        mImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        
        // The R.id.button view is a TextView here and acts as a close control, like buttonZapri
        // below.
        mText1 = findViewById(R.id.button);
        mText1.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
			{
				finish();				
			}
		});        
        
        
        mBack1 = findViewById(R.id.buttonZapri);
        mBack1.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
			{
				finish();				
			}
		});
               
                
        mImage.setSingleTapListener(new it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener() 
        {          
            public void onSingleTapConfirmed() 
            {
            }
        });
        
        mImage.setDoubleTapListener(new it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchDoubleTapListener() 
        {          
            public void onDoubleTap() 
            {
            }
        });
        
        mImage.setOnDrawableChangedListener(new it.sephiroth.android.library.imagezoom.ImageViewTouchBase.OnDrawableChangeListener() {
            
            public void onDrawableChanged(final Drawable drawable) 
            {
            }
        });
        
    }	
	
	

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }
	    
    public void selectImage(Bitmap bitmap)
    {    	
    	if (bitmap != null) 
        {
            // The matrix is created lazily and nothing here changes it, so it stays identity and
            // null is passed, leaving the initial placement to the display type.
            if (null == imageMatrix) 
            {
                imageMatrix = new Matrix();
            }
            // Passing -1 for the minimum and maximum zoom lets the library pick its own zoom
            // limits.
            mImage.setImageBitmap(bitmap, imageMatrix.isIdentity() ? null : imageMatrix, -1, -1);            
        } 
        else 
        {
            // A null bitmap, for example when CommonResource.Slika was never set, shows this toast
            // and leaves the view empty.
            Toast.makeText(this, "Failed to load the image", Toast.LENGTH_LONG).show();
        }
    }	
    
}
