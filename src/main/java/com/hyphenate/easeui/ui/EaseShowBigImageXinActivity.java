package com.hyphenate.easeui.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

/**
 * show a local image full screen, tap to close
 *
 */
public class EaseShowBigImageXinActivity extends EaseBaseActivity{
    private EasePhotoView image;
    private String localFilePath;
    private int default_res = R.drawable.ease_default_image;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs.
        setContentView(R.layout.ease_activity_show_big_image);
        super.onCreate(savedInstanceState);
        image = (EasePhotoView) findViewById(R.id.image);
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry a "localUrl" string extra; with no extras at all, the
        // bundle is null and this line throws.
        localFilePath = bundle.getString("localUrl");
        image.setImageResource(default_res);
        Glide.with(this).load(localFilePath).into(image);
        // Tapping anywhere on the image closes the viewer.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Back only closes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
