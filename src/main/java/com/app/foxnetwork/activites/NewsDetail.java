/*
 * Shows one news item from the launching intent's extras: the title and des strings go straight
 * into two TextViews, and the logo extra is appended to Constants.baseImage to form the image
 * address that Glide loads into the logo view.
 */
package com.app.foxnetwork.activites;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.foxnetwork.R;
import com.app.foxnetwork.apihelper.Constants;
import com.bumptech.glide.Glide;

/** One news item: the title, the text (des) and the logo that News_adapter hands on. */
public class NewsDetail extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_des)).setText(getIntent().getStringExtra("des"));
        Glide.with(this).load(Constants.baseImage + getIntent().getStringExtra("logo"))
                .into((ImageView) findViewById(R.id.detail_logo));
    }
}
