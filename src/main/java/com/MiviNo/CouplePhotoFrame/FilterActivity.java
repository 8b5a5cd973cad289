/*
 * Runs the photo editing screen. It shows the picture left in SelectImagesActivity.capturedBitmap,
 * offers effect thumbnails, a sticker dialog fed from the stickers and sky asset folders, and a
 * text panel whose styled preview becomes a sticker bitmap. It then renders the whole editing
 * layout to a JPEG and opens ShareActivity with the saved path. onCreate wires every button.
 * addImageLayer, the text panel and the save button share three pieces of state: the layout crope,
 * the layer list arrayList and currentView, the one sticker in edit mode. Color and font chosen
 * through applyTextChanges are kept in textCurrentColor and textCurrentFont, which addp copies
 * into the text sticker being edited.
 */
package com.MiviNo.CouplePhotoFrame;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ColorAdapter;
import app.adapter.EffectAdapter;
import app.adapter.FontAdapter;
import app.adapter.StickerAdapter;
import app.core.EffectLayoutListener;
import app.core.FontSelectListener;
import app.core.SkySelectListener;
import app.core.StickerDialogCloseListener;
import app.core.LayerSelectionListener;
import app.core.StickerPanelClickListener;
import app.core.StickerSelectListener;
import app.core.WordPanelClickListener;
import app.core.sticker.StickerView;
import app.core.sticker.TextStickerView;
import app.core.util.ShareLauncher;

import base.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import me.grantland.widget.AutofitTextView;

public class FilterActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout frameLayout;
    public String[] stickerList;
    public String[] skyList;
    public StickerAdapter adapter;
    /**
     * The sticker in edit mode. Each place that assigns it first calls setInEdit(false) on the
     * previous one, so at most one sticker shows as selected at a time.
     */
    public StickerView currentView;
    /**
     * Full path of the last saved image, passed to ShareActivity under the "finalpath" extra; it
     * is assigned only after saveBitmap returns without throwing.
     */
    public String finalpath;
    public RelativeLayout rltxt1;
    public AutofitTextView afltext;
    public EditText editText;
    public ImageView ivchangetext;
    public ImageView ivchangefont;
    public ImageView ivchangecolor;
    public ImageView ivcircle;
    public ImageView ivalign;
    public ImageView ivdontcut;
    public ImageView addp;
    public RecyclerView rvtext;
    /**
     * Text of the preview when the add button was last pressed, or the text last given to
     * applyTextChanges.
     */
    public String textValue;
    /**
     * Color string and font asset path last applied by applyTextChanges; addp copies both into an
     * edited TextStickerView.
     */
    public String textCurrentColor;
    public String textCurrentFont;
    public String[] fontList;
    public ShareLauncher shareLauncher;
    public ImageView imageView;
    public ImageView ivRight;
    public ImageView whiteEffct;
    public ImageView whiteStk;
    public ImageView whiteText;
    public RelativeLayout crope;
    public RecyclerView rvEffect;
    public String[] effectList;
    public EffectAdapter effectAdapter;
    public GPUImageView gpuImageView;
    public String currentEffect = "thumb_effect_00001";
    /**
     * Stickers in the order they were added; onBringToFront moves one to the end, and onDelete
     * removes a sticker from this list and from crope together.
     */
    public ArrayList<View> arrayList = new ArrayList<>();
    /**
     * Palette handed to ColorAdapter when the color button is pressed and shown in a six-column
     * grid; each entry is a #RRGGBB string that Color.parseColor in applyTextChanges accepts.
     */
    public String[] colorRambow = new String[]{
            "#FFFFFF", "#F44336",
            "#000000",  "#FFEBEE", "#FFCDD2", "#E57373", "#EF5350", "#F44336", "#E53935", "#D32F2F", "#C62828",
            "#B71C1C", "#D50000", "#FF1744", "#FF1744", "#E91E63", "#FCE4EC", "#F8BBD0", "#F48FB1", "#F06292",
            "#EC407A", "#E91E63", "#D81B60", "#AD1457", "#880E4F", "#FF80AB", "#FF80AB", "#F50057", "#C51162",
            "#9C27B0", "#F3E5F5", "#E1BEE7", "#CE93D8", "#BA68C8", "#AB47BC", "#9C27B0", "#8E24AA", "#7B1FA2",
            "#6A1B9A", "#4A148C", "#EA80FC", "#E040FB", "#D500F9", "#AA00FF", "#673AB7", "#EDE7F6", "#D1C4E9",
            "#B39DDB", "#9575CD", "#7E57C2", "#673AB7", "#5E35B1", "#512DA8", "#4527A0", "#311B92", "#B388FF",
            "#651FFF", "#6200EA", "#3F51B5", "#E8EAF6", "#C5CAE9", "#9FA8DA", "#7986CB", "#5C6BC0", "#3F51B5",
            "#3949AB", "#303F9F", "#283593", "#1A237E", "#8C9EFF", "#2196F3", "#E3F2FD", "#BBDEFB", "#42A5F5",
            "#1976D2", "#0D47A1", "#03A9F4", "#4FC3F7", "#039BE5", "#01579B", "#00BCD4", "#80DEEA", "#00BCD4",
            "#006064", "#00E5FF", "#009688", "#80CBC4", "#00695C", "#64FFDA"
    };

    /**
     * Loads the image at the given path through ImageUtils.loadBitmap with a 512 by 512 bound and
     * pads it. It wraps the result in a new StickerView placed on crope, appends that view to
     * arrayList and makes it the sticker in edit mode.
     */
    public void addImageLayer(String imgaePath) {


        Bitmap bitmap = ImageUtils.loadBitmap(this, new int[]{512, 512}, imgaePath);


        int wantedWidth = bitmap.getWidth();
        int wantedHeight = bitmap.getHeight();

        Bitmap outputBitmap = null;
        int frameBsize = 0;
        // The longer side gets frameBsize and the shorter side is scaled by the same ratio to keep
        // the aspect. For a 400 by 200 bitmap, hscaledB = 200 * frameBsize / 400, half of
        // frameBsize, rounded down by integer division.
        if (wantedWidth >= wantedHeight) {
            int hscaledB = (wantedHeight * frameBsize) / wantedWidth;
            outputBitmap = ImageUtils.padBitmap(bitmap, frameBsize, hscaledB);

        } else {
            int wscaledB = (wantedWidth * frameBsize) / wantedHeight;
            outputBitmap = ImageUtils.padBitmap(bitmap, wscaledB, frameBsize);

        }


        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(outputBitmap);

        // The callbacks close over this call's stickerView and the activity fields, so each
        // sticker gets its own listener.
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onBringToFront(StickerView stickerView) {

                // Only arrayList is reordered; the order of the children inside crope is left as
                // it is. A sticker already at the end returns early.
                int index = arrayList.indexOf(stickerView);
                if (index == arrayList.size() - 1) {
                    return;
                }
                StickerView lastSticker = (StickerView) arrayList.remove(index);
                arrayList.add(lastSticker);
            }

            @Override
            public void onEdit(StickerView sticker) {
                // currentView is not null here, because addImageLayer assigns it right after
                // adding the sticker.
                currentView.setInEdit(false);
                currentView = sticker;
                currentView.setInEdit(true);
            }

            @Override
            public void onDelete() {

                // onDelete has no parameter, so it always removes the stickerView captured by this
                // call, from the list and from the layout.
                arrayList.remove(stickerView);
                crope.removeView(stickerView);
            }

        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        // The parameters passed to addView are the ones the sticker keeps, so it is laid out
        // filling crope and centred.
        crope.addView(stickerView, layoutParams);
        arrayList.add(stickerView);

        // Deselect the old sticker before the new one takes over edit mode.
        if (currentView != null) {
            currentView.setInEdit(false);
        }

        currentView = stickerView;
        currentView.setInEdit(true);


    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns where it went. From API 29 the result
     * is the relative File Pictures/<app name>/<fileName>; before that it is the new file inside
     * the given directory. Failures surface as IOException.
     */
    public File saveBitmap(Bitmap bitmap, File file, String fileName) throws IOException {
        File file1;
        // From API 29 the image goes through MediaStore into Pictures/<app name>; the file
        // argument is used only by the older branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //android 10 check file
            final String path_tmp = Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name);
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE,
                    "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, path_tmp);
            // MediaStore expects DATE_ADDED in seconds and DATE_TAKEN in milliseconds, hence the
            // division by 1000 only on the first.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // A pending entry stays hidden from other apps while it is written; the update after
            // the write sets the flag back to 0 to publish it.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            ContentResolver resolver = getContentResolver();
            OutputStream stream = null;
            Uri uri = null;

            try {
                // The record is created on the primary external volume, under the RELATIVE_PATH
                // set above.
                final Uri contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                uri = resolver.insert(contentUri, values);

                // Each step that can fail without an exception (no row, no stream, compress
                // returning false) is turned into an IOException so the caller has one failure
                // path.
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                stream = resolver.openOutputStream(uri);

                if (stream == null) {
                    throw new IOException("Failed to get output stream.");
                }

                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream) == false) {
                    throw new IOException("Failed to save Bitmapp.");
                }

                // The returned File is relative and not usable on its own; the save button
                // prefixes the external storage directory to get finalpath.
                file1 = new File(path_tmp, fileName);
                stream.close();

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                // Passing no selection updates only the row behind this uri.
                resolver.update(uri, values, null, null);
                return file1;
            } catch (IOException e) {
                throw e;
            } catch (Throwable e) {
                // Any other failure is a failed save as well; nothing was written to the file.
                throw new IOException(e);
            }
        } else {

            // mkdirs also creates any missing parent directories of the save folder.
            if (!file.exists()) {
                file.mkdirs();
            }
            file1 = new File(file, fileName);
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file1));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file1));
            sendBroadcast(intent);
            return file1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once: yes finishes the activity, no
        // only closes the dialog.
        final Dialog dialog3 = new Dialog(FilterActivity.this);
        dialog3.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        View vie = getLayoutInflater().inflate(R.layout.exit, null);
        dialog3.setContentView(vie);
        // Touching outside or pressing back again cancels the dialog and keeps the user on this
        // screen.
        dialog3.setCanceledOnTouchOutside(true);
        dialog3.setCancelable(true);
        ImageView yes = (ImageView) vie.findViewById(R.id.bt_yes);
        yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog3.dismiss();
                finish();
            }
        });

        ImageView no = (ImageView) vie.findViewById(R.id.bt_no);
        no.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });
        dialog3.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter);
        shareLauncher = new ShareLauncher(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_download));


        imageView = (ImageView) findViewById(R.id.iv_img);
        rvEffect = (RecyclerView) findViewById(R.id.rv_effect);
        crope = (RelativeLayout) findViewById(R.id.main_frm);
        frameLayout = (FrameLayout) findViewById(R.id.fl_sticker);

        rvEffect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        gpuImageView = (GPUImageView) findViewById(R.id.gpuview);
        //variables of bottom options
        this.whiteEffct = (ImageView) findViewById(R.id.ivfilter);
        this.whiteStk = (ImageView) findViewById(R.id.ivstk);
        this.whiteText = (ImageView) findViewById(R.id.ivtxt);

        rvEffect.setVisibility(View.VISIBLE);

        // Posting delays reading the static bitmap until the main looper runs this task, after
        // onCreate has returned. A null bitmap shows a toast and leaves imageView empty.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = SelectImagesActivity.capturedBitmap;
                if (bitmap == null) {

                    Toast.makeText(FilterActivity.this.getApplicationContext(),
                            "Failed to import picture",
                            Toast.LENGTH_SHORT).show();
                } else {
                    imageView.setImageBitmap(bitmap);

                }
            }
        });

        //setting initial icons

        this.whiteEffct.setImageResource(R.drawable.ic_effect);
        this.whiteStk.setImageResource(R.drawable.ic_stk);
        this.whiteText.setImageResource(R.drawable.ic_txt);
        try {
            // If listing the folder throws, effectList stays null and the effect list setup below
            // is skipped.
            this.effectList = getAssets().list("effects");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.effectList != null) { // keep only the thumbnails named "thumb_..."
            // Only names containing "thumb_" are kept, with the folder prefixed: "a.png" and
            // "thumb_a.png" give the single entry "effects/thumb_a.png".
            ArrayList arrayList = new ArrayList();
            for (String str : this.effectList) {
                if (str.contains("thumb_")) {
                    arrayList.add("effects/" + str);
                }
            }
            this.effectList = new String[arrayList.size()];
            this.effectList = (String[]) arrayList.toArray(this.effectList);
            // EffectLayoutListener is registered only when the asset list was read.
            this.rvEffect.getViewTreeObserver().addOnGlobalLayoutListener(new EffectLayoutListener(this));
        }


        //setting on click listeners
        whiteEffct.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // All three tab buttons reset the icons to the same drawables.
                whiteEffct.setImageResource(R.drawable.ic_effect);
                whiteStk.setImageResource(R.drawable.ic_stk);
                whiteText.setImageResource(R.drawable.ic_txt);

                //visibility
                rvEffect.setVisibility(View.VISIBLE);


            }
        });


        whiteStk.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                whiteEffct.setImageResource(R.drawable.ic_effect);
                whiteStk.setImageResource(R.drawable.ic_stk);
                whiteText.setImageResource(R.drawable.ic_txt);

                //visibility
                rvEffect.setVisibility(View.GONE);

                // The sticker tab opens a full-screen dialog holding two grids: stickers and sky
                // images.
                final Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                final Dialog dialog = new Dialog(FilterActivity.this, R.style.CustomAlertDialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_add_stk, viewGroup, false);

                dialog.setContentView(dialogView);
                dialog.show();
                // After show() the current window attributes are copied and both sizes set to
                // MATCH_PARENT, so the dialog fills the screen while its other attributes are
                // kept.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(layoutParams);

                ImageView close = dialogView.findViewById(R.id.close_dialog);
                RecyclerView recyclerView = dialogView.findViewById(R.id.stkrv);
                RecyclerView wordrv = dialogView.findViewById(R.id.wordrv);
                LinearLayout llstk = dialogView.findViewById(R.id.ll_stk);
                LinearLayout llwords = dialogView.findViewById(R.id.ll_words);
                RelativeLayout presetstklayout = dialogView.findViewById(R.id.preset_stk_layout);
                RelativeLayout hidewordlayout = dialogView.findViewById(R.id.hide_word_layout);

                // The asset folders are listed again each time the dialog opens, so stickerList
                // and skyList are rebuilt on every open.
                try {
                    FilterActivity.this.stickerList = FilterActivity.this.getAssets().list("stickers");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (FilterActivity.this.stickerList != null) { // keep only the images named "sticker_..."

                    ArrayList arrayList = new ArrayList();
                    for (String str : FilterActivity.this.stickerList) {
                        if (str.contains("sticker_")) {
                            arrayList.add("stickers/" + str);
                        }
                    }
                    FilterActivity.this.stickerList = new String[arrayList.size()];
                    FilterActivity.this.stickerList = (String[]) arrayList.toArray(FilterActivity.this.stickerList);

                    recyclerView.setLayoutManager(new GridLayoutManager(FilterActivity.this, 3, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setNestedScrollingEnabled(false);
                    // The adapter field is reassigned below; when both folders are listed it ends
                    // up holding the sky adapter.
                    adapter = new StickerAdapter(FilterActivity.this.stickerList, FilterActivity.this);
                    recyclerView.setAdapter(adapter);
                    // Each grid's adapter gets its own listener, built with this activity and the
                    // open dialog.
                    adapter.listener = new StickerSelectListener(FilterActivity.this, dialog);
                }

                try {
                    FilterActivity.this.skyList = FilterActivity.this.getAssets().list("sky");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (FilterActivity.this.skyList != null) { // keep only the images named "sticker_..."

                    ArrayList arrayList = new ArrayList();
                    for (String str : FilterActivity.this.skyList) {
                        if (str.contains("sticker_")) {
                            arrayList.add("sky/" + str);
                        }
                    }
                    FilterActivity.this.skyList = new String[arrayList.size()];
                    FilterActivity.this.skyList = (String[]) arrayList.toArray(FilterActivity.this.skyList);

                    wordrv.setLayoutManager(new GridLayoutManager(FilterActivity.this, 3, LinearLayoutManager.VERTICAL, false));
                    wordrv.setNestedScrollingEnabled(false);
                    adapter = new StickerAdapter(FilterActivity.this.skyList, FilterActivity.this);
                    wordrv.setAdapter(adapter);
                    adapter.listener = new SkySelectListener(FilterActivity.this, dialog);
                }

                // The two header rows switch the dialog between its panels through the given
                // layouts; close goes through StickerDialogCloseListener.
                llstk.setOnClickListener(new StickerPanelClickListener(FilterActivity.this, presetstklayout));
                llwords.setOnClickListener(new WordPanelClickListener(FilterActivity.this, presetstklayout, hidewordlayout));
                close.setOnClickListener(new StickerDialogCloseListener(FilterActivity.this, dialog));


            }
        });

        rltxt1 = findViewById(R.id.rltext);
        RelativeLayout rltxt = findViewById(R.id.rlauto);
        afltext = (AutofitTextView) findViewById(R.id.afltext);


        editText = findViewById(R.id.edtext);
        LinearLayout lltextcolor = findViewById(R.id.lltext);
        ivchangetext = findViewById(R.id.ivchangetext);
        ivchangefont = findViewById(R.id.ivchangefont);
        ivchangecolor = findViewById(R.id.ivchangecolor);
        ivcircle = findViewById(R.id.ivcircle);
        ivalign = findViewById(R.id.ivalign);
        rvtext = findViewById(R.id.rvtext);
        ivdontcut = findViewById(R.id.iv_closetext);
        addp = findViewById(R.id.iv_addtext);


        whiteText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                whiteEffct.setImageResource(R.drawable.ic_effect);
                whiteStk.setImageResource(R.drawable.ic_stk);
                whiteText.setImageResource(R.drawable.ic_txt);

                //visisbility
                rvEffect.setVisibility(View.GONE);

                // Opening the text tab resets the panel: empty text, center alignment, no shadow,
                // black color and the Comfortaa font.
                rltxt1.setVisibility(View.VISIBLE);
                rvtext.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                afltext.setText("");
                editText.setText("");
                // Tags hold the panel state as boxed Integers: ivalign 1 center, 2 left, 3 right;
                // ivcircle 0 shadow off, 1 on. The click handlers compare them with equals against
                // int literals.
                ivalign.setTag(1);
                ivalign.setImageResource(R.drawable.iccentertextalignment);
                ivcircle.setTag(0);
                ivcircle.setImageResource(R.drawable.iccircle);

                afltext.setShadowLayer(0, 0, 0, Color.WHITE);
                // The empty text argument makes applyTextChanges leave the text alone, so only
                // color and font are set.
                applyTextChanges("#000000", "fonts/Comfortaa-Bold.ttf", "");


                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        ivchangetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvtext.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // This font applies only to the input field; the preview font comes from applyTextChanges.
        Typeface fontStyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        editText.setTypeface(fontStyle);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                // Every edit is mirrored into the preview afltext, and that preview is what addp
                // renders into the sticker bitmap.
                afltext.setText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ivchangefont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvtext.setVisibility(View.VISIBLE);
                hideKeyboard();
                // Fonts are shown three per row.
                rvtext.setLayoutManager(new GridLayoutManager(FilterActivity.this, 3, RecyclerView.VERTICAL, false));
                try {
                    // The folder is listed afresh on every click, so "fonts/" is prefixed once per
                    // new array: "A.ttf" becomes "fonts/A.ttf", the form Typeface.createFromAsset
                    // needs.
                    fontList = getAssets().list("fonts");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fontList != null) {
                    for (int i = 0; i < fontList.length; i++) {
                        fontList[i] = "fonts/" + fontList[i];
                    }
                    FontAdapter fontAdapter = new FontAdapter(fontList, FilterActivity.this);
                    rvtext.setAdapter(fontAdapter);
                    fontAdapter.listener = new FontSelectListener(FilterActivity.this);
                }
            }
        });

        ivchangecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvtext.setVisibility(View.VISIBLE);
                hideKeyboard();
                // Colors are shown six per row; a new ColorPanel and listener are built on each
                // press.
                rvtext.setLayoutManager(new GridLayoutManager(FilterActivity.this, 6, RecyclerView.VERTICAL, false));
                ColorAdapter colorAdapter = new ColorAdapter(colorRambow, FilterActivity.this);
                rvtext.setAdapter(colorAdapter);
                colorAdapter.listener = new ColorPanel.ColorListener(new ColorPanel(FilterActivity.this));
            }
        });
        ivcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvtext.setVisibility(View.GONE);
                // Toggles between the two circle states stored in the tag.
                if (ivcircle.getTag().equals(0)) {
                    ivcircle.setImageResource(R.drawable.iccirclepressed);
                    ivcircle.setTag(1);

                    // Radius 1.6 with a 4 pixel offset draws a white shadow; radius 0 below
                    // removes it.
                    afltext.setShadowLayer(1.6f, 4, 4, Color.WHITE);

                } else if (ivcircle.getTag().equals(1)) {
                    ivcircle.setTag(0);
                    ivcircle.setImageResource(R.drawable.iccircle);

                    afltext.setShadowLayer(0, 0, 0, Color.WHITE);

                }
            }
        });

        ivalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvtext.setVisibility(View.GONE);
                // Each press advances center to left to right and back to center, updating
                // gravity, icon and tag together.
                if (ivalign.getTag().equals(1)) {
                    afltext.setGravity(Gravity.LEFT);
                    ivalign.setImageResource(R.drawable.icalignleft);
                    ivalign.setTag(2);
                } else if (ivalign.getTag().equals(2)) {
                    afltext.setGravity(Gravity.RIGHT);
                    ivalign.setImageResource(R.drawable.icalignright);
                    ivalign.setTag(3);
                } else if (ivalign.getTag().equals(3)) {
                    afltext.setGravity(Gravity.CENTER);
                    ivalign.setImageResource(R.drawable.iccentertextalignment);
                    ivalign.setTag(1);
                }
            }
        });

        addp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the preview into a bitmap, then either updates the text sticker being
                // edited or adds a new sticker. Empty text skips both and only closes the panel.
                textValue=afltext.getText().toString();
                if (!textValue.equals("")) {
                    // The drawing cache gives a snapshot of the preview; createBitmap copies it so
                    // the bitmap stays usable after the cache is switched off.
                    afltext.setDrawingCacheEnabled(true);
                    afltext.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap b1 = Bitmap.createBitmap(afltext.getDrawingCache());
                    afltext.setDrawingCacheEnabled(false);
                    boolean viewt = false;
                    // Looks for the first TextStickerView in edit mode; other children, and any
                    // child whose check throws, are skipped.
                    for (int i = 0; i < crope.getChildCount(); i++) {
                        try {
                            if (!(crope.getChildAt(i) instanceof TextStickerView)
                                    || !((TextStickerView) crope.getChildAt(i)).inEdit) {
                                continue;
                            }
                        } catch (Exception e) {
                            Log.i("Photos to Collage", e.getMessage());
                            continue;
                        }
                        try {
                            ((TextStickerView) crope.getChildAt(i)).setEdit(false);
                            ((TextStickerView) crope.getChildAt(i)).setText(textValue);
                            ((TextStickerView) crope.getChildAt(i)).setColor(textCurrentColor);
                            ((TextStickerView) crope.getChildAt(i)).setFont(textCurrentFont);
                            ((TextStickerView) crope.getChildAt(i)).setAlign((Integer) ivalign.getTag());
                            ((TextStickerView) crope.getChildAt(i)).setCircle((Integer) ivcircle.getTag());
                            ((TextStickerView) crope.getChildAt(i)).updateBitmap(b1, false);
                            // The break means only the first text sticker in edit mode is updated.
                            viewt = true;
                            break;
                        } catch (Exception e) {
                            // a failed update moves on to the next view
                        }
                    }
                    // No text sticker was being edited, so the snapshot becomes a new StickerView,
                    // added and selected the same way addImageLayer does it.
                    if (viewt == false) {
                        StickerView stickerView = new StickerView(FilterActivity.this);
                        stickerView.setBitmap(b1);
                        stickerView.setOperationListener(new LayerSelectionListener(FilterActivity.this, stickerView));
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                        crope.addView(stickerView, layoutParams);
                        arrayList.add(stickerView);
                        if (currentView != null) {
                            currentView.setInEdit(false);
                        }
                        currentView = stickerView;
                        stickerView.setInEdit(true);
                    }
                }


                // All text stickers leave edit mode, also when the text was empty.
                for (int ii = 0; ii < crope.getChildCount(); ii++) {
                    try {
                        if (crope.getChildAt(ii) instanceof TextStickerView) {
                            (( TextStickerView) crope.getChildAt(ii)).setEdit(false);
                        }
                    } catch (Exception e) {
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }

                rltxt1.setVisibility(View.GONE);
                hideKeyboard();
            }
        });


        ivdontcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the text panel without adding or changing any sticker.
                rltxt1.setVisibility(View.GONE);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The selected sticker leaves edit mode before crope is drawn into the bitmap.
                if (currentView != null) {
                    currentView.setInEdit(false);
                }

                try {
                    // The bitmap matches crope's current size at 4 bytes per pixel: a 1080 by 1080
                    // layout needs 1080 * 1080 * 4 = 4,665,600 bytes.
                    Bitmap bitmap = Bitmap.createBitmap(crope.getWidth(), crope.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    crope.draw(canvas);

                    // saveDir is used only by the pre-Android 10 branch of saveBitmap.
                    final File saveDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                    // The file name is the app name, an underscore, the current time in
                    // milliseconds and ".jpg".
                    File file = saveBitmap(bitmap, saveDir, getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".jpg");
                    // Before Android 10 the file is already absolute under external storage; from
                    // Android 10 it is relative to it.
                    finalpath = file.isAbsolute() ? file.getPath() : Environment.getExternalStorageDirectory() + file.getAbsolutePath();
                    Toast.makeText(FilterActivity.this, "Image saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // Nothing is shown or shared when saving fails.
                    Toast.makeText(FilterActivity.this, "Failed to save image", Toast.LENGTH_SHORT).show();
                    return;
                }


                Toast.makeText(FilterActivity.this, "Image saved", Toast.LENGTH_SHORT).show();

                // ShareActivity is started through shareLauncher with the full path of the saved
                // image.
                Intent bb = new Intent(FilterActivity.this, ShareActivity.class);
                bb.putExtra("finalpath", finalpath);
                shareLauncher.launch(bb);


            }
        });
        crope.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the layout deselects the current sticker; returning false leaves the
                // touch unconsumed.
                if (currentView != null) {
                    currentView.setInEdit(false);
                }
                return false;
            }
        });

    }

    public void hideKeyboard() {
        // With nothing focused there is no window token to use, and the keyboard is left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Applies each non-empty argument to the preview and records it; an empty string leaves that
     * part unchanged. This is how the text tab resets color and font without touching the text.
     */
    public void applyTextChanges(String colorCode, String fontCode, String Text) {
        if (!Text.equals("")) {
            afltext.setText(Text);
            editText.setText(Text);
            textValue = Text;
        }
        if (!colorCode.equals("")) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read; the
            // palette entries are all #RRGGBB.
            afltext.setTextColor(Color.parseColor(colorCode));
            textCurrentColor = colorCode;
        }
        if (!fontCode.equals("")) {
            // fontCode is a path inside the assets, for example "fonts/Comfortaa-Bold.ttf" as
            // passed when the text tab opens.
            afltext.setTypeface(Typeface.createFromAsset(getAssets(), fontCode));
            textCurrentFont = fontCode;
        }
    }

    /**
     * The text colour picker; its listener carries the picked colour back to the activity.
     */
    public static class ColorPanel {
        /**
         * Gives the color listener a way back to the activity that opened the panel.
         */
        public final FilterActivity activity;

        public ColorPanel(FilterActivity activity) {
            this.activity = activity;
        }

        /**
         * Passed to ColorAdapter as its click listener; it reaches the activity only through the
         * panel it holds.
         */
        public static class ColorListener implements ColorAdapter.ColorClickListener {
            public final ColorPanel panel;

            public ColorListener(ColorPanel panel) {
                this.panel = panel;
            }
        }
    }


}
