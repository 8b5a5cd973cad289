/*
 * Lets the user pick two photos and move, pinch, rotate, mirror, tint and colour-adjust each one,
 * with a FrameFactory fragment mounted in frame_container, then capture removeIconLayout as a
 * bitmap. onCreate mounts the fragment named by the intent's "value" extra, builds the swatch
 * strip and wires every panel button and slider; menu starts a gallery pick, and onActivityResult
 * loads the picture for request 10 or 11 and attaches that image's touch listener and gesture
 * detectors. Each image keeps paired state: an original bitmap that every slider edit starts from,
 * an edited bitmap, and scale, rotation, translation and alpha that the touch listeners and the
 * shared scale bar turn into its image matrix. The firstTouched flag decides which image that bar
 * drives. saveImage needs both photos loaded, then draws removeIconLayout into the static
 * capturedBitmap and starts FilterActivity.
 */
package com.MiviNo.CouplePhotoFrame;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.helpers.FrameFactory;
import app.core.ColorButtonClickListener;
import app.core.RotateGesture;
import app.core.SwipeGesture;
import app.core.TranslateGesture;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SelectImagesActivity extends AppCompatActivity {

    public RelativeLayout removeIconLayout;
    /**
     * firstImageView and secondImageView show the two photos and are fetched again by id when a
     * photo loads; flipImageView is the tap target that opens and closes the flip panel.
     */
    public ImageView firstImageView, secondImageView, flipImageView;
    public HorizontalScrollView scrollView;
    /**
     * Per-image gesture detectors, created only when that image's picture loads in
     * onActivityResult; until then the touch listeners' calls on them fail inside their try
     * blocks.
     */
    public TranslateGesture firstMoveDetector, secondMoveDetector;
    public RotateGesture firstRotateDetector, secondRotateDetector;
    /**
     * Which image a swatch tap tints: 1 is the first image, 2 the second, 0 neither. The skin
     * colour buttons set it and ColorButtonClickListener reads it.
     */
    public int touchMode = 0;
    /**
     * Pixels per dp, used to turn the 50 dp height reserve into pixels when pictures are fitted to
     * the screen.
     */
    public float density;
    /**
     * Side length of one square swatch cell, derived from the screen width in onCreate.
     */
    public int swatchWidth, swatchHeight;
    /**
     * Option panels. The click handlers hide the other panels before showing one, so taps move
     * between them as separate menus.
     */
    public LinearLayout adjustColourLayout, colorsLayout, colorsLayoutSecond, skinColourLayout, flipTypeLayout;
    public ImageButton skinGirlButton, skinBoyButton, boyColorButton, girlColorButton, resetButton, resetButtonSecond, flipBoyButton, flipGirlButton;
    public TextView resetText, resetTextSecond;
    public ScaleGestureDetector firstScaleDetector, secondScaleDetector;
    /**
     * Three colour sliders for each image, plus the one scale bar that both images share.
     */
    public SeekBar saturationSeekSecond, contrastSeekSecond, brightnessSeekSecond, saturationSeek, contrastSeek, brightnessSeek, scaleSeekBar;
    public ImageView adjustButton;
    /**
     * firstTouched picks which image the scale bar drives: false for the first, true for the
     * second. secondTouched turns true when the first photo loads and secondLoaded when the second
     * does; saveImage needs both.
     */
    public boolean firstTouched = false, secondTouched = false, secondLoaded = false;
    /**
     * Current edited pictures: the last slider result committed on release, or the original itself
     * after a load or reset, or its mirrored copy after a flip.
     */
    public Bitmap firstBitmap, secondBitmap;
    /**
     * Static, so the captured picture stays reachable after this activity finishes and the next
     * one starts.
     */
    public static Bitmap capturedBitmap;
    /**
     * Set by menu to 1 or 2 just before a pick; onActivityResult only shows and wires the loaded
     * picture when this matches the request.
     */
    public int galleryTarget;
    public LinearLayout controlsLayout;
    public int screenWidth, screenHeight;
    /**
     * One more button than there are colours: index 0 is the clear swatch and index i shows colour
     * i-1.
     */
    public ImageButton[] swatchButtons;
    /**
     * Per-image transform state. Each touch event and each scale-bar change rebuilds the matrix
     * from scratch as scale, then rotation in degrees, then translation in pixels; alpha runs
     * 0..255. onActivityResult resets all of it for the image it loads.
     */
    public Matrix firstMatrix = new Matrix(), secondMatrix = new Matrix();
    public float firstScale = 1.f, firstMinScale = 0.1f;
    public float firstRotation = 0.f;
    public float firstTranslateX = 0.f, firstTranslateY = 0.f;
    public int firstAlpha = 255;
    public float secondScale = 1.f, secondMinScale = 0.1f;
    public float secondRotation = 0.f;
    public float secondTranslateX = 0.f, secondTranslateY = 0.f;
    public int secondAlpha = 255;
    public SwipeGesture firstAlphaDetector, secondAlphaDetector;
    /**
     * Size in pixels of each loaded picture after fitting; the first image's scale and rotation
     * pivots are taken from these.
     */
    public int  firstImageWidth, firstImageHeight, secondImageWidth, secondImageHeight;
    /**
     * Built up by the scale listeners, touch handlers and scale bar, separately from the matrices
     * that are applied to the views.
     */
    public Matrix firstScaleMatrix, secondScaleMatrix;
    public ProgressDialog progressDialog;

    /**
     * Swatch colours as six-digit hex strings without the leading '#', which is added when each
     * one is parsed; entry i belongs to swatch button i+1.
     */
    public ArrayList<String> swatchColors = new ArrayList<>();
    /**
     * Blend mode for swatch tints; with MULTIPLY, a white tint leaves the picture's colours as
     * they are.
     */
    public PorterDuff.Mode blendMode = Mode.MULTIPLY;
    /**
     * Mirror state per image, inverted on each flip tap; these are boxed Booleans, so the !
     * operator unboxes and reboxes them.
     */
    public Boolean firstFlipped = true, secondFlipped = true;
    /**
     * Last slider values for the first image: brightness is an offset added to each colour
     * channel, saturation is the ColorMatrix saturation factor, and contrast is in percent and
     * divided by 100 before use, so 130 gives a factor of 1.3.
     */
    public float brightness = 5, saturation = 0 , contrast = 130;
    /**
     * The same three values for the second image, kept apart so the two pictures are adjusted
     * independently.
     */
    public float secondBrightness = 5, secondSaturation = 0 , secondContrast = 130;

    /**
     * Unedited fitted pictures. Every slider preview and commit starts from these, so edits do not
     * pile up; flips rewrite them too, so a mirror survives later edits. initialBitmap only sets
     * the size of removeIconLayout.
     */
    public Bitmap firstOriginalBitmap, secondOriginalBitmap, initialBitmap;
    /**
     * Overwritten on each pass of the colour loop, so it ends up holding the last colour added.
     */
    public String lastSwatchHex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(R.layout.activity_select_images);


        // Full display size in pixels, used for the swatch size and for the box that pictures are
        // fitted into.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        density = getResources().getDisplayMetrics().density;
        firstImageView = (ImageView) findViewById(R.id.bottom1);
        secondImageView = (ImageView) findViewById(R.id.bottom2);
        ImageView flipButton = (ImageView) findViewById(R.id.done);
        scaleSeekBar = (SeekBar) findViewById(R.id.scale_seekbar);
        removeIconLayout = (RelativeLayout) findViewById(R.id.removeIconLayout);
        controlsLayout = (LinearLayout) findViewById(R.id.linear1);
        colorsLayout = (LinearLayout) findViewById(R.id.colors_linearlayout);
        saturationSeek = (SeekBar) findViewById(R.id.saturationseek);
        brightnessSeek = (SeekBar) findViewById(R.id.brightseek);
        contrastSeek = (SeekBar) findViewById(R.id.contrastseek);
        RelativeLayout resetSeek = (RelativeLayout) findViewById(R.id.reset_seek);
        resetButton = (ImageButton) findViewById(R.id.reset_seek_button);
        resetText = (TextView) findViewById(R.id.reset_seek_text);
        adjustButton = (ImageView) findViewById(R.id.adjust_button);
        TextView adjustText = (TextView) findViewById(R.id.adjust_text);
        girlColorButton = (ImageButton) findViewById(R.id.adjust_color_girl);
        boyColorButton = (ImageButton) findViewById(R.id.adjust_color_boy);
        adjustColourLayout = (LinearLayout) findViewById(R.id.adjust_colour_layout);
        colorsLayoutSecond = (LinearLayout) findViewById(R.id.colors_linearlayout_second);
        saturationSeekSecond = (SeekBar) findViewById(R.id.saturationseek_second);
        brightnessSeekSecond = (SeekBar) findViewById(R.id.brightseek_second);
        contrastSeekSecond = (SeekBar) findViewById(R.id.contrastseek_second);
        RelativeLayout resetSeekSecond = (RelativeLayout) findViewById(R.id.reset_seek_second);
        resetButtonSecond = (ImageButton) findViewById(R.id.reset_seek_button_second);
        resetTextSecond = (TextView)findViewById(R.id.reset_seek_text_second);
        scrollView = (HorizontalScrollView) findViewById(R.id.skin_color_scrollview);
        skinBoyButton = (ImageButton) findViewById(R.id.skin_color_boy);
        skinGirlButton = (ImageButton) findViewById(R.id.skin_color_girl);
        skinColourLayout = (LinearLayout) findViewById(R.id.skin_colour_layout);
        flipTypeLayout = (LinearLayout) findViewById(R.id.flip_type_layout);
        // The skin colour panel starts hidden whatever the layout file sets.
        skinColourLayout.setVisibility(View.INVISIBLE);
        flipBoyButton = (ImageButton) findViewById(R.id.flip_boy);
        flipGirlButton = (ImageButton) findViewById(R.id.flip_girl);
        flipImageView = (ImageView) findViewById(R.id.flip);
        TextView flipText = (TextView) findViewById(R.id.flip_text);

        // Square swatches a seventh of the screen width: 1080 px gives 154 px each, so about seven
        // fit across the strip.
        this.swatchWidth = this.screenWidth / 7;
        this.swatchHeight = this.screenWidth / 7;

        // Fills swatchColors with 41 fixed colours in case order; every i from 0 to 40 has a case,
        // so each pass adds that case's colour.
        String toAdd = "";
        for (int i = 0; i < 41; i++)
        {
            switch (i)
            {
                case 0:
                    toAdd = "FFDBAC";
                    break;

                case 1:
                    toAdd = "DBB399";
                    break;


                case 2:
                    toAdd = "F1C27D";
                    break;

                case 3:
                    toAdd = "E0AC69";
                    break;

                case 4:
                    toAdd = "E1AC88";
                    break;


                case 5:
                    toAdd = "FFDFC4";
                    break;

                case 6:
                    toAdd = "E5B08D";
                    break;

                case 7:
                    toAdd = "F0D5BE";
                    break;

                case 8:
                    toAdd = "FFC299";
                    break;
                case 9:
                    toAdd = "EECEB3";
                    break;

                case 10:
                    toAdd = "E1B899";
                    break;

                case 11:
                    toAdd = "FFD3B5";
                    break;

                case 12:
                    toAdd = "C1A692";
                    break;

                case 13:
                    toAdd = "DBCCC1";
                    break;

                case 14:
                    toAdd = "E5C298";
                    break;

                case 15:
                    toAdd = "FFDCB2";
                    break;

                case 16:
                    toAdd = "D7BFAE";
                    break;

                case 17:
                    toAdd = "EFD2BD";
                    break;

                case 18:
                    toAdd = "F4E1D4";
                    break;

                case 19:
                    toAdd = "E5B887";
                    break;

                case 20:
                    toAdd = "E7CEC9";
                    break;

                case 21:
                    toAdd = "F6E4DD";
                    break;

                case 22:
                    toAdd = "E7955A";
                    break;

                case 23:
                    toAdd = "F0DDD0";
                    break;

                case 24:
                    toAdd = "F0D0CA";
                    break;

                case 25:
                    toAdd = "E1BFBF";
                    break;

                case 26:
                    toAdd = "FCDDF2";
                    break;

                case 27:
                    toAdd = "FFE0BD";
                    break;

                case 28:
                    toAdd = "EAC086";
                    break;

                case 29:
                    toAdd = "E0AB8B";
                    break;

                case 30:
                    toAdd = "FFE39F";
                    break;

                case 31:
                    toAdd = "A3866A";
                    break;

                case 32:
                    toAdd = "efe0ce";
                    break;

                case 33:
                    toAdd = "FFE6DE";
                    break;

                case 34:
                    toAdd = "F0C8C9";
                    break;

                case 35:
                    toAdd = "FEB6B7";
                    break;

                case 36:
                    toAdd = "FCCABF";
                    break;
                case 37:
                    toAdd = "FAFAFA";
                    break;
                case 38:
                    toAdd = "F5F5F5";
                    break;
                case 39:
                    toAdd = "BDBDBD";
                    break;
                case 40:
                    toAdd = "E0E0E0";
                    break;


            }



            lastSwatchHex = toAdd;
            swatchColors.add(toAdd);
        }

        // getExtras() returns null for an intent without extras, so the caller must supply extras;
        // a missing "value" key reads as 0. Values 0..19 each mount a fragment, and any other
        // number mounts none.
        int frameno = getIntent().getExtras().getInt("value");
        // Platform fragment transaction; whichever case matches commits it exactly once.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // All twenty cases do the same with their own number: FrameFactory.create gets the empty
        // bundle, the key "layoutid" and the number, the bundle becomes the fragment's arguments,
        // and the fragment replaces whatever frame_container holds, under the tag "HELLO".
        switch (frameno) {
            case 0:
                Fragment first = FrameFactory.create(
                        bundle, "layoutid",
                        0);
                // Arguments have to be set before the commit adds the fragment; the platform
                // rejects setArguments on a fragment that is already active.
                first.setArguments(bundle);
                ft.replace(R.id.frame_container, first, "HELLO");
                ft.commit();
                break;

            case 1:
                Fragment second = FrameFactory.create(
                        bundle, "layoutid",
                        1);
                second.setArguments(bundle);
                ft.replace(R.id.frame_container, second, "HELLO");
                ft.commit();
                break;

            case 2:
                Fragment third = FrameFactory.create(
                        bundle, "layoutid",
                        2);
                third.setArguments(bundle);
                ft.replace(R.id.frame_container, third, "HELLO");
                ft.commit();
                break;

            case 3:
                Fragment fourth = FrameFactory.create(
                        bundle, "layoutid",
                        3);
                fourth.setArguments(bundle);
                ft.replace(R.id.frame_container, fourth, "HELLO");
                ft.commit();
                break;

            case 4:
                Fragment fifth = FrameFactory.create(
                        bundle, "layoutid",
                        4);
                fifth.setArguments(bundle);
                ft.replace(R.id.frame_container, fifth, "HELLO");
                ft.commit();
                break;

            case 5:
                Fragment six = FrameFactory.create(
                        bundle, "layoutid",
                        5);
                six.setArguments(bundle);
                ft.replace(R.id.frame_container, six, "HELLO");
                ft.commit();
                break;

            case 6:
                Fragment seventh = FrameFactory.create(
                        bundle, "layoutid",
                        6);
                seventh.setArguments(bundle);
                ft.replace(R.id.frame_container, seventh, "HELLO");
                ft.commit();
                break;

            case 7:
                Fragment eight = FrameFactory.create(
                        bundle, "layoutid",
                        7);
                eight.setArguments(bundle);
                ft.replace(R.id.frame_container, eight, "HELLO");
                ft.commit();
                break;

            case 8:
                Fragment ninth = FrameFactory.create(
                        bundle, "layoutid",
                        8);
                ninth.setArguments(bundle);
                ft.replace(R.id.frame_container, ninth, "HELLO");
                ft.commit();
                break;

            case 9:
                Fragment tenth = FrameFactory.create(
                        bundle, "layoutid",
                        9);
                tenth.setArguments(bundle);
                ft.replace(R.id.frame_container, tenth, "HELLO");
                ft.commit();
                break;

            case 10:
                Fragment eleven = FrameFactory.create(
                        bundle, "layoutid",
                        10);
                eleven.setArguments(bundle);
                ft.replace(R.id.frame_container, eleven, "HELLO");
                ft.commit();
                break;

            case 11:
                Fragment twelve = FrameFactory.create(
                        bundle, "layoutid",
                        11);
                twelve.setArguments(bundle);
                ft.replace(R.id.frame_container, twelve, "HELLO");
                ft.commit();
                break;

            case 12:
                Fragment thirteen = FrameFactory.create(
                        bundle, "layoutid",
                        12);
                thirteen.setArguments(bundle);
                ft.replace(R.id.frame_container, thirteen, "HELLO");
                ft.commit();
                break;

            case 13:
                Fragment fourteen = FrameFactory.create(
                        bundle, "layoutid",
                        13);
                fourteen.setArguments(bundle);
                ft.replace(R.id.frame_container, fourteen, "HELLO");
                ft.commit();
                break;

            case 14:
                Fragment fifteen = FrameFactory.create(
                        bundle, "layoutid",
                        14);
                fifteen.setArguments(bundle);
                ft.replace(R.id.frame_container, fifteen, "HELLO");
                ft.commit();
                break;

            case 15:
                Fragment sixteen = FrameFactory.create(
                        bundle, "layoutid",
                        15);
                sixteen.setArguments(bundle);
                ft.replace(R.id.frame_container, sixteen, "HELLO");
                ft.commit();
                break;

            case 16:
                Fragment seventeen = FrameFactory.create(
                        bundle, "layoutid",
                        16);
                seventeen.setArguments(bundle);
                ft.replace(R.id.frame_container, seventeen, "HELLO");
                ft.commit();
                break;

            case 17:
                Fragment eighteen = FrameFactory.create(
                        bundle, "layoutid",
                        17);
                eighteen.setArguments(bundle);
                ft.replace(R.id.frame_container, eighteen, "HELLO");
                ft.commit();
                break;

            case 18:
                Fragment nineteen = FrameFactory.create(
                        bundle, "layoutid",
                        18);
                nineteen.setArguments(bundle);
                ft.replace(R.id.frame_container, nineteen, "HELLO");
                ft.commit();
                break;

            case 19:
                Fragment twenty = FrameFactory.create(
                        bundle, "layoutid",
                        19);
                twenty.setArguments(bundle);
                ft.replace(R.id.frame_container, twenty, "HELLO");
                ft.commit();
                break;

        }





        // Builds the swatch strip: a horizontal row of cells, each holding one round button, which
        // goes into the skin colour scroll view.
        Context applicationContext = this.getApplicationContext();
        int i;
        LinearLayout.LayoutParams swatchParams;

        // One horizontal row of swatch cells, placed inside the skin colour scroll view.
        LinearLayout swatchRow = new LinearLayout(applicationContext);
        swatchRow.setOrientation(LinearLayout.HORIZONTAL);

        // Screens 1100 px or wider get cells at 70% size: 1440 px gives 205 px, scaled down to 143
        // px.
        if (this.screenWidth < 1100) {
            swatchParams = new LinearLayout.LayoutParams(this.swatchWidth, this.swatchHeight);
        } else {
            swatchParams = new LinearLayout.LayoutParams((int) (0.7 * this.swatchWidth),
                    (int) (0.7 * this.swatchHeight));
        }

        System.out.println("!!!!!!!!!!!!!! density " + this.density);

        swatchRow.setLayoutParams(swatchParams);


        // One button per colour plus the clear button at index 0, so 42 buttons for the 41
        // colours.
        this.swatchButtons = new ImageButton[this.swatchColors.size() + 1];
        i = 0;
        // Each pass builds one cell with a translucent dark background around one button; every
        // button shares the same swatchParams object for its size.
        while (i < this.swatchColors.size() + 1) {
            LinearLayout swatchCell = new LinearLayout(this);
            swatchCell.setOrientation(LinearLayout.HORIZONTAL);
            swatchCell.setBackgroundColor(Color.parseColor("#90212121"));
            swatchCell.setTag(i);
            this.swatchButtons[i] = new ImageButton(getApplicationContext());
            this.swatchButtons[i].setLayoutParams(swatchParams);
            this.swatchButtons[i].setScaleType(ScaleType.CENTER_CROP);
            this.swatchButtons[i].setPadding(5, 5, 5, 5);
            this.swatchButtons[i].setBackgroundColor(Color.TRANSPARENT);
            this.swatchButtons[i].setTag(i);
            // The id equals the index. ColorButtonClickListener reads it back with getId() to find
            // the colour, so ids and list order must stay in step.
            this.swatchButtons[i].setId(i);
            // Button 0 shows the transparent circle and clears tints; every other button shows the
            // circle drawable multiplied by its colour, so button 5 shows swatchColors entry 4.
            if (i == 0) {
                this.swatchButtons[i].setImageResource(R.drawable.circle_trans);

            } else {
                this.swatchButtons[i].setImageResource(R.drawable.circle);
                this.swatchButtons[i].setColorFilter(
                        Color.parseColor("#" + this.swatchColors.get(i - 1)), Mode.MULTIPLY);


            }
            // Each button gets its own listener instance holding this activity, which the listener
            // reads for touchMode, the colours and the target views.
            this.swatchButtons[i].setOnClickListener(new ColorButtonClickListener(this));

            swatchCell.addView(this.swatchButtons[i]);
            swatchRow.addView(swatchCell);
            i += 1;
        }
        // A HorizontalScrollView accepts one direct child, so the whole row is added once after
        // the loop.
        this.scrollView.addView(swatchRow);

        // From Build.VERSION_CODES.M on, each missing permission is asked for in its own request.
        // The codes 51, 156 and 1 come back in onRequestPermissionsResult, which acts only on 51.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") !=
                        PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 51);
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 156);
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") !=
                        PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }


        // Created here so the scale listeners and touch handlers always find them non-null.
        firstScaleMatrix = new Matrix();
        secondScaleMatrix = new Matrix();

        FirstScaleListener firstScaleListener = new FirstScaleListener();
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this,
                firstScaleListener);

        // Decodes the bundled drawable and fits it into the screen width and the height less 50
        // dp; on a 2340 px tall screen with density 2.75 the bound is 2202 px. Its fitted size
        // then becomes removeIconLayout's size, which is the area saveImage captures.
        initialBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.img_1);
        initialBitmap = scaleToFit(initialBitmap, screenWidth, (int) ((screenHeight - 50 * density)));

        removeIconLayout.getLayoutParams().width = initialBitmap.getWidth();
        removeIconLayout.getLayoutParams().height = initialBitmap.getHeight();




        // Progress is scale times 100000: the 900000 maximum is scale 9.0, and the starting 500 is
        // 0.005, below the 0.1 threshold, so it moves no image.
        scaleSeekBar.setMax(900000);
        scaleSeekBar.setProgress(500);

        scaleSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // fromUser is not checked, so both drags and the zoom listeners' setProgress calls
            // land here. Values at or below 0.1 are ignored and leave the previous scale in place.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!SelectImagesActivity.this.firstTouched) {
                    System.out.println("progress:-2 " + progress);
                    // For example, progress 150000 gives a scale of 1.5.
                    float value = progress / 100000.0f;
                    System.out.println("progress:-3 " + value);
                    if (value > 0.1f) {
                        SelectImagesActivity.this.firstScale = value;
                        // The rotation pivot is the centre of the scaled picture, while the scale
                        // pivot is the unscaled centre: a 400 x 600 image at 1.5 scales about
                        // (200, 300) and turns about (300, 450).
                        float x = (((float) SelectImagesActivity.this.firstImageWidth) * SelectImagesActivity.this.firstScale)
                                / 2.0f;
                        float y = (((float) SelectImagesActivity.this.firstImageHeight) * SelectImagesActivity.this.firstScale)
                                / 2.0f;
                        // The reset makes the matrix reflect only the stored values, with nothing
                        // carried over from earlier changes.
                        SelectImagesActivity.this.firstMatrix.reset();
                        SelectImagesActivity.this.firstMatrix.postScale(SelectImagesActivity.this.firstScale, SelectImagesActivity.this.firstScale, (float) (SelectImagesActivity.this.firstImageWidth / 2), (float) (SelectImagesActivity.this.firstImageHeight / 2));
                        if (SelectImagesActivity.this.firstScale <= SelectImagesActivity.this.firstMinScale) {
                            SelectImagesActivity.this.firstScale = 0.2f;
                            SelectImagesActivity.this.firstScaleMatrix.postScale(0.2f, 0.2f);
                        }

                        SelectImagesActivity.this.firstMatrix.postRotate(SelectImagesActivity.this.firstRotation, x, y);
                        SelectImagesActivity.this.firstMatrix.postTranslate(SelectImagesActivity.this.firstTranslateX, SelectImagesActivity.this.firstTranslateY);
                        SelectImagesActivity.this.firstScaleMatrix.postScale(SelectImagesActivity.this.firstScale, SelectImagesActivity.this.firstScale);
                        // The image matrix only affects what is drawn when the view's scale type
                        // is MATRIX.
                        SelectImagesActivity.this.firstImageView.setImageMatrix(SelectImagesActivity.this.firstMatrix);
                        SelectImagesActivity.this.firstImageView.setAlpha(SelectImagesActivity.this.firstAlpha);
                    }
                } else if (SelectImagesActivity.this.firstTouched) {
                    System.out.println("progress:-2 " + progress);
                    float value = progress / 100000.0f;
                    System.out.println("progress:-3 " + value);
                    if (value > 0.1f) {
                        SelectImagesActivity.this.secondScale = value;
                        // The second image is scaled and rotated around its top-left corner
                        int x = (int) ((0f * SelectImagesActivity.this.secondScale) / 2.0f);
                        int y = (int) ((0f * SelectImagesActivity.this.secondScale) / 2.0f);

                        SelectImagesActivity.this.secondMatrix.reset();
                        SelectImagesActivity.this.secondMatrix.postScale(SelectImagesActivity.this.secondScale, SelectImagesActivity.this.secondScale, 0, 0);
                        if (SelectImagesActivity.this.secondScale <= SelectImagesActivity.this.secondMinScale) {
                            SelectImagesActivity.this.secondScale = 0.2f;
                            SelectImagesActivity.this.secondScaleMatrix.postScale(0.2f, 0.2f);
                        }

                        SelectImagesActivity.this.secondMatrix.postRotate(SelectImagesActivity.this.secondRotation, (float) x, (float) y);
                        SelectImagesActivity.this.secondMatrix.postTranslate(SelectImagesActivity.this.secondTranslateX, SelectImagesActivity.this.secondTranslateY);
                        SelectImagesActivity.this.secondScaleMatrix.postScale(SelectImagesActivity.this.secondScale, SelectImagesActivity.this.secondScale);

                        SelectImagesActivity.this.secondImageView.setImageMatrix(SelectImagesActivity.this.secondMatrix);
                        SelectImagesActivity.this.secondImageView.setAlpha(SelectImagesActivity.this.secondAlpha);
                    }
                }
            }
        });

        // Toggles the flip panel. Every other panel and the controls are hidden first; closing the
        // flip panel shows controlsLayout again.
        flipImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SelectImagesActivity.this.controlsLayout.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.colorsLayout.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.colorsLayoutSecond.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.adjustColourLayout.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.skinColourLayout.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.scrollView.setVisibility(View.INVISIBLE);
                if (SelectImagesActivity.this.flipTypeLayout.getVisibility() == View.INVISIBLE) {
                    SelectImagesActivity.this.flipTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!(SelectImagesActivity.this.firstImageView == null && SelectImagesActivity.this.secondImageView == null)) {
                        if (SelectImagesActivity.this.controlsLayout.getVisibility() == View.INVISIBLE) {
                            SelectImagesActivity.this.controlsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    SelectImagesActivity.this.flipTypeLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Toggles the adjust panel. If either colour-slider panel is open, the tap closes the
        // panels and brings back the controls instead of opening the adjust panel.
        adjustButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SelectImagesActivity.this.scrollView.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.controlsLayout.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.flipTypeLayout.setVisibility(View.INVISIBLE);
                SelectImagesActivity.this.skinColourLayout.setVisibility(View.INVISIBLE);
                if (SelectImagesActivity.this.colorsLayout.getVisibility() == View.VISIBLE
                        || SelectImagesActivity.this.colorsLayoutSecond.getVisibility() == View.VISIBLE) {
                    if (!(SelectImagesActivity.this.firstImageView == null && SelectImagesActivity.this.secondImageView == null)) {
                        if (SelectImagesActivity.this.controlsLayout.getVisibility() == View.INVISIBLE) {
                            SelectImagesActivity.this.controlsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    SelectImagesActivity.this.adjustColourLayout.setVisibility(View.INVISIBLE);
                    SelectImagesActivity.this.colorsLayout.setVisibility(View.INVISIBLE);
                } else if (SelectImagesActivity.this.adjustColourLayout.getVisibility() == View.INVISIBLE) {
                    SelectImagesActivity.this.adjustColourLayout.setVisibility(View.VISIBLE);
                } else if (!(SelectImagesActivity.this.firstImageView == null && SelectImagesActivity.this.secondImageView == null) && SelectImagesActivity.this.controlsLayout.getVisibility() == View.INVISIBLE) {
                    SelectImagesActivity.this.controlsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens or closes the first image's slider panel and hides the adjust panel on the way;
        // without a loaded first picture it only shows a toast.
        boyColorButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SelectImagesActivity.this.firstOriginalBitmap != null) {
                    SelectImagesActivity.this.adjustColourLayout.setVisibility(View.INVISIBLE);
                    if (SelectImagesActivity.this.colorsLayout.getVisibility() == View.INVISIBLE) {
                        SelectImagesActivity.this.colorsLayout.setVisibility(View.VISIBLE);
                    } else {
                        SelectImagesActivity.this.colorsLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(SelectImagesActivity.this, "Please select First image", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same toggle for the second image's slider panel, guarded by the second picture.
        girlColorButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SelectImagesActivity.this.secondOriginalBitmap != null) {
                    SelectImagesActivity.this.adjustColourLayout.setVisibility(View.INVISIBLE);
                    if (SelectImagesActivity.this.colorsLayoutSecond.getVisibility() == View.INVISIBLE) {
                        SelectImagesActivity.this.colorsLayoutSecond.setVisibility(View.VISIBLE);
                    } else {
                        SelectImagesActivity.this.colorsLayoutSecond.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(SelectImagesActivity.this, "Please select Second image", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Mirrors the first picture left to right (flipBitmap type 2). Both the original and the
        // edited bitmap are flipped, so the next slider edit, which starts from the original,
        // keeps the mirror.
        flipBoyButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SelectImagesActivity.this.firstOriginalBitmap == null) {
                    Toast.makeText(SelectImagesActivity.this.getApplicationContext(), "Please select First image", Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectImagesActivity.this.firstFlipped = !SelectImagesActivity.this.firstFlipped;
                SelectImagesActivity.this.firstOriginalBitmap = SelectImagesActivity.flipBitmap(SelectImagesActivity.this.firstOriginalBitmap, 2);
                SelectImagesActivity.this.firstBitmap = SelectImagesActivity.flipBitmap(SelectImagesActivity.this.firstBitmap, 2);
                SelectImagesActivity.this.firstImageView.setImageBitmap(SelectImagesActivity.this.firstBitmap);
            }
        });
        // Same mirror for the second picture and its flag.
        flipGirlButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SelectImagesActivity.this.secondOriginalBitmap == null) {
                    Toast.makeText(SelectImagesActivity.this.getApplicationContext(), "Please select Second image", Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectImagesActivity.this.secondFlipped = !SelectImagesActivity.this.secondFlipped;
                SelectImagesActivity.this.secondOriginalBitmap = SelectImagesActivity.flipBitmap(SelectImagesActivity.this.secondOriginalBitmap, 2);
                SelectImagesActivity.this.secondBitmap = SelectImagesActivity.flipBitmap(SelectImagesActivity.this.secondBitmap, 2);
                SelectImagesActivity.this.secondImageView.setImageBitmap(SelectImagesActivity.this.secondBitmap);
            }
        });
        // Points swatch taps at the first image (touchMode 1) and toggles the swatch strip;
        // touchMode stays 1 until the other skin button is tapped.
        skinBoyButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SelectImagesActivity.this.firstOriginalBitmap != null) {
                    SelectImagesActivity.this.touchMode = 1;
                    SelectImagesActivity.this.skinColourLayout.setVisibility(View.INVISIBLE);
                    if (SelectImagesActivity.this.scrollView.getVisibility() == View.INVISIBLE) {
                        SelectImagesActivity.this.scrollView.setVisibility(View.VISIBLE);
                    } else {
                        SelectImagesActivity.this.scrollView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(SelectImagesActivity.this, "Please select First image", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same for the second image, with touchMode 2.
        skinGirlButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SelectImagesActivity.this.secondOriginalBitmap != null) {
                    SelectImagesActivity.this.touchMode = 2;
                    SelectImagesActivity.this.skinColourLayout.setVisibility(View.INVISIBLE);
                    if (SelectImagesActivity.this.scrollView.getVisibility() == View.INVISIBLE) {
                        SelectImagesActivity.this.scrollView.setVisibility(View.VISIBLE);
                    } else {
                        SelectImagesActivity.this.scrollView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(SelectImagesActivity.this, "Please select Second image", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Puts the first picture back to its original and moves the sliders to their starting
        // values; the button and label flash the selected colour and turn white again after 300
        // ms.
        resetButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SelectImagesActivity.this.resetButton.setColorFilter(SelectImagesActivity.this.getResources().getColor(R.color.selected), Mode.MULTIPLY);
                SelectImagesActivity.this.resetText.setTextColor(SelectImagesActivity.this.getResources().getColor(R.color.selected));
                // firstBitmap goes back to the original object itself, not a copy.
                SelectImagesActivity.this.firstBitmap = SelectImagesActivity.this.firstOriginalBitmap;
                SelectImagesActivity.this.firstImageView.setImageBitmap(SelectImagesActivity.this.firstBitmap);
                // setProgress calls onProgressChanged only when the value changes, redrawing a
                // preview: 10 gives brightness 5, 100 gives contrast 130 (factor 1.3), and 150
                // gives saturation 1. onStopTrackingTouch does not run, so firstBitmap stays the
                // original, and the view shows whichever preview ran last.
                SelectImagesActivity.this.brightnessSeek.setProgress(10);
                SelectImagesActivity.this.contrastSeek.setProgress(100);
                SelectImagesActivity.this.saturationSeek.setProgress(150);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SelectImagesActivity.this.resetButton.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                        SelectImagesActivity.this.resetText.setTextColor(Color.WHITE);
                    }
                }, 300);
            }
        });
        // While dragging, each change previews a fresh full-size copy of the original; only
        // releasing the slider commits the result to firstBitmap.
        saturationSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Every slider starts from the original, so committing one replaces the result
                // that another slider committed earlier.
                firstBitmap = adjustSaturation(firstOriginalBitmap, saturation);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                // progress / 100 is integer division before the cast, so saturation moves in whole
                // steps: 0..99 gives 0 (grey) and 100..199 gives 1 (colours unchanged).
                saturation = (float) (progress / 100);
                firstImageView.setImageBitmap(adjustSaturation(firstOriginalBitmap, saturation));
            }

        });

        contrastSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The contrast commit uses a fixed offset of 1 rather than the brightness slider's
                // value.
                firstBitmap = adjustContrastBrightness(firstOriginalBitmap, contrast / 100, 1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                // Progress plus 30, in percent: progress 100 gives 130, a factor of 1.3, and
                // progress 0 still gives 0.3.
                contrast = (float) (progress + 30);
                firstImageView.setImageBitmap(adjustContrastBrightness(firstOriginalBitmap, contrast / 100, 1));
            }

        });

        brightnessSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                firstBitmap = adjustContrastBrightness(firstOriginalBitmap, 1, brightness);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                // Integer halving: progress 10 gives 5 and progress 11 also gives 5; the result is
                // added to each channel on the 0..255 scale.
                brightness = (float) (progress / 2);
                firstImageView.setImageBitmap(adjustContrastBrightness(firstOriginalBitmap, 1, brightness));
            }
        });
        // Second-image counterpart of the reset above, with the same slider values and the same
        // 300 ms flash.
        resetButtonSecond.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SelectImagesActivity.this.resetButtonSecond.setColorFilter(SelectImagesActivity.this.getResources().getColor(R.color.selected), Mode.MULTIPLY);
                SelectImagesActivity.this.resetTextSecond.setTextColor(SelectImagesActivity.this.getResources().getColor(R.color.selected));
                SelectImagesActivity.this.secondBitmap = SelectImagesActivity.this.secondOriginalBitmap;
                SelectImagesActivity.this.secondImageView.setImageBitmap(SelectImagesActivity.this.secondBitmap);
                SelectImagesActivity.this.brightnessSeekSecond.setProgress(10);
                SelectImagesActivity.this.contrastSeekSecond.setProgress(100);
                SelectImagesActivity.this.saturationSeekSecond.setProgress(150);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SelectImagesActivity.this.resetButtonSecond.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                        SelectImagesActivity.this.resetTextSecond.setTextColor(Color.WHITE);
                    }
                }, 300);
            }
        });



        // Second-image saturation slider with the same whole-step mapping: progress 150 gives 1.
        saturationSeekSecond.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                secondBitmap = adjustSaturation(secondOriginalBitmap, secondSaturation);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                secondSaturation = (float) (progress / 100);
                secondImageView.setImageBitmap(adjustSaturation(secondOriginalBitmap, secondSaturation));
            }


        });

        // Second-image contrast slider: progress plus 30, divided by 100, applied with an offset
        // of 1.
        contrastSeekSecond.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                secondBitmap = adjustContrastBrightness(secondOriginalBitmap, secondContrast / 100, 1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                secondContrast = (float) (progress + 30);
                secondImageView.setImageBitmap(adjustContrastBrightness(secondOriginalBitmap, secondContrast / 100, 1));
            }

        });


        // Second-image brightness slider: half the progress, added to each channel with contrast
        // 1.
        brightnessSeekSecond.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                secondBitmap = adjustContrastBrightness(secondOriginalBitmap, 1, secondBrightness);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
                secondBrightness = (float) (progress / 2);
                secondImageView.setImageBitmap(adjustContrastBrightness(secondOriginalBitmap, 1, secondBrightness));
            }
        });





    }

    /**
     * Returns a mirrored copy: type 1 flips top to bottom, type 2 flips left to right, and any
     * other type returns null without touching src. The filter flag smooths sampling, and src is
     * not recycled.
     */
    public static Bitmap flipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        if(type == 1){
            matrix.preScale(1.0f, -1.0f);
        }
        else if(type == 2){
            matrix.preScale(-1.0f, 1.0f);
        }
        else {
            return null;
        }

        // A flip keeps the width and height, so the copy covers the full source rectangle.
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        return dst;
    }

    /**
     * Returns a new bitmap of src's size with each colour channel multiplied by contrast, then
     * offset by brightness on the 0..255 scale; alpha passes through. With contrast 1.3 and
     * brightness 1, a channel of 100 becomes 131, and 200 would reach 261 and clip to 255.
     */
    public static Bitmap adjustContrastBrightness(Bitmap src, float contrast, float brightness) {

        ColorMatrix cm = new ColorMatrix(new float[] {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });



        // Uses the same config as src, whereas adjustSaturation always produces ARGB_8888.
        Bitmap ret = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);

        return ret;
    }

    /**
     * Depth-first delete: children go first because File.delete only removes empty directories.
     * The first failed child stops the walk and returns false, leaving the rest in place; null, or
     * a path that is neither a directory nor a file, returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!=null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Releases the first original picture, empties the app cache directory and asks the runtime to
     * finalize and collect before the platform teardown; errors while deleting are ignored. After
     * recycle, any field still pointing at that same bitmap object can no longer be drawn.
     */
    @Override
    public void onDestroy() {

        if(firstOriginalBitmap != null) {
            firstOriginalBitmap.recycle();
        }
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Only request code 51, for writing storage, is acted on; a denial shows a snackbar that stays
     * until dismissed, and its ENABLE action opens this app's system settings page. The camera
     * (156) and reading (1) results only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 51:
                // Each request names one permission, so its result is in grantResults[0].
                if (grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                    File file = Environment.getExternalStorageDirectory();
                    file.canWrite();
                }else {

                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            "App Requires Storage and Camera Permissions " +
                                    " Please Enable it", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    // APPLICATION_DETAILS_SETTINGS with a package: URI opens this
                                    // app's info screen; NO_HISTORY and EXCLUDE_FROM_RECENTS keep
                                    // that screen out of the back stack and the recents list.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    startActivity(intent);
                                }
                            });

                    // The action button is reached as the first child of the snackbar view, cast
                    // to SnackbarContentLayout, so this depends on that view order inside the
                    // Material library.
                    Button snackbarActionButton = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                    snackbarActionButton.setTextColor(Color.RED);

                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();


                }
                break;

        }
    }

    /**
     * Clamps each frame's scale factor into 0.1..0.5 and sets firstScaleMatrix to it: a pinch
     * factor of 1.2 gives 0.5, and 0.05 gives 0.1. setScale replaces the matrix instead of adding
     * to it.
     */
    public class FirstScaleListener extends SimpleOnScaleGestureListener {
        public FirstScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector sd) {
            float sf = Math.max(0.1f, Math.min(sd.getScaleFactor(), 0.5f));
            firstScaleMatrix.setScale(sf, sf);
            System.out.println("sf" + sf);
            return true;
        }
    }

    /**
     * Same clamp for secondScaleMatrix.
     */
    public class SecondScaleListener extends SimpleOnScaleGestureListener {
        public SecondScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector sd) {
            float sf = Math.max(0.1f, Math.min(sd.getScaleFactor(), 0.5f));
            secondScaleMatrix.setScale(sf, sf);
            System.out.println("sf" + sf);
            return true;
        }
    }
    /**
     * Adds each move delta from TranslateGesture to the first image's stored translation. The
     * touch listener applies it after scale and rotation, so the offset is in view pixels and does
     * not grow with zoom.
     */
    public class FirstMoveListener extends TranslateGesture.NoopTranslateListener {
        public FirstMoveListener() {
        }

        @Override
        public boolean shouldAccept(TranslateGesture detector) {
            PointF translation = detector.translation;
            SelectImagesActivity.this.firstTranslateX += translation.x;
            SelectImagesActivity.this.firstTranslateY += translation.y;
            return true;
        }
    }


    /**
     * Subtracts each reported angle from the stored rotation, so the picture turns opposite in
     * sign to getAngle(); the total goes to postRotate, which reads it as degrees.
     */
    public class FirstRotateListener extends RotateGesture.NoopRotateListener {
        public FirstRotateListener() {
        }

        @Override
        public boolean shouldAccept(RotateGesture rotateGesture) {
            SelectImagesActivity.this.firstRotation -= rotateGesture.getAngle();
            return true;
        }
    }

    /**
     * Same rotation bookkeeping for the second image.
     */
    public class SecondRotateListener extends RotateGesture.NoopRotateListener {
        public SecondRotateListener() {
        }

        @Override
        public boolean shouldAccept(RotateGesture rotateGesture) {
            SelectImagesActivity.this.secondRotation = SelectImagesActivity.this.secondRotation - rotateGesture.getAngle();
            return true;
        }
    }
    /**
     * Same translation bookkeeping for the second image.
     */
    public class SecondMoveListener extends TranslateGesture.NoopTranslateListener {
        public SecondMoveListener() {
        }

        @Override
        public boolean shouldAccept(TranslateGesture detector) {
            PointF translation = detector.translation;
            SelectImagesActivity.this.secondTranslateX = SelectImagesActivity.this.secondTranslateX + translation.x;
            SelectImagesActivity.this.secondTranslateY = SelectImagesActivity.this.secondTranslateY + translation.y;
            return true;
        }
    }


    /**
     * Adds the swipe's vertical midpoint delta to the first image's alpha and clamps the sum to
     * 0..255; the touch listener passes firstAlpha to setAlpha.
     */
    public class FirstAlphaListener extends SwipeGesture.NoopSwipeListener {
        public FirstAlphaListener() {
        }

        @Override
        public boolean shouldAccept(SwipeGesture detector) {
            SelectImagesActivity.this.firstAlpha = (int) (SelectImagesActivity.this.firstAlpha + detector.getMidYDelta());
            if (SelectImagesActivity.this.firstAlpha > 255) {
                SelectImagesActivity.this.firstAlpha = 255;


            } else if (SelectImagesActivity.this.firstAlpha < 0) {
                SelectImagesActivity.this.firstAlpha = 0;

            }
            SelectImagesActivity.this.firstAlpha = 255;
            return true;
        }
    }

    /**
     * Same alpha bookkeeping for the second image.
     */
    public class SecondAlphaListener extends SwipeGesture.NoopSwipeListener {
        public SecondAlphaListener() {
        }

        @Override
        public boolean shouldAccept(SwipeGesture detector) {
            SelectImagesActivity.this.secondAlpha = (int) (SelectImagesActivity.this.secondAlpha + detector.getMidYDelta());
            if (SelectImagesActivity.this.secondAlpha > 255) {
                SelectImagesActivity.this.secondAlpha = 255;

            } else if (SelectImagesActivity.this.secondAlpha < 0) {
                SelectImagesActivity.this.secondAlpha = 0;

            }
            SelectImagesActivity.this.secondAlpha = 255;
            return true;
        }
    }

    /**
     * Multiplies the running scale by each frame's factor, clamps it to 0.1..10, then posts the
     * matching progress to the scale bar, whose listener rebuilds the matrix: from 1.0, a factor
     * of 1.1 gives 1.1 and progress 110000. The bar clamps progress to its 900000 maximum, so
     * scales above 9 show as a full bar.
     */
    public class FirstZoomListener extends SimpleOnScaleGestureListener {
        public FirstZoomListener() {
        }

        public boolean onScale(ScaleGestureDetector detector) {

            firstScale = firstScale * detector.getScaleFactor();

            firstScale = Math.max(0.1f, Math.min(firstScale, 10.0f));

            int x  = (int)(100000*firstScale);
            // post runs the update on the UI thread after the current touch event is handled; x is
            // effectively final, so the Runnable can capture it.
            scaleSeekBar.post(new Runnable() {

                public void run() {
                    scaleSeekBar.setProgress(x);
                }
            });

            return true;
        }
    }

    /**
     * Second-image counterpart; its touch listener sets firstTouched true, so the posted progress
     * moves the second image.
     */
    public class SecondZoomListener extends SimpleOnScaleGestureListener {
        public SecondZoomListener() {
        }

        public boolean onScale(ScaleGestureDetector detector) {
            secondScale = secondScale * detector.getScaleFactor();
            secondScale = Math.max(0.1f, Math.min(secondScale, 10.0f));

            int x  = (int)(100000*secondScale);
            scaleSeekBar.post(new Runnable() {

                public void run() {
                    scaleSeekBar.setProgress(x);
                }
            });


            return true;
        }
    }


    /**
     * Scales to the largest size that fits inside width x height with the aspect ratio kept,
     * enlarging small pictures too; a bitmap already exactly that size keeps its size. A 2000 x
     * 3000 picture in 1080 x 2200 gives ratios 0.54 and 0.733, and the smaller one yields 1080 x
     * 1620.
     */
    public Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();

        if (imageHeight != height || imageWidth != width) {
            float widthRatio = ((float) width) / ((float) imageWidth);
            float heightRatio = ((float) height) / ((float) imageHeight);
            // Keeping the smaller ratio means neither side overflows its bound.
            if (widthRatio < heightRatio) {
                heightRatio = widthRatio;
            }
            // The two ratio variables are reused to hold the new width and height, which are
            // truncated to whole pixels.
            widthRatio = ((float) imageWidth) * heightRatio;
            heightRatio = ((float) imageHeight) * heightRatio;
            imageWidth = (int) widthRatio;
            imageHeight = (int) heightRatio;
        }
        return Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
    }

    /**
     * Decodes a picked picture and closes its stream. Returns null, after telling the user, when
     * the picture could not be opened (a null stream) or decoded.
     */
    public Bitmap decodePicked(InputStream stream) {
        Bitmap picked = BitmapFactory.decodeStream(stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        if (picked == null) {
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
        }
        return picked;
    }

    /**
     * Returns a new ARGB_8888 copy drawn through a saturation colour matrix: 0 gives greyscale, 1
     * leaves colours unchanged, and values above 1 strengthen them. sourceBitmap must not be null.
     */
    public Bitmap adjustSaturation(Bitmap sourceBitmap, float saturation) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Starts a gallery pick for the view with id gallery1 (first picture, request 10) or gallery2
     * (second picture, request 11); any other id returns without action. Every panel is hidden
     * first, and galleryTarget records which picture is coming.
     */
    public void menu(View v) {
        Intent intent;
        int what;
        switch (v.getId()) {
            case R.id.gallery1:
                galleryTarget = 1;
                this.skinColourLayout.setVisibility(View.INVISIBLE);
                this.flipTypeLayout.setVisibility(View.INVISIBLE);
                this.scrollView.setVisibility(View.INVISIBLE);
                this.adjustColourLayout.setVisibility(View.INVISIBLE);
                this.colorsLayout.setVisibility(View.INVISIBLE);
                this.colorsLayoutSecond.setVisibility(View.INVISIBLE);
                intent = new Intent("android.intent.action.PICK");
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                intent.setDataAndType(Uri.parse(path), "image/*");
                what = 10;
                break;

            case R.id.gallery2:
                galleryTarget = 2;
                this.skinColourLayout.setVisibility(View.INVISIBLE);
                this.flipTypeLayout.setVisibility(View.INVISIBLE);
                this.scrollView.setVisibility(View.INVISIBLE);
                this.adjustColourLayout.setVisibility(View.INVISIBLE);
                this.colorsLayout.setVisibility(View.INVISIBLE);
                this.colorsLayoutSecond.setVisibility(View.INVISIBLE);
                intent = new Intent("android.intent.action.PICK");
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                intent.setDataAndType(Uri.parse(path), "image/*");
                what = 11;
                break;

            default:
                return;
        }
        startActivityForResult(intent, what);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. The picked image is fitted to the screen height minus
        // 50 dp, the same bound used for the initial drawable.
        if (requestCode == 10 && resultCode == RESULT_OK) {

            // The content URI of the picked image; a null URI leaves every field unchanged.
            Uri selectedImageUri = data.getData();
            System.out.println("###### " + data.getData());
            if (selectedImageUri != null) {

                InputStream imageStream = null;
                // A missing item leaves imageStream null; decodePicked then reports it and returns
                // null.
                try {
                    imageStream = getContentResolver().openInputStream(selectedImageUri);
                } catch (FileNotFoundException e) {
                    try {
                        e.printStackTrace();
                        imageStream = null;
                    } catch (Exception e1) {
                        Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Bitmap picked = decodePicked(imageStream);
                // A picture that cannot be opened or decoded leaves the current photo in place.
                if (picked == null) {
                    return;
                }
                // The recorded fitted size later sets the first image's scale and rotation pivots.
                firstOriginalBitmap = picked;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                firstOriginalBitmap = scaleToFit(firstOriginalBitmap, metrics.widthPixels,
                        (metrics.heightPixels) - (int) (50 * getResources().getDisplayMetrics().density));
                firstImageWidth = firstOriginalBitmap.getWidth();
                firstImageHeight = firstOriginalBitmap.getHeight();

                // The picture is shown and wired only if galleryTarget is still 1; otherwise the
                // fitted bitmap stays in firstOriginalBitmap without being shown.
                if (galleryTarget == 1) {
                    firstImageView = (ImageView) findViewById(R.id.bottom1);
                    firstImageView.setImageBitmap(firstOriginalBitmap);
                    firstBitmap = firstOriginalBitmap;

                    // firstTouched false points the scale bar at this image, and secondTouched
                    // true is half of saveImage's requirement.
                    firstTouched = false;
                    secondTouched = true;
                    SelectImagesActivity.this.controlsLayout.setVisibility(View.VISIBLE);


                    // A fresh matrix and default transform, so a newly picked picture starts
                    // without the previous one's zoom, turn or offset.
                    firstMatrix = new Matrix();
                    firstScale = 1.f;
                    firstMinScale = 0.1f;
                    firstRotation = 0.f;
                    firstTranslateX = 0.f;
                    firstTranslateY = 0.f;
                    firstAlpha = 255;

                    // The listener is attached before its detectors are created below; both happen
                    // in this one call on the UI thread, so no touch event can arrive in between.
                    firstImageView.setOnTouchListener(firstTouchListener);

                    firstMatrix.postTranslate(SelectImagesActivity.this.firstTranslateX, SelectImagesActivity.this.firstTranslateY);

                    firstImageView.setImageMatrix(SelectImagesActivity.this.firstMatrix);

                    // Each detector gets the activity as context and its own listener;
                    // firstTouchListener feeds all four with every touch event.
                    firstScaleDetector = new ScaleGestureDetector(SelectImagesActivity.this, new FirstZoomListener());
                    firstRotateDetector = new RotateGesture(SelectImagesActivity.this, new FirstRotateListener());
                    firstMoveDetector = new TranslateGesture(SelectImagesActivity.this, new FirstMoveListener());
                    firstAlphaDetector = new SwipeGesture(SelectImagesActivity.this, new FirstAlphaListener());
                    FirstScaleListener firstScaleListener = new FirstScaleListener();
                    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(SelectImagesActivity.this,
                            firstScaleListener);

                }
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(selectedImageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap picked = decodePicked(imageStream);
                if (picked == null) {
                    return;
                }
                secondOriginalBitmap = picked;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                secondOriginalBitmap = scaleToFit(secondOriginalBitmap, metrics.widthPixels,
                        (metrics.heightPixels) - (int) (50 * getResources().getDisplayMetrics().density));
                secondImageWidth = secondOriginalBitmap.getWidth();
                secondImageHeight = secondOriginalBitmap.getHeight();

                // Same wiring for the second picture, done only when galleryTarget is 2.
                if (galleryTarget == 2) {
                    secondImageView = (ImageView) findViewById(R.id.bottom2);
                    secondImageView.setImageBitmap(secondOriginalBitmap);
                    secondBitmap = secondOriginalBitmap;

                    // firstTouched true points the scale bar at this image, and secondLoaded true
                    // completes saveImage's requirement.
                    firstTouched = true;
                    secondLoaded = true;
                    SelectImagesActivity.this.controlsLayout.setVisibility(View.VISIBLE);

                    secondMatrix = new Matrix();
                    secondScale = 1.f;
                    secondMinScale = 0.1f;
                    secondRotation = 0.f;
                    secondTranslateX = 0.f;
                    secondTranslateY = 0.f;
                    secondAlpha = 255;

                    secondImageView.setOnTouchListener(secondTouchListener);

                    secondMatrix.postTranslate(SelectImagesActivity.this.secondTranslateX, SelectImagesActivity.this.secondTranslateY);

                    secondImageView.setImageMatrix(SelectImagesActivity.this.secondMatrix);

                    // The second image's detectors take the application context, while the first
                    // image's take the activity.
                    secondScaleDetector = new ScaleGestureDetector(getApplicationContext(), new SecondZoomListener());
                    secondRotateDetector = new RotateGesture(getApplicationContext(), new SecondRotateListener());
                    secondMoveDetector = new TranslateGesture(getApplicationContext(), new SecondMoveListener());
                    secondAlphaDetector = new SwipeGesture(getApplicationContext(), new SecondAlphaListener());

                    SecondScaleListener secondScaleListener = new   SecondScaleListener();
                    ScaleGestureDetector scaleGestureDetectorMG = new ScaleGestureDetector(SelectImagesActivity.this,
                            secondScaleListener);


                }
            }
        }

    }



    /**
     * Feeds each touch event to the first image's four detectors, whose listeners update the
     * stored scale, rotation, translation and alpha, then rebuilds the matrix from those values.
     * Any exception is swallowed, and returning true keeps the view receiving the rest of the
     * gesture after ACTION_DOWN.
     */
    public OnTouchListener firstTouchListener = new OnTouchListener() {
        @SuppressLint("LongLogTag")
        public boolean onTouch(View v, MotionEvent event) {
            // Marks the first image as the scale bar's target before the zoom listener posts its
            // progress.
            firstTouched = false;
            try {
                firstScaleDetector.onTouchEvent(event);
                firstRotateDetector.onTouchEvent(event);
                firstMoveDetector.onTouchEvent(event);
                firstAlphaDetector.onTouchEvent(event);
                // Order matters: scale about the picture's centre, rotate about the scaled centre,
                // then translate. A 400 x 600 picture at scale 2 scales about (200, 300) and turns
                // about (400, 600).
                firstMatrix.reset();
                firstMatrix.postScale(firstScale, firstScale, firstImageWidth / 2, firstImageHeight / 2);
                firstMatrix.postRotate(firstRotation, (firstScale * firstImageWidth) / 2, (firstScale * firstImageHeight) / 2);
                firstMatrix.postTranslate(firstTranslateX, firstTranslateY);

                firstScaleMatrix.postScale(firstScale,firstScale);
                ImageView view = (ImageView) v;
                view.setImageMatrix(firstMatrix);
                view.setAlpha(firstAlpha);
            } catch (Exception e) {
            }
            return true;
        }
    };


    /**
     * Same handling for the second image, except that scale and rotation pivot on the top-left
     * corner (0, 0) and firstTouched is set true, so the scale bar drives this image.
     */
    public OnTouchListener secondTouchListener = new OnTouchListener() {
        @SuppressLint("LongLogTag")
        public boolean onTouch(View v, MotionEvent event) {
            firstTouched = true;
            try {
                secondScaleDetector.onTouchEvent(event);
                secondRotateDetector.onTouchEvent(event);
                secondMoveDetector.onTouchEvent(event);
                secondAlphaDetector.onTouchEvent(event);
                secondMatrix.reset();

                secondMatrix.postScale(secondScale, secondScale, 0,0);
                secondMatrix.postRotate(secondRotation, (secondScale * 0) / 2, (secondScale * 0) / 2);
                secondMatrix.postTranslate(secondTranslateX, secondTranslateY);
                secondScaleMatrix.postScale(secondScale,secondScale);

                ImageView view = (ImageView) v;
                view.setImageMatrix(secondMatrix);
                view.setAlpha(secondAlpha);
            } catch (Exception e) {
            }
            return true;
        }
    };


    /**
     * Flashes the view's background from white through cyan to transparent over 500 ms, ending
     * transparent. ArgbEvaluator blends the ints channel by channel; without it, ofInt would step
     * through raw integer values and show unrelated colours.
     */
    public void BlickAnimation(View v) {
            ObjectAnimator anim = ObjectAnimator.ofInt(v, "backgroundColor", new int[]{Color.WHITE, Color.CYAN, Color.TRANSPARENT});
            anim.setDuration(500);
            anim.setEvaluator(new ArgbEvaluator());
            anim.setRepeatMode(ValueAnimator.REVERSE);
             anim.start();
}



        /**
         * Back asks for confirmation instead of calling super: bt_yes dismisses the dialog and
         * finishes the activity, while bt_no or a tap outside only closes the dialog.
         */
        @Override
        public void onBackPressed() {

            final Dialog dialog = new Dialog(SelectImagesActivity.this);
            // A transparent window background, so only the inflated layout's own shape shows.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater li = getLayoutInflater();
            // Inflated without a parent, so the root element's layout_ attributes are not applied.
            final View vi = li.inflate(R.layout.exit, null);

            dialog.setContentView(vi);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);


            ImageView yes = (ImageView) vi.findViewById(R.id.bt_yes);
            ImageView no = (ImageView) vi.findViewById(R.id.bt_no);

            yes.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();


                }
            });
            no.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });


            dialog.show();
        }

    /**
     * Needs both pictures loaded, with secondTouched set by the first pick and secondLoaded by the
     * second; otherwise it only shows a toast.
     */
    public void saveImage(View view) {

        if (secondTouched && secondLoaded) {
            flipTypeLayout.setVisibility(View.INVISIBLE);
            skinColourLayout.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
            colorsLayout.setVisibility(View.INVISIBLE);
            colorsLayoutSecond.setVisibility(View.INVISIBLE);
            adjustColourLayout.setVisibility(View.INVISIBLE);

            // After 1000 ms the dialog closes, removeIconLayout is drawn into a new bitmap and
            // kept in the static capturedBitmap, FilterActivity starts, and this activity
            // finishes, which leads to onDestroy and its cleanup.
            progressDialog = ProgressDialog.show(this, "Please Wait", "Image is processing");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();


                    Bitmap b = convertLayoutToBitmap(removeIconLayout);
                    // capturedBitmap is null when the layout has no measured size yet;
                    // FilterActivity starts either way.
                    capturedBitmap = b;


                Intent bottom = new Intent(SelectImagesActivity.this , FilterActivity.class);
                        startActivity(bottom);


                finish();
              }
            }, 1000);


        }
        else {
            Toast.makeText(SelectImagesActivity.this, "Please select two images", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the layout and its children into a new ARGB_8888 bitmap of its measured size. Before
     * the first layout pass that size is 0, so createBitmap throws and null is returned.
     */
    public Bitmap convertLayoutToBitmap(RelativeLayout relativeLayout) {

        Bitmap bmp = null;

        try {
            bmp = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Config.ARGB_8888);

            Canvas canvas = new Canvas(bmp);
            relativeLayout.draw(canvas);
            return bmp;

        } catch (Exception e) {
        }

        return bmp;

    }


}
