/*
 * A plain holder for one history row; the history screen fills its three public fields one by one
 * from the JSON.
 */
package com.app.foxnetwork.model;

public class Historymodel {
    public String amount;
    public String title;
    public String date;
}
