/*
 * Collects a name, email, phone, language and optional note from a form and posts them, along with
 * a stored ding_id, to the Constants.developer endpoint through the shared Volley queue.
 * onCreateView binds the fields and wires the button. The click handler checks the required fields
 * in order and only then calls sendForm. sendForm shows the progress bar, captures the field text
 * and queues a POST. Its listeners hide the bar and either clear the form on success or show a
 * toast with the server's message or a generic error.
 */
package com.app.foxnetwork.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.foxnetwork.R;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.apihelper.MySingleton;
import com.app.foxnetwork.apihelper.SharedHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class developer extends Fragment {
    Button submitbtn;
    /**
     * etname is bound to the etdingid view and etnote to etamount; etnote is the only field not
     * checked before sending.
     */
    EditText etemail,etlang,etphone,etname,etnote;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_developer, container, false);
        submitbtn = view.findViewById(R.id.submitbtn);
        etname=view.findViewById(R.id.etdingid);
        etnote=view.findViewById(R.id.etamount);
        etemail=view.findViewById(R.id.etemail);
        etphone=view.findViewById(R.id.etphone);
        etlang=view.findViewById(R.id.etlang);
        // Made visible when a request starts and hidden again by the response and error listeners.
        progressBar=view.findViewById(R.id.matchrecycler_load);
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first empty field, so one tap marks only one error: with name
                // and email both blank, only the name is flagged. Text made only of spaces counts
                // as filled.
                if (etname.getText().toString().equals("")) {
                    etname.setError("Name");

                } else if (etemail.getText().toString().equals("")) {
                    etemail.setError("Email");

                } else if (etphone.getText().toString().equals("")) {
                    etphone.setError("Phone");

                } else if (etlang.getText().toString().equals("")) {
                    etlang.setError("Language");

                } else {

                    // Reached only when name, email, phone and language are all non-empty.
                    sendForm();

                }


            }
        });

        return view;
    }


    public void sendForm() {
        progressBar.setVisibility(View.VISIBLE);

        // ding_id comes from stored preferences, not from the form.
        String ding_id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        // The text is read into locals now, so getParams, which Volley calls later when it builds
        // the body, sends the values as they were at the tap even if the user edits the fields
        // meanwhile.
        String name = etname.getText().toString();
        String email = etemail.getText().toString();
        String phone = etphone.getText().toString();
        String language = etlang.getText().toString();
        String note = etnote.getText().toString();




        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.developer,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        Log.d("response_login", "" + ServerResponse);
                        // The reply can arrive after the fragment is detached; getActivity is then
                        // null and no toast can be shown.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // Expects a body shaped like {"response":{"error":false}}. A missing
                            // key, a non-boolean error value or non-JSON text throws and goes to
                            // the catch below.
                            JSONObject obj = new JSONObject(ServerResponse);
                            JSONObject jsonResponse = obj.getJSONObject("response");
                            if (!jsonResponse.getBoolean("error")) {


                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Inserted!", Toast.LENGTH_SHORT).show();
                                // Clearing every field, including the note, readies the form for a
                                // fresh entry.
                                etemail.setText("");
                                etlang.setText("");
                                etnote.setText("");
                                etphone.setText("");
                                etname.setText("");
                            } else {
                                progressBar.setVisibility(View.GONE);
                                // When error is true, the server's data string is shown to the
                                // user as it is.
                                String msg = jsonResponse.getString("data");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (final Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Try agin later", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("VolleyError", "" + volleyError);
                        //hiding the progress bar after getting error
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error: Try again Later", Toast.LENGTH_SHORT).show();


                    }
                }) {

            // Volley form-encodes this map as the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                //Creating parameters
                Map<String, String> params = new HashMap<>();
                //Adding parameters
                params.put("ding_id", ding_id);
                params.put("name", name);
                params.put("email", email);
                params.put("phone", phone);
                params.put("language", language);
                params.put("note", note);
                //returning parameters
                return params;
            }
        };
        // Each attempt gets a 5000 ms timeout; the retry count and backoff multiplier keep the
        // library defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes to the app-wide queue that MySingleton holds for the activity's
        // context.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

}
