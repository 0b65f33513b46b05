/*
 * Shows news items in a RecyclerView. Each row from item_news_row gets the item's title and date,
 * and Glide loads an image from Constants.baseImage followed by the item's image value. Tapping a
 * row starts NewsDetail with the title, the description and the raw image value as intent extras
 * under the keys title, des and logo, so whatever reads that intent must use those same keys.
 */
package com.app.foxnetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foxnetwork.R;
import com.app.foxnetwork.activites.NewsDetail;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.model.Newsmodel;
import com.bumptech.glide.Glide;

import java.util.List;

public class News_adapter extends RecyclerView.Adapter<News_adapter.ViewHolder> {
Context context;
List<Newsmodel> newsmodels;

public News_adapter(Context context, List<Newsmodel> newsmodels) {
        this.context=context;
        this.newsmodels=newsmodels;
}

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view =LayoutInflater.from(context).inflate(R.layout.item_news_row,parent,false);
return new ViewHolder(view);
}

@Override
public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      // Declared final so the click listener below can capture the item bound at this position.
      final Newsmodel newsmodel = newsmodels.get(position);
      holder.t_title.setText(newsmodel.getTittle());
      holder.t_date.setText(newsmodel.getDate());
    // baseImage is the server root plus adminpanel/, and the item's image value is appended to it
    // without a separator.
    Glide.with(context).load(Constants.baseImage+newsmodel.getImage()).into(holder.newslogo);

    // A new listener is set on every bind and replaces the one left from the row's previous item,
    // so a recycled row opens the item it currently shows.
    holder.view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, NewsDetail.class);
            intent.putExtra("title",newsmodel.getTittle());
            intent.putExtra("des",newsmodel.getDes());
            intent.putExtra("logo",newsmodel.getImage());
            context.startActivity(intent);
        }
    });

}

@Override
public int getItemCount() {
        return newsmodels.size();
}

/**
 * Keeps the row's root view so the click handler covers the whole row, not just one child view.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    View view;
    TextView t_date;
    TextView t_title;
    ImageView newslogo;


    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        view =itemView;
        t_date =itemView.findViewById(R.id.news_time);
        t_title =itemView.findViewById(R.id.news_title);
        newslogo =itemView.findViewById(R.id.newslogo);

    }
}
}
