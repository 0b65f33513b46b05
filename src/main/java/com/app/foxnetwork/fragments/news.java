/*
 * Fetches the news list from Constants.GET_NEWS when the view is created and shows it in a
 * RecyclerView through News_adapter. Each reply whose "response.error" is false becomes a list of
 * Newsmodel items built from the title, des, image and date of each entry in "response.data". A
 * server error shows its message in a toast; a network failure is logged and, if the fragment is
 * still attached, toasted.
 */
package com.app.foxnetwork.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.foxnetwork.R;
import com.app.foxnetwork.adapter.News_adapter;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.apihelper.MySingleton;
import com.app.foxnetwork.model.Newsmodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Lists the news from Constants.GET_NEWS; a tap on a row opens NewsDetail. */
public class news extends Fragment {
    RecyclerView newsrecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        newsrecycler = view.findViewById(R.id.newsrecycler);
        newsrecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        getNews();
        return view;
    }

    public void getNews() {
        // A POST with no getParams override, so no form fields are sent.
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.GET_NEWS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without the "response", "error" or "data" keys throws, and
                            // the catch below only prints the stack trace.
                            JSONObject jsonObjectResponse = new JSONObject(response).getJSONObject("response");
                            if (!jsonObjectResponse.getBoolean("error")) {
                                JSONArray array = jsonObjectResponse.getJSONArray("data");
                                List<Newsmodel> newsmodels = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    // The argument order must match the Newsmodel constructor
                                    // (title, des, image, date); a missing key becomes an empty
                                    // string.
                                    newsmodels.add(new Newsmodel(obj.optString("title"), obj.optString("des"),
                                            obj.optString("image"), obj.optString("date")));
                                }
                                // A new adapter each time, so the list shows exactly this reply's
                                // rows, including none for an empty array.
                                newsrecycler.setAdapter(new News_adapter(getActivity(), newsmodels));
                            } else {
                                Toast.makeText(getActivity(), jsonObjectResponse.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("VolleyError", "" + error);
                        // Guards the toast when the user left the screen before the failure
                        // arrived.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
        // Same timing as the history list: 5 s for the first try and 10 s for the single retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
}
