/*
 * Binds a list of Historymodel entries to RecyclerView rows inflated from history_row, showing
 * each entry's amount, title and date. The adapter reads the list it was given directly, so later
 * edits to that list appear only after the owner notifies the adapter of the change.
 */
package com.app.foxnetwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foxnetwork.R;
import com.app.foxnetwork.model.Historymodel;

import java.util.List;

public class History_adapter extends RecyclerView.Adapter<History_adapter.ViewHolder> {
Context context;
List<Historymodel> historymodels;

public History_adapter(Context context, List<Historymodel> historymodels) {
        this.context=context;
        this.historymodels=historymodels;
        }

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view =LayoutInflater.from(context).inflate(R.layout.history_row,parent,false);
return new ViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // RecyclerView passes positions from 0 to getItemCount() minus 1, so this get stays in
       // range as long as the list is not changed without a notification.
       Historymodel historymodel = historymodels.get(position);
       holder.t_amt.setText(historymodel.amount);
       holder.t_title.setText(historymodel.title);
       holder.t_date.setText(historymodel.date);
        }

@Override
public int getItemCount() {
        return historymodels.size();
        }

/**
 * Looks up the row's text views once per inflated row, so binding does not search the view tree
 * again for each item.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    TextView t_date;
    TextView t_status;
    TextView t_title;
    TextView t_amt;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        t_date =itemView.findViewById(R.id.t_date);
        t_status =itemView.findViewById(R.id.t_status);
        t_title =itemView.findViewById(R.id.t_title);
        t_amt =itemView.findViewById(R.id.t_amt);
        }
        }
       }
