/*
 * Shows a list of title, amount and date rows for the user whose ding_id is stored in
 * SharedHelper. onCreateView sets up the RecyclerView and calls getHistory, which posts the id to
 * Constants.historyurl through the shared Volley queue. When the reply's "response" object has
 * error false, each entry of "data" becomes a Historymodel and a new History_adapter is set;
 * otherwise the server's message is toasted. Network failures are logged and, if the fragment is
 * still attached, toasted as a connection problem.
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
import com.app.foxnetwork.adapter.History_adapter;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.apihelper.MySingleton;
import com.app.foxnetwork.apihelper.SharedHelper;
import com.app.foxnetwork.model.Historymodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Lists the stored user's rows from Constants.historyurl. */
public class history extends Fragment {
    RecyclerView historyrecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        historyrecycler = view.findViewById(R.id.historyrecycler);
        historyrecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        getHistory();
        return view;
    }

    public void getHistory() {
        // Read once when the request is built; getParams captures this value and Volley calls it
        // later, when it writes the POST body.
        String ding_id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constants.historyurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a body such as {"response":{"error":false,"data":[...]}}; a
                            // missing "response", "error" or "data" key throws, and the catch
                            // below only prints the stack trace, leaving the list as it was.
                            JSONObject jsonObjectResponse = new JSONObject(response).getJSONObject("response");
                            if (!jsonObjectResponse.getBoolean("error")) {
                                JSONArray array = jsonObjectResponse.getJSONArray("data");
                                List<Historymodel> historymodels = new ArrayList<>();
                                // An empty data array still sets a new adapter, so the list shows
                                // empty instead of keeping older rows.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    Historymodel historymodel = new Historymodel();
                                    // optString gives an empty string for a missing key, so a row
                                    // with missing fields is still added.
                                    historymodel.title = obj.optString("title");
                                    historymodel.amount = obj.optString("amount");
                                    historymodel.date = obj.optString("date");
                                    historymodels.add(historymodel);
                                }
                                historyrecycler.setAdapter(new History_adapter(getActivity(), historymodels));
                            } else {
                                // Shows the server's reason, or empty text when no message was
                                // sent.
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
                        // getActivity() is null once the fragment is detached, for example after
                        // the drawer switched screens while the request waited, and the toast
                        // needs a context.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley encodes this map as the form body of the POST.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ding_id", ding_id);
                return params;
            }
        };
        // The first attempt waits 5000 ms; the one retry waits 10000 ms (5000 plus 5000 times the
        // backoff of 1) before onErrorResponse runs.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        // The activity supplies the context for getInstance, so this call must run while the
        // fragment is attached; here it runs from onCreateView.
        MySingleton.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
}
